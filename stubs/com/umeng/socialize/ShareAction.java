package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the sharing service: no service is reached; open() and share() record the action
 * in {@link #last} with what it was handed.
 */
public class ShareAction {

    public static ShareAction last;

    public Activity activity;
    public SHARE_MEDIA[] displayList;
    public SHARE_MEDIA platform;
    public UMWeb media;
    public UMShareListener callback;
    public boolean opened;
    public boolean shared;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /**
     * Neither open() nor share() ever calls the callback here, unlike the sharing service, which
     * reports each share's outcome to it.
     */
    public void open() {
        opened = true;
        last = this;
    }

    public void share() {
        shared = true;
        last = this;
    }
}

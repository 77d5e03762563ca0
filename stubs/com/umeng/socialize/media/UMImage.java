package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the sharing service: a picture given by its address.
 */
public class UMImage {

    public String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}

/*
 * Wraps the UMShare API for one Activity: a single ShareAction built in the constructor is reused
 * by both share methods. Each share method builds a web link card from the url, text, title and
 * thumbnail, and one listener turns every outcome into a short toast. shareToMedias opens a picker
 * limited to the given platforms, while shareToPlatform sends straight to one platform.
 * onActivityResult and release pass through to UMShareAPI for the same activity.
 */
package com.core.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.core.lib.social.SocialResources;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    private Activity activity;
    private ShareAction shareAction;

    /**
     * The toasts use activity as their context, so they appear over the screen passed to the
     * constructor; onStart shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) { }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, SocialResources.ShareStrings.title_share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, SocialResources.ShareStrings.title_share_fail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, SocialResources.ShareStrings.title_share_cancel, Toast.LENGTH_SHORT).show();
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
        shareAction = new ShareAction(activity);
    }

    /**
     * Share to multiple platform with web
     */
    protected void shareToMedias(String url, String text, String title, String thumb, SHARE_MEDIA... medias) {
        UMWeb webMedia = new UMWeb(url);
        webMedia.setDescription(text);
        webMedia.setTitle(title);
        webMedia.setThumb(new UMImage(activity, thumb));
        shareAction.setDisplayList(medias)
                .withMedia(webMedia)
                .setCallback(shareListener)
                .open();
    }

    protected void shareToPlatform(String url, String text, String title, String thumb, SHARE_MEDIA media) {
        // Only the WEIXIN target is checked before sharing; when the check fails a toast is shown
        // and nothing is shared, and every other platform goes straight to share().
        if (SHARE_MEDIA.WEIXIN == media && !AppInstallChecker.isAppInstalled(activity)) {
            Toast.makeText(activity, SocialResources.ShareStrings.text_no_install_weixin, Toast.LENGTH_SHORT).show();
        } else {
            UMWeb webMedia = new UMWeb(url);
            webMedia.setDescription(text);
            webMedia.setTitle(title);
            webMedia.setThumb(new UMImage(activity, thumb));
            shareAction.setPlatform(media)
                    .withMedia(webMedia)
                    .setCallback(shareListener)
                    .share();
        }
    }

    protected void release() {
        UMShareAPI.get(activity).release();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Drives ShareHelper under Robolectric. shareToMedias must open a panel for a web page, and
 * shareToPlatform must refuse with a toast until the package that AppInstallChecker looks for is
 * installed. Activity results and release must reach UMShareAPI. ShareAction.last holds the most
 * recent action and is cleared before each step.
 */
package com.core.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.interjoke.comical.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void sharesWebPageAndChecksWeChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(activity);
        // Cleared so that the assertions see only the action this call creates.
        ShareAction.last = null;
        helper.shareToMedias("http://127.0.0.1:8086/files/video1.html", "text", "title", "http://127.0.0.1:8086/files/video1.png", SHARE_MEDIA.WEIXIN);
        assertTrue(ShareAction.last.opened);
        // The panel offers only the media passed in.
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN}, ShareAction.last.displayList);
        assertEquals("http://127.0.0.1:8086/files/video1.html", ShareAction.last.media.url);
        assertEquals("title", ShareAction.last.media.title);
        assertEquals("text", ShareAction.last.media.description);
        assertEquals("http://127.0.0.1:8086/files/video1.png", ShareAction.last.media.thumb.url);

        ShareAction.last = null;
        helper.shareToPlatform("u", "text", "title", "t", SHARE_MEDIA.WEIXIN);
        // With the package absent nothing is shared, and the only feedback is the not-installed
        // toast.
        assertNull(ShareAction.last);
        assertEquals(activity.getString(R.string.text_no_install_weixin), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager makes getPackageInfo succeed, so
        // the same call now shares directly to the platform.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        helper.shareToPlatform("u", "text", "title", "t", SHARE_MEDIA.WEIXIN);
        assertTrue(ShareAction.last.shared);
        assertSame(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);

        Intent data = new Intent();
        // The request code and data must arrive unchanged, and release must mark the API instance
        // as released.
        helper.onActivityResult(10103, Activity.RESULT_OK, data);
        helper.release();
        assertSame(data, UMShareAPI.get(activity).data);
        assertEquals(10103, UMShareAPI.get(activity).requestCode);
        assertTrue(UMShareAPI.get(activity).released);
    }
}

/*
 * Drives the app's screens under Robolectric against the feed. A tapped video row opens
 * DetailActivity, where back first walks the web history and then finishes. A tapped picture row
 * opens ImageBrowseActivity, which pages, titles and downloads pictures. Saving into a removed
 * folder must fail without a toast or broadcast, an edge swipe finishes a screen, and a long press
 * copies joke text only.
 */
package com.interjoke.comical;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvenix.bean.resp.Detail;
import com.torvenix.basics.image.ImageHelper;
import com.torvenix.common.AppConfig;
import com.torvenix.view.home.DetailActivity;
import com.torvenix.view.home.MainActivity;
import com.torvenix.view.image.ImageBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClickThroughTest {

    @Test
    public void videoRowOpensItsPageAndBackStepsThroughHistory() throws Exception {
        MainActivity main = Feed.launchMain();
        // Tab 3 is the video list; row 1 gets a plain tap (false), where the long-press test
        // passes true.
        RecyclerView videos = Feed.showTab(main, 3);
        Feed.touch(videos, 1, false);
        // The row opens its page for a result, so the request code must be DetailActivity's.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(DetailActivity.REQUEST_CODE, started.requestCode);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        WebView webView = (WebView) detail.findViewById(R.id.wv_detail);
        // The web view loads the row's page at once; for row 1 that is video2.html.
        assertEquals("http://127.0.0.1:8086/files/video2.html", shadowOf(webView).getLastLoadedUrl());
        // With two entries pushed, the first back press steps back within the web history and
        // keeps the activity. The second finds no history left and finishes it.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8086/files/video2.html");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8086/files/video1.html");
        Feed.pressBack(detail);
        assertFalse(detail.isFinishing());
        Feed.pressBack(detail);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pictureRowOpensBrowserThatPagesAndDownloads() throws Exception {
        MainActivity main = Feed.launchMain();
        RecyclerView pictures = Feed.showTab(main, 1);
        Feed.touch(pictures, 1, false);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The intent carries the whole list of picture rows and the tapped index, so the browser
        // can page through all of them.
        List<Detail> details = (List<Detail>) intent.getSerializableExtra("pic");
        assertEquals(1, intent.getIntExtra("position", -1));

        final ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        TextView title = (TextView) browser.findViewById(R.id.toolbar_title);
        // The title shows the index plus one over the count: index 1 gives "2/N", and after paging
        // to index 2 it reads "3/N".
        assertEquals("2/" + details.size(), title.getText().toString());
        ((ViewPager) browser.findViewById(R.id.vp_image)).setCurrentItem(2);
        assertEquals("3/" + details.size(), title.getText().toString());
        // The tip text under the picture follows the page as well.
        assertEquals("Funny picture 3", ((TextView) browser.findViewById(R.id.tv_show_tip)).getText());

        // Counting the files in SAVE_DIR beforehand lets the wait spot the new file whatever its
        // name.
        final int before = saved();
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.item_download));
        // The save finishes off the calling thread, so the test polls until a new file appears.
        Feed.waitFor(() -> saved() > before);
        assertEquals(browser.getString(R.string.download_succ), ShadowToast.getTextOfLatestToast());
        // the GIF is copied as it was downloaded
        ((ViewPager) browser.findViewById(R.id.vp_image)).setCurrentItem(1);
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.item_download));
        // Both the .gif ending and an exact size of 119 bytes must match, which tells this file
        // apart from the earlier download.
        Feed.waitFor(() -> new File(AppConfig.SAVE_DIR).list((dir, name) -> name.endsWith(".gif") && new File(dir, name).length() == 119).length > 0);
        // the download thread ends once the GIF is saved
        Feed.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getClass().getName().startsWith(ImageHelper.class.getName())));

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) browser.findViewById(R.id.toolbar);
        // The navigation arrow is found by type among the toolbar's children, and clicking it must
        // finish the browser.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(browser.isFinishing());
    }

    @Test
    public void saveIntoAMissingFolderReportsNoSuccess() throws Exception {
        // Removing the save folder makes both saves fail; the finally block recreates it for the
        // other tests.
        File folder = new File(AppConfig.SAVE_DIR);
        File gif = File.createTempFile("download", ".gif");
        // A folder must be empty before delete can remove it, so its files are deleted first.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The bitmap save must return quietly, while the GIF copy must throw IOException.
            // Neither may show a toast or send a gallery broadcast.
            ImageHelper.saveBitmapToGallery(app, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "http://127.0.0.1:8086/files/mm1.jpg");
            try {
                ImageHelper.saveGifToGallery(app, gif, true);
                fail("the copy into a missing folder succeeded");
            } catch (IOException expected) {
            }
            assertNull(ShadowToast.getLatestToast());
            assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        } finally {
            // Runs even when an assertion fails, so the tests that follow still find SAVE_DIR.
            folder.mkdirs();
        }
    }

    private static int saved() {
        String[] files = new File(AppConfig.SAVE_DIR).list();
        // list gives null when the folder is missing, which counts as zero.
        return files == null ? 0 : files.length;
    }

    @Test
    public void edgeSwipeClosesTheScreen() throws Exception {
        // Feed.start runs before the activity is built with a default intent; the swipe does not
        // depend on a loaded page.
        Feed.start();
        DetailActivity browser = Robolectric.buildActivity(DetailActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) browser.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        int width = decor.getWidth();
        // The touch starts 2 px from the left edge, inside the 20dp strip from
        // DisplayUtils.getEdgeSize, so the swipe-back layout tracks it; at density 1 that strip is
        // 20 px wide.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, width / 4f, 200, 0));
        // A move of a quarter of the width must not finish the screen before the finger is lifted.
        assertFalse(browser.isFinishing());
        // The release, further right than half the width, is the point at which the screen must
        // finish.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, width * 0.6f, 200, 0));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void longPressCopiesAJokeOnly() throws Exception {
        MainActivity main = Feed.launchMain();
        RecyclerView jokes = Feed.showTab(main, 0);
        // Row 2 of the joke tab gets a long press (true); its text must reach the clipboard along
        // with the success toast.
        Feed.touch(jokes, 2, true);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Parallel lines have so much in common. It's a shame they'll never meet.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.text_tip_copy_succ), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts lets the next check prove that a long press elsewhere shows none.
        ShadowToast.reset();
        RecyclerView photos = Feed.showTab(main, 2);
        // On the photo tab the long press must neither copy anything nor open a screen.
        Feed.touch(photos, 0, true);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

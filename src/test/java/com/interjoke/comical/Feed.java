/*
 * Helpers shared by the screen tests: they hold at most one feed server in a static field, poll
 * conditions while running the Robolectric main looper, launch MainActivity, switch tabs and fake
 * touches. Once created, the server is reused, so later tests talk to the same instance and its
 * recorded state. waitFor is the common loop used by showTab and the tests. Each round re-checks
 * the condition and idles the main looper, so tasks posted from request threads get run.
 */
package com.interjoke.comical;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.torvenix.view.home.MainActivity;

import feed.FeedServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the feed server of stubs/feed on the port the app's strings name, and the
 * touches a user gives.
 */
public class Feed {

    /**
     * Tests read this field, such as its recorded stats, after start() has set it.
     */
    public static FeedServer server;

    /**
     * Synchronized so that two callers can't both see null and bind port 8086 twice. Later calls
     * return the running server unchanged.
     */
    public static synchronized FeedServer start() throws Exception {
        if (server == null) {
            server = new FeedServer(8086, new File("stubs/feed"));
            server.start();
        }
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 8 seconds. The condition is checked before the deadline, so one that is
        // already true returns without idling the looper.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-looper tasks, such as callbacks posted from request threads, before the
            // next check. The 20 ms sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Calls onKeyDown directly with a down event only, bypassing key dispatch. The result tells
     * whether the activity handled the key.
     */
    public static boolean pressBack(Activity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public static MainActivity launchMain() throws Exception {
        // The server must be up before setup() runs onCreate and onResume, because the screen
        // starts loading feeds then.
        start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Shows the tab and waits for its first rows.
     */
    public static RecyclerView showTab(final FragmentActivity activity, final int position) throws Exception {
        // A one-element array, so that the anonymous Callable can store the list it finds.
        final RecyclerView[] list = new RecyclerView[1];
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(position);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Keeps the last visible fragment whose view holds rcv_content.
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment != null && fragment.getUserVisibleHint() && fragment.getView() != null
                            && fragment.getView().findViewById(R.id.rcv_content) != null) {
                        list[0] = (RecyclerView) fragment.getView().findViewById(R.id.rcv_content);
                    }
                }
                // Requires more than one item because, with a load-more listener set, the adapter
                // counts a footer after the data rows.
                return list[0] != null && list[0].getChildCount() > 0 && list[0].getAdapter().getItemCount() > 1;
            }
        });
        return list[0];
    }

    public static void touch(RecyclerView list, int position, boolean longPress) {
        // This is null, causing a NullPointerException below, if the row at that position isn't
        // laid out.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Advancing the looper past the long-press timeout lets the pending long-press check
            // fire before the up event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click the view posts after the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives MainActivity under Robolectric against the feed server from Feed. It covers the splash
 * over the tab pager, each channel's rows, refresh with ad rows and load-more, exiting on a quick
 * second back press, analytics session logging, the status-bar colour, counting returns from
 * DetailActivity, and how the splash ends. Most tests launch through Feed.launchMain and wait with
 * Feed.waitFor. The feed server and the EventBus singleton persist across tests, so the splash
 * tests subscribe before counting events and wait out timers that earlier screens left running.
 * Two tests reach private members by reflection, so renaming resultCount, rewardedVideoAd or
 * startAdTimer breaks them.
 */
package com.interjoke.comical;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.lib.base.BaseLazyFragment;
import com.torvenix.bean.event.SplashFinishEvent;
import com.torvenix.bean.placeholder.Placeholder;
import com.torvenix.bean.resp.Detail;
import com.torvenix.common.EventBus;
import com.torvenix.common.prefs.AppPrefs;
import com.torvenix.view.home.DetailActivity;
import com.torvenix.view.home.MainActivity;
import com.torvenix.view.home.SpecificFragment;
import com.torvenix.view.splash.SplashFragment;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsSplashOverTabsAndEachChannelsRows() throws Exception {
        MainActivity activity = Feed.launchMain();
        // The splash fragment sits over the tabs and is shown right after setup.
        View splash = ((BaseLazyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_splash)).getContentView();
        assertTrue(splash.isShown());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_top);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(3).getText());

        // showTab waits until the channel's list has rows, so the first child is already bound.
        RecyclerView jokes = Feed.showTab(activity, 0);
        assertEquals("Why did the scarecrow win an award? He was outstanding in his field.",
                ((TextView) jokes.getChildAt(0).findViewById(R.id.tv_menu)).getText());
        // The title and formatted time of the first joke come from the feed data the server
        // returns.
        assertEquals("2025-12-25 00:00", ((TextView) jokes.getChildAt(0).findViewById(R.id.tv_subtitle)).getText());

        RecyclerView pictures = Feed.showTab(activity, 1);
        // Picture rows hide the play icon with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, pictures.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        // 40x30 picture scaled to the screen's width
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision; for example, a 480-pixel-wide
        // screen gives 30 * 480 / 40 = 360.
        assertEquals(30 * width / 40, pictures.getChildAt(0).findViewById(R.id.iv_image).getLayoutParams().height);

        RecyclerView videos = Feed.showTab(activity, 3);
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals("Video 1", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_menu)).getText());
    }

    @Test
    public void refreshReloadsAdRowsGoWhenTheirAdFailsAndLoadMoreAppends() throws Exception {
        MainActivity activity = Feed.launchMain();
        final RecyclerView jokes = Feed.showTab(activity, 0);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) jokes.getAdapter();
        final List firstPage = adapter.getData();
        // Takes the manager's fragment at index 1 as the jokes tab's SpecificFragment.
        SpecificFragment fragment = (SpecificFragment) activity.getSupportFragmentManager().getFragments().get(1);
        fragment.onRefresh();
        // Compares references: a refresh sets a new list object, so the wait ends once the
        // adapter's list is replaced.
        Feed.waitFor(() -> adapter.getData() != firstPage);
        assertEquals("Why did the scarecrow win an award? He was outstanding in his field.", ((Detail) adapter.getData().get(0)).getTitle());
        // a shown ad slot fails and is removed; the shown footer asks for the next page
        Feed.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // While a type-1 row remains, scrolling to it binds it, which makes its ad load
                // and fail; returning false keeps the poll going.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (((Detail) adapter.getData().get(i)).getType() == 1) {
                        jokes.scrollToPosition(i);
                        return false;
                    }
                }
                // With no ad rows left, scrolling to the end binds the footer, which requests the
                // next page. Twelve rows means that page was appended.
                jokes.scrollToPosition(adapter.getItemCount() - 1);
                return adapter.getData().size() == 12;
            }
        });
        for (Object detail : adapter.getData()) {
            assertEquals(0, ((Detail) detail).getType());
        }
        // Row 11 comes from the second page.
        assertEquals("What do you call a fish without eyes? A fsh.", ((Detail) adapter.getData().get(11)).getTitle());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MainActivity activity = Feed.launchMain();
        Feed.pressBack(activity);
        assertEquals(activity.getString(R.string.press_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advances 2001 ms, just past the two-second window, so the next press counts as a first
        // press again and only shows the toast.
        ShadowLooper.idleMainLooper(2001, java.util.concurrent.TimeUnit.MILLISECONDS);
        Feed.pressBack(activity);
        assertFalse(activity.isFinishing());
        // This press comes straight after the previous one, within the window, so the activity
        // finishes.
        Feed.pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shownScreenReportsItsSessionToAnalytics() throws Exception {
        Feed.start();
        // Debug mode makes the agent log under the MobclickAgent tag, which the wait below reads.
        MobclickAgent.setDebugMode(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // the real agent logs "Start new session" or "Extend current session" on a resume only
        Feed.waitFor(() -> ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.contains(" session: ")));
    }

    @Test
    public void placeholderColoursStatusBar() throws Exception {
        MainActivity activity = Feed.launchMain();
        EventBus.getInstance().post(new Placeholder());
        // Checked right after posting, so the colour must already be set when post returns.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void everyFifthReturnFromDetailResetsTheCount() throws Exception {
        MainActivity activity = Feed.launchMain();
        Field count = MainActivity.class.getDeclaredField("resultCount");
        Field video = MainActivity.class.getDeclaredField("rewardedVideoAd");
        count.setAccessible(true);
        video.setAccessible(true);
        Object firstAd = video.get(activity);
        for (int i = 0; i < 5; i++) {
            assertEquals(i, count.get(activity));
            DetailActivity.start(activity, new Detail());
            // Returns the started DetailActivity's intent with result code -1, which is
            // Activity.RESULT_OK.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1, null);
        }
        // The count reads 0 to 4 before each start. The fifth result resets it to 0 and replaces
        // the rewarded video ad object.
        assertEquals(0, count.get(activity));
        assertNotSame(firstAd, video.get(activity));
    }

    @Test
    public void splashMarksFirstOpenThenFadesOutAndPostsItsEnd() throws Exception {
        final List<Object> events = new ArrayList<>();
        // Subscribed before launching, so the splash's events are caught.
        EventBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                events.add(o);
            }
        });
        // Robolectric gives each test fresh preferences, so the first open is still unmarked here.
        assertTrue(AppPrefs.isFirstOpen());
        Feed.launchMain();
        assertFalse(AppPrefs.isFirstOpen());
        // a later open asks for the interstitial; none loads and the splash still ends by itself
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View splash = ((BaseLazyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_splash)).getContentView();
        Feed.waitFor(() -> !splash.isShown());
        // The last event posted is the splash's end.
        assertTrue(events.get(events.size() - 1) instanceof SplashFinishEvent);
    }

    @Test
    public void splashLeftAndReturnedToEndsOnceAndItsAdTimerDiesWithIt() throws Exception {
        Feed.start();
        AppPrefs.markFirstOpen();
        // splash timers of earlier tests' screens end first
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        final List<Object> ends = new ArrayList<>();
        // Subscribed after the wait, so only end events from this launch are counted.
        EventBus.getInstance().getObservable().ofType(SplashFinishEvent.class).subscribe(ends::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Leaving and returning to the screen while the splash runs must not end it twice.
        controller.pause().resume();
        Feed.waitFor(() -> !ends.isEmpty());
        // An extra half second and a looper run catch a second end event, if one comes, before
        // counting.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ends.size());

        // as when the interstitial has loaded, then the screen is closed before the ad's timer ends
        Method startAdTimer = SplashFragment.class.getDeclaredMethod("startAdTimer");
        startAdTimer.setAccessible(true);
        startAdTimer.invoke(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_splash));
        // Destroys the screen while the ad timer is still running.
        controller.pause().stop().destroy();
        // the main thread's crash handler, which on a device ends the app
        final List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects uncaught exceptions in place of the current handler. The old handler is
        // restored before the asserts, so a failure leaves the thread as it was.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Long enough for the ad timer to run out after the screen is gone.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertTrue(crashes.toString(), crashes.isEmpty());
        // The timer running out after destruction posts no second end event.
        assertEquals(1, ends.size());
    }
}

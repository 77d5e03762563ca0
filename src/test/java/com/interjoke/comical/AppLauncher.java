/*
 * Resolves the launcher activity from the manifest and builds it through setup. It then reads the
 * splash fragment's content view, and selects each top tab in turn, waiting up to five seconds for
 * the tab's list to fill before printing its row count and visible titles. The wait idles the main
 * looper in a poll loop, so results from background work are delivered between checks.
 */
package com.interjoke.comical;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.core.lib.base.BaseLazyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: opens the manifest's launcher activity in Robolectric, as a
 * device's home screen does, and prints what the main screen shows. Start the feed server first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher match is used; with none, get(0) throws and the run fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // The explicit component makes the built activity's intent name the same class that was
        // resolved.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
        // The splash content view is cast to TextView, so the splash layout's root has to be a
        // TextView.
        View splash = ((BaseLazyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_splash)).getContentView();
        System.out.println(type.getSimpleName() + ": splash \"" + ((TextView) splash).getText() + "\" " + (splash.isShown() ? "showing" : "hidden") + " over the content");
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_top);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            long end = System.currentTimeMillis() + 5000;
            RecyclerView list = null;
            // Polls until time runs out or the list holds more than one item. One item alone
            // counts as not yet loaded, and the printed count leaves it out; for example, 11
            // adapter items print as 10 rows.
            while (System.currentTimeMillis() < end && (list == null || list.getAdapter().getItemCount() <= 1)) {
                // Idling runs the main-thread work already posted, such as delivering a finished
                // fetch, before the next look.
                shadowOf(activity.getMainLooper()).idle();
                list = current(activity, i);
                // The sleep gives background threads time to produce results between idles.
                Thread.sleep(50);
            }
            System.out.println("tab " + tabs.getTabAt(i).getText() + ": " + (list == null ? 0 : list.getAdapter().getItemCount() - 1) + " rows");
            // Only attached children are read, so the printed titles are the rows laid out on
            // screen, not every row.
            for (int row = 0; list != null && row < list.getChildCount(); row++) {
                TextView title = (TextView) list.getChildAt(row).findViewById(R.id.tv_menu);
                // Rows without a tv_menu view, or with it hidden, are skipped.
                if (title != null && title.isShown()) {
                    System.out.println("  " + title.getText());
                }
            }
        }
    }

    /**
     * Picks the first fragment that has a view, a true visibility hint and an rcv_content list;
     * null when none qualifies yet.
     */
    private static RecyclerView current(FragmentActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getView() != null && fragment.getUserVisibleHint()
                    && fragment.getView().findViewById(R.id.rcv_content) != null) {
                return (RecyclerView) fragment.getView().findViewById(R.id.rcv_content);
            }
        }
        return null;
    }
}

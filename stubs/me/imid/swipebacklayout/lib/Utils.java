package me.imid.swipebacklayout.lib;

import android.app.Activity;

/**
 * Stand-in for the swipe-back library's window helper: the screen under a swiped activity is not
 * drawn here, so the activity stays as it is.
 */
public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
    }
}

/*
 * Tracks first launch in the APP_DATA store: FIRST_OPEN reads true until markFirstOpen writes
 * false.
 */
package com.torvenix.common.prefs;

import com.core.lib.util.SpUtils;

public class AppPrefs {

    public static boolean isFirstOpen() {
        return SpUtils.getInstance("APP_DATA").getBoolean("FIRST_OPEN", true);
    }

    public static void markFirstOpen() {
        SpUtils.getInstance("APP_DATA").putBoolean("FIRST_OPEN", false);
    }

}

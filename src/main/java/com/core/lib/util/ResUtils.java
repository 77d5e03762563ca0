/*
 * Reads strings, string arrays and dp sizes through the BaseApplication instance.
 */
package com.core.lib.util;

import com.core.lib.base.BaseApplication;

/**
 * Reads the application's resources.
 */
public class ResUtils {

    public static String getString(int resId, Object... args) {
        return BaseApplication.getInstance().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return BaseApplication.getInstance().getResources().getStringArray(resId);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 7dp at density 1.5 is 10.5,
        // plus 0.5 is 11.
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5F);
    }
}

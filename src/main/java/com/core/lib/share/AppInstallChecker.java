/*
 * Reports whether the package in WEIXIN_PACKAGE is installed: getPackageInfo returns when it is
 * and throws NameNotFoundException when it is not, which becomes false.
 */
package com.core.lib.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the package manager whether the WeChat app is installed.
 */
public class AppInstallChecker {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

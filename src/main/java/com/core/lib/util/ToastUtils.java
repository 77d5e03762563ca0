package com.core.lib.util;

import android.widget.Toast;

import com.core.lib.base.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}

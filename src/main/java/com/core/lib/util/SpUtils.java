/*
 * Wraps one private SharedPreferences file for boolean reads and writes. getInstance makes a new
 * wrapper on each call, and wrappers with the same name reach the same file.
 */
package com.core.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.lib.base.BaseApplication;

/**
 * One private preferences file per name.
 */
public class SpUtils {

    private SharedPreferences preferences;

    private SpUtils(String name) {
        preferences = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String name) {
        return new SpUtils(name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a getBoolean that
        // follows already sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }
}

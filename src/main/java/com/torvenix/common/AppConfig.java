package com.torvenix.common;

import android.os.Environment;

import com.core.lib.base.BaseApplication;

import java.io.File;

public class AppConfig {

    /**
     * Downloaded pictures go to the app's own pictures folder, which needs no permission. It ends
     * with a separator.
     */
    public static final String SAVE_DIR = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
}

/*
 * Starts an activity for a result with the given extras, and finishes an activity after setting
 * its result.
 */
package com.core.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts and finishes activities.
 */
public class ActivityLauncher {

    public static void startForResult(Activity activity, Class<? extends Activity> target, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finishWithResult(Activity activity, int resultCode, Intent data) {
        // The result is set before finish so that the caller's onActivityResult receives this code
        // and data.
        activity.setResult(resultCode, data);
        activity.finish();
    }
}

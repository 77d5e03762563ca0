/*
 * Holds one shared list of activities; BaseCompatActivity adds each one in onCreate and removes it
 * in onDestroy.
 */
package com.core.lib.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    /**
     * LinkedList keeps insertion order; remove drops only the first equal entry.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}

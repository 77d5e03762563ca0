/*
 * Keeps the running application object in a static field so code without a Context can reach it
 * through getInstance, and exposes the same four step hooks as the base activities through
 * registerCallback and CallbackDispatcher. The field is set in onCreate, so getInstance returns
 * null if it is called before the application has been created.
 */
package com.core.lib.base;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;

import com.core.lib.util.CallbackDispatcher;
import com.core.lib.util.ObjectUtils;
import com.core.lib.wiget.listener.StepListener;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends MultiDexApplication {

    private static final String TAG = BaseApplication.class.getSimpleName();
    private List< WeakReference<Activity> > activityStack = new LinkedList< WeakReference<Activity> >();

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        if (ObjectUtils.isNull(instance)) {}
        // Returns null until onCreate has run; callers get no fallback.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = BaseApplication.this;
    }

    /**
     * Forwards each StepListener call to this application's matching hook, passing the captured
     * step.
     */
    class AppStepCallback implements StepListener {

        private int step;

        public AppStepCallback(int step) {
            this.step = step;
        }

        @Override
        public void onFirstStep() {
            BaseApplication.this.onFirstStep(step);
        }

        @Override
        public void onSecondStep() {
            BaseApplication.this.onSecondStep(step);
        }

        @Override
        public void onThirdStep() {
            BaseApplication.this.onThirdStep(step);
        }

        @Override
        public void onFourthStep() {
            BaseApplication.this.onFourthStep(step);
        }
    }

    protected final void registerCallback(int step) {
        CallbackDispatcher.dispatch(new AppStepCallback(step));
    }

    protected void onFirstStep(int step) {}
    protected void onSecondStep(int step) {}
    protected void onThirdStep(int step) {}
    protected void onFourthStep(int step) {}
}

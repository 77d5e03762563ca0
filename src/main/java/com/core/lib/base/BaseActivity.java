/*
 * Gives plain Activity screens the same creation sequence as the action bar base, minus action bar
 * setup: register with ActivityManager, optionally install a left-edge swipe-to-close layout, then
 * call initData, read animation extras, and call initViews and initListeners in that order. The
 * back key and the system back press both go to handleBackKey, which by default calls onBeforeExit
 * and finishes with RESULT_OK. onDestroy removes the activity from ActivityManager again.
 */
package com.core.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.core.lib.AppResources;
import com.core.lib.util.ActivityLauncher;
import com.core.lib.util.ActivityManager;
import com.core.lib.util.CallbackDispatcher;
import com.core.lib.util.DisplayUtils;
import com.core.lib.util.ObjectUtils;
import com.core.lib.wiget.listener.StepListener;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Implements basic and common things in this base activity class.
 * Also provides easier method wrappers to help child class gets values from extras
 * or show activity animations and finish this activty.
 */
public abstract class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Null unless isSwipeBackEnabled() returned true during onCreate; findViewById checks for that
     * before using it.
     */
    private SwipeBackActivityHelper swipeBackHelper;

    private int animEnterRes = 0;
    private int animExitRes = 0;
    /**
     * Stays empty unless the Intent carries KEY_ACTIVITYANIMTYPE; with no recognised type,
     * applyTransition uses animEnterRes and animExitRes, whose default 0 means no animation.
     */
    private String animType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // Must stay guarded, because swipeCallback.getSwipeBackLayout() dereferences
        // swipeBackHelper, which only exists after this block runs.
        if(isSwipeBackEnabled()) {
            swipeBackHelper = new SwipeBackActivityHelper(this);
            swipeBackHelper.onActivityCreate();
            swipeCallback.getSwipeBackLayout().setEdgeSize(DisplayUtils.getEdgeSize());
            swipeCallback.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
            swipeCallback.getSwipeBackLayout().setSwipeProcess(swipeListener);
        }
        // initData runs before parseIntentExtras, so inside initData the animation fields still
        // hold their defaults.
        initData(savedInstanceState);
        parseIntentExtras();
        initViews();
        initListeners();
    }

    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must get the same answer as in onCreate, because swipeBackHelper is only created there.
        if(isSwipeBackEnabled()) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // A miss in the normal lookup is retried through the swipe helper when one exists;
        // otherwise null is returned.
        return ObjectUtils.isNull(v) && ObjectUtils.isNotNull(swipeBackHelper) ? swipeBackHelper.findViewById(id) : v;
    }

    protected boolean isSwipeBackEnabled() {
        // Return false in a subclass to skip the swipe layout; the result must not change during
        // the activity's life.
        return true;
    }

    /**
     * Built during construction, before onCreate, so it is ready when onCreate registers it; it
     * forwards a finished swipe to onSwipeFinished.
     */
    private SwipeBackLayout.SwipeProcessListener swipeListener = new SwipeBackLayout.SwipeProcessListener() {

        @Override
        public void onFinish(Activity activity) {
            onSwipeFinished(activity);
        }
    };

    /**
     * Every method goes through getSwipeBackLayout(), so using this callback with swipe back
     * disabled throws NullPointerException.
     */
    private SwipeBackActivityBase swipeCallback = new SwipeBackActivityBase() {

        @Override
        public SwipeBackLayout getSwipeBackLayout() {
            return swipeBackHelper.getSwipeBackLayout();
        }

        @Override
        public void setSwipeBackEnable(boolean enabled) {
            getSwipeBackLayout().setEnableGesture(enabled);
        }

        @Override
        public void scrollToFinishActivity() {
            Utils.convertActivityToTranslucent(BaseActivity.this);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    };

    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (ObjectUtils.isNotNull(intent)) {
            if (intent.hasExtra("KEY_ACTIVITYANIMTYPE")) {
                // A missing extra leaves the default in place; a null stored value reaches
                // applyTransition as null and falls through to the else branch, because each
                // comparison starts with the literal.
                animType = intent.getStringExtra("KEY_ACTIVITYANIMTYPE");
            }
            if (intent.hasExtra("KEY_BACKENTERANIM")) {
                animEnterRes = intent.getIntExtra("KEY_BACKENTERANIM", 0);
            }
            if (intent.hasExtra("KEY_BACKEXITANIM")) {
                animExitRes = intent.getIntExtra("KEY_BACKEXITANIM", 0);
            }
        }
    }

    public void applyTransition() {
        // Example: "alpha" picks pull_alpha_in and pull_alpha_out; any other value uses the two
        // ids from the extras.
        if ("slide".equals(animType)) {
            overridePendingTransition(AppResources.AnimRes.pull_right_in, AppResources.AnimRes.pull_right_out);
        } else if ("pushup".equals(animType)) {
            overridePendingTransition(AppResources.AnimRes.pull_bottom_in, AppResources.AnimRes.pull_bottom_out);
        } else if ("center".equals(animType)) {
            overridePendingTransition(AppResources.AnimRes.pull_center_in, AppResources.AnimRes.pull_center_out);
        } else if ("alpha".equals(animType)) {
            overridePendingTransition(AppResources.AnimRes.pull_alpha_in, AppResources.AnimRes.pull_alpha_out);
        } else {
            overridePendingTransition(animEnterRes, animExitRes);
        }
    }

    /**
     * Finds a view and casts it to the type expected by the caller.
     */
    public <T extends View> T getView(int viewId) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller, and an id that is
        // not found returns null.
        return (T) findViewById(viewId);
    }

    public void onBackPressed() {
        // Passes -1 and a null event, so handleBackKey overrides must not depend on a real key
        // event.
        handleBackKey(-1, null);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled and consumed; repeats and other keys get the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
            handleBackKey(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called from onCreate before the intent extras are read and views are initialized.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Override this and add codes to initialize views.
     */
    protected void initViews() {}

    /**
     * Override this and add listeners to initialize listeners.
     */
    protected void initListeners() {}

    /**
     * Save codes here and they'll be run right before this activity finishes.
     */
    protected abstract void onBeforeExit();

    /**
     * Forwards each StepListener call to this activity's matching step hook, passing the step
     * captured at construction.
     */
    class ActivityStepCallback implements StepListener {

        private int step;

        public ActivityStepCallback(int step) {
            this.step = step;
        }

        @Override
        public void onFirstStep() {
            BaseActivity.this.onFirstStep(step);
        }

        @Override
        public void onSecondStep() {
            BaseActivity.this.onSecondStep(step);
        }

        @Override
        public void onThirdStep() {
            BaseActivity.this.onThirdStep(step);
        }

        @Override
        public void onFourthStep() {
            BaseActivity.this.onFourthStep(step);
        }
    }

    protected final void registerCallback(int step) {
        CallbackDispatcher.dispatch(new ActivityStepCallback(step));
    }

    protected void onFirstStep(int step) {}
    protected void onSecondStep(int step) {}
    protected void onThirdStep(int step) {}
    protected void onFourthStep(int step) {}

    /**
     * Override this to disable finishing this activity by pressing <code>Back</code> key.
     */
    protected void handleBackKey(int keyCode, KeyEvent event) {
        onBeforeExit();
        // Always finishes with RESULT_OK and no data, after onBeforeExit has run.
        ActivityLauncher.finishWithResult(this, RESULT_OK, null);
    }

    /**
     * Called when the swipe layout reports a finished swipe; no-op by default.
     */
    protected void onSwipeFinished(Activity activity) {}

}

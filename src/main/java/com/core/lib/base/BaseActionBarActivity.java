/*
 * Gives support action bar screens a fixed creation sequence: flatten the action bar, register
 * with ActivityManager, optionally install a left-edge swipe-to-close layout, then call initData,
 * read animation extras from the Intent, and call initViews and initListeners. The back key, the
 * system back press and the up arrow all go to handleBackKey, which by default calls onBeforeExit
 * and finishes with RESULT_OK. applyTransition chooses an animation pair from the extras, and
 * registerCallback wraps the four step hooks in a StepListener for CallbackDispatcher.
 */
package com.core.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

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
public abstract class BaseActionBarActivity extends ActionBarActivity {

    private static final String TAG = BaseActionBarActivity.class.getSimpleName();
    /**
     * Null unless isSwipeBackEnabled() returned true during onCreate; findViewById checks for that
     * before using it.
     */
    private SwipeBackActivityHelper swipeBackHelper;

    /**
     * Resource ids read from the KEY_BACKENTERANIM and KEY_BACKEXITANIM extras; the default 0
     * passed to overridePendingTransition means no animation.
     */
    private int animEnterRes = 0;
    private int animExitRes = 0;
    /**
     * Stays empty unless the Intent carries KEY_ACTIVITYANIMTYPE; an empty or unknown value makes
     * applyTransition fall back to the two resource ids.
     */
    private String animType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the theme must supply a support action bar, since
        // initActionBar uses the returned bar directly.
        initActionBar();
        ActivityManager.getInstance().addActivity(this);
        // Swipe-back setup must stay inside this check. swipeCallback.getSwipeBackLayout()
        // dereferences swipeBackHelper, which is only created here.
        if(isSwipeBackEnabled()) {
            swipeBackHelper = new SwipeBackActivityHelper(this);
            swipeBackHelper.onActivityCreate();
            swipeCallback.getSwipeBackLayout().setEdgeSize(DisplayUtils.getEdgeSize());
            swipeCallback.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
            swipeCallback.getSwipeBackLayout().setSwipeProcess(swipeListener);
        }
        // initData runs before parseIntentExtras, so inside initData animType and the animation
        // ids still hold their defaults.
        initData(savedInstanceState);
        parseIntentExtras();
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must get the same answer as in onCreate; swipeBackHelper is only created there, so a
        // value that flipped to true in between leaves it null here.
        if(isSwipeBackEnabled()) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // When the normal lookup misses and a swipe helper exists, the helper is asked as well, so
        // views inside the swipe layout are still found; with swipe back off, a miss simply
        // returns null.
        return ObjectUtils.isNull(v) && ObjectUtils.isNotNull(swipeBackHelper) ? swipeBackHelper.findViewById(id) : v;
    }

    protected boolean isSwipeBackEnabled() {
        // Subclasses return false to skip the swipe layout; the result must stay constant, because
        // onCreate and onPostCreate each ask again.
        return true;
    }

    /**
     * Field initialisers run during construction, before onCreate, so this listener already exists
     * when onCreate hands it to the swipe layout; it forwards a finished swipe to onSwipeFinished.
     */
    private SwipeBackLayout.SwipeProcessListener swipeListener = new SwipeBackLayout.SwipeProcessListener() {

        @Override
        public void onFinish(Activity activity) {
            onSwipeFinished(activity);
        }
    };

    /**
     * Each method calls getSwipeBackLayout(), which reads swipeBackHelper. Any of them throws
     * NullPointerException when swipe back is disabled.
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
            Utils.convertActivityToTranslucent(BaseActionBarActivity.this);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    };

    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (ObjectUtils.isNotNull(intent)) {
            if (intent.hasExtra("KEY_ACTIVITYANIMTYPE")) {
                // getStringExtra yields null if the extra was stored with a null value;
                // applyTransition compares with the literal first, so a null type just reaches the
                // else branch.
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
        // Example: animType "pushup" picks pull_bottom_in and pull_bottom_out, while "" with both
        // ids at 0 reaches the else branch and calls overridePendingTransition(0, 0).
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
        // Unchecked cast: a wrong T only fails with ClassCastException where the caller assigns
        // the result, and an id that is not found returns null.
        return (T) findViewById(viewId);
    }

    public void onBackPressed() {
        // Here and in onSupportNavigateUp() keyCode is -1 and the event is null, so handleBackKey
        // must not rely on a real key event.
        handleBackKey(-1, null);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) is handled and consumed; auto-repeat events of a
        // held back key, and every other key, go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
            handleBackKey(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        handleBackKey(-1, null);
        return true;
    }

    /**
     * Sets up the action bar; called first in onCreate.
     */
    public void initActionBar() {
        getActionBarSafe().setElevation(0.0F);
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

    public <T extends Fragment> T getFragment(int id) {
        return (T) getFragmentManagerSafe().findFragmentById(id);
    }

    public <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getFragmentManagerSafe().findFragmentByTag(tag);
    }

    public ActionBar getActionBarSafe() {
        return getSupportActionBar();
    }

    public FragmentManager getFragmentManagerSafe() {
        return getSupportFragmentManager();
    }

    public void showHomeUpTitle(int title) {
        ActionBar actionBar = getActionBarSafe();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    public void showActionBar() {
        getActionBarSafe().show();
    }

    public void hideActionBar() {
        getActionBarSafe().hide();
    }

    /**
     * Inflates a custom view and sets it on the action bar.
     */
    public View inflateCustomActionBar(int layout) {
        ActionBar actionBar = getActionBarSafe();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        // A throwaway LinearLayout parent with attachToRoot false lets the inflater build layout
        // params from the layout's root attributes without attaching the view anywhere.
        View customActionBar = getLayoutInflater().inflate(layout, new LinearLayout(this), false);
        actionBar.setCustomView(customActionBar);

        // setDisplayOptions replaces the whole option mask, so after this call only
        // DISPLAY_SHOW_CUSTOM is set.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        return customActionBar;
    }

    /**
     * Binds a step number to this activity: each of the four StepListener calls is forwarded to
     * the matching step hook with that number.
     */
    class ActionBarStepCallback implements StepListener {

        private int step;

        public ActionBarStepCallback(int step) {
            this.step = step;
        }

        @Override
        public void onFirstStep() {
            BaseActionBarActivity.this.onFirstStep(step);
        }

        @Override
        public void onSecondStep() {
            BaseActionBarActivity.this.onSecondStep(step);
        }

        @Override
        public void onThirdStep() {
            BaseActionBarActivity.this.onThirdStep(step);
        }

        @Override
        public void onFourthStep() {
            BaseActionBarActivity.this.onFourthStep(step);
        }
    }

    protected final void registerCallback(int step) {
        // Each call wraps a fresh callback tagged with step; subclasses override the step hooks
        // below to react.
        CallbackDispatcher.dispatch(new ActionBarStepCallback(step));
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
        // Always finishes with RESULT_OK and no result data, whatever triggered the back action;
        // onBeforeExit runs first so subclass cleanup happens before finishing.
        ActivityLauncher.finishWithResult(this, RESULT_OK, null);
    }

    protected void onSwipeFinished(Activity activity) {}

}

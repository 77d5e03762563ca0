package com.core.lib.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.core.lib.base.mvp.Presenter;
import com.core.lib.util.ActivityManager;
import com.core.lib.util.DisplayUtils;
import com.core.lib.util.ObjectUtils;
import com.interjoke.comical.R;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * MVP activity base. onCreate attaches the presenter, sets the content view and the default
 * toolbar, sets up swipe back, then runs initViews, initData and initListeners in that order.
 */
public abstract class BaseCompatActivity<V extends BaseView, P extends BasePresenter> extends AppCompatActivity {

    private P presenter;
    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        presenter = (P) createPresenter();
        if (ObjectUtils.isNotNull(presenter)) {
            presenter.attachView((V) this);
        }
        initContentView(savedInstanceState);
        if (useDefaultToolbar()) {
            setToolbar((Toolbar) findViewById(R.id.toolbar));
        }
        // As in BaseActivity: an edge swipe closes the screen, unless back is disabled.
        if (isBackEnabled()) {
            swipeBackHelper = new SwipeBackActivityHelper(this);
            swipeBackHelper.onActivityCreate();
            swipeBackHelper.getSwipeBackLayout().setEdgeSize(DisplayUtils.getEdgeSize());
            swipeBackHelper.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        }
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (ObjectUtils.isNotNull(swipeBackHelper)) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotNull(presenter)) {
            presenter.detachView();
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    protected abstract Presenter createPresenter();

    protected abstract void initContentView(Bundle savedInstanceState);

    protected void initViews() {
        onInitViews();
    }

    protected void onInitViews() {}

    protected void initData() {
        onLoadInitialData();
    }

    protected void onLoadInitialData() {}

    protected void initListeners() {}

    public P getPresenter() {
        return presenter;
    }

    /**
     * Override to return false when the layout's R.id.toolbar is not to be the action bar.
     */
    protected boolean useDefaultToolbar() {
        return true;
    }

    protected void setToolbar(Toolbar toolbar) {
        if (ObjectUtils.isNotNull(toolbar)) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Override to return false to keep swipe back off this screen.
     */
    protected boolean isBackEnabled() {
        return true;
    }

    public View findView(int id) {
        return findViewById(id);
    }

    protected void initStatusBar() {
        setStatusBarColor(R.color.colorPrimaryDark);
    }

    protected void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onKeyBack(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back key and the toolbar's back arrow both finish the screen here.
     */
    protected void onKeyBack(int keyCode, KeyEvent event) {
        finish();
    }
}

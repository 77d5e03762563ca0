/*
 * Reports each page view to MobclickAgent: onResume starts a page named by the concrete subclass's
 * simple name and onPause ends it, both skipped when isAnalyticsEnabled returns false. onInitData
 * is an empty hook for subclasses.
 */
package com.torvenix.basics.ui;

import com.core.lib.base.BaseCompatActivity;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class AppBaseCompatActivity<V extends BaseView, P extends BasePresenter> extends BaseCompatActivity<V, P> {

    protected void onInitData() {
        //空实现,子类按需重写
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check guards onPause, so start and end calls stay paired as long as the
        // override returns a fixed value.
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(AppBaseCompatActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(AppBaseCompatActivity.this);
        }
    }

    /*
       设置是否开启统计,默认开启
       @return
    */
    protected boolean isAnalyticsEnabled() {
        return true;
    }


}

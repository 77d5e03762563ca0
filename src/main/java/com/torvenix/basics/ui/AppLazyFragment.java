/*
 * Lazily loading fragment base that tells MobclickAgent when its page starts and ends, named by
 * the concrete subclass, unless isAnalyticsEnabled is overridden to return false.
 */
package com.torvenix.basics.ui;

import com.core.lib.base.BaseLazyFragment;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类:延迟加载
 */
public abstract class AppLazyFragment<V extends BaseView, P extends BasePresenter> extends BaseLazyFragment<V, P> implements BaseView {

    protected void onLazyInit() {
        //空实现,子类按需重写
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are reported here; the activity base also sends session resume
        // and pause.
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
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

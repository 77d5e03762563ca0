/*
 * Defers building a fragment's content until the fragment is first shown to the user. onCreateView
 * attaches the presenter and returns an empty FrameLayout straight away. The content is filled in
 * there when lazy loading is off or the fragment is already visible, and otherwise later in
 * setUserVisibleHint. The isInit flag makes the build run once per view and gates
 * onFragmentStartLazy and onResumeLazy in onStart and onResume.
 */
package com.core.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.core.lib.base.mvp.Presenter;
import com.core.lib.util.ObjectUtils;

/**
 * MVP fragment base that builds its content on first visibility. With isLazyLoad false, or the
 * argument "intent_boolean_lazyLoad" false, the content is built with the view.
 */
public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenter> extends Fragment {

    /**
     * A subclass may change this default before onCreateView runs; the argument overrides it when
     * present.
     */
    protected boolean isLazyLoad = true;
    /**
     * True once onCreateViewLazy has run for the current view.
     */
    private boolean isInit;
    private LayoutInflater inflater;
    private FrameLayout rootView;
    private View contentView;
    private P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (ObjectUtils.isNotNull(getArguments())) {
            // The current field value is the fallback, so a missing key keeps the subclass
            // default.
            isLazyLoad = getArguments().getBoolean("intent_boolean_lazyLoad", isLazyLoad);
        }
        presenter = (P) providePresenter();
        if (ObjectUtils.isNotNull(presenter)) {
            presenter.attachView((V) this);
        }
        rootView = new FrameLayout(getContext());
        // Example: in a pager, a page that is not current has a false hint, so with lazy loading
        // on it gets only the empty root here.
        if (!isLazyLoad || getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The rootView check stops a build when the hint arrives before onCreateView has made the
        // root.
        if (isVisibleToUser && !isInit && ObjectUtils.isNotNull(rootView)) {
            isInit = true;
            onCreateViewLazy(null);
            // If the fragment is already resumed, onStart and onResume ran while isInit was false
            // and skipped the lazy hooks, so the hooks run here in start-then-resume order.
            if (isResumed()) {
                onFragmentStartLazy();
                onResumeLazy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit) {
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next onCreateView builds its new view again.
        isInit = false;
        if (ObjectUtils.isNotNull(presenter)) {
            presenter.detachView();
        }
    }

    protected abstract Presenter createPresenter();

    protected Presenter providePresenter() {
        return createPresenter();
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Builds the content: initContentView, onInitViews, then onLoadInitialData.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        initContentView(savedInstanceState);
        onInitViews();
        onLoadInitialData();
    }

    protected void initContentView(Bundle savedInstanceState) {}

    protected void onInitViews() {}

    protected void onLoadInitialData() {}

    protected void onFragmentStartLazy() {}

    protected void onResumeLazy() {}

    protected void setContentView(int layoutRes) {
        // The content is inflated with the root for layout params but not attached, then swapped
        // in after any earlier content is removed.
        contentView = inflater.inflate(layoutRes, rootView, false);
        rootView.removeAllViews();
        rootView.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findView(int id) {
        // contentView stays null until setContentView has run, so this throws before the lazy
        // build.
        return contentView.findViewById(id);
    }
}

package com.core.lib.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the attached view, so getView gives null once the view is detached
 * or gone.
 */
public class BasePresenter<V extends BaseView> implements Presenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @Override
    public void detachView() {
        viewRef = null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}

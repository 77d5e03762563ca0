package com.core.lib.base.mvp;

/**
 * A presenter holds its view between attachView and detachView.
 */
public interface Presenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}

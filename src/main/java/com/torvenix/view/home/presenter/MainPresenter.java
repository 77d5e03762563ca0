/*
 * Presenter bound to MainView that adds no behavior beyond BasePresenter.
 */
package com.torvenix.view.home.presenter;

import com.core.lib.base.mvp.BasePresenter;
import com.torvenix.view.home.contract.MainView;

public class MainPresenter extends BasePresenter<MainView> {
}

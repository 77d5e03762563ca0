/*
 * Presenter with no view type argument and no members of its own.
 */
package com.torvenix.view.home.presenter;

import com.core.lib.base.mvp.BasePresenter;

public class DetailPresenter extends BasePresenter {
}

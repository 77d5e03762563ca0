/*
 * View contract with no members of its own beyond BaseView.
 */
package com.torvenix.view.home.contract;

import com.core.lib.base.mvp.BaseView;

public interface MainView extends BaseView {
}

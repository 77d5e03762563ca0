/*
 * Empty view contract that declares nothing beyond what BaseView already requires.
 */
package com.torvenix.view.home.contract;

import com.core.lib.base.mvp.BaseView;

public interface HomeView extends BaseView {
}

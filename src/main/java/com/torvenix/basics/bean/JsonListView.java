/*
 * List-loading view contract: success hands over the items; failure passes no details.
 */
package com.torvenix.basics.bean;

import com.core.lib.base.mvp.BaseView;

import java.util.List;

/**
 * JsonList操作的基类接口抽象
 */
public interface JsonListView<T extends BaseJson> extends BaseView {

    void onLoadSuccess(List<T> list);
    void onLoadFailed();
}

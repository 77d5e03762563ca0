/*
 * Adapter base for BaseJson items: one item layout, starting from an empty ArrayList that later
 * loads fill.
 */
package com.torvenix.basics.bean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * RecyclerView数据适配器基类
 */
public abstract class BaseJsonAdapter<T extends BaseJson> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseJsonAdapter(int layoutRes) {
        super(layoutRes, new ArrayList<T>());
    }
}

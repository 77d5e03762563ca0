/*
 * Paged-list activity base with pull-to-refresh and load-more. onInitViews wires the subclass's
 * adapter, refresh layout and RecyclerView, and onLoadInitialData asks for the first page.
 * Subclasses fetch each page in requestData and answer through onLoadSuccess or onLoadFailed.
 * Refresh resets to page 1 and replaces the list, load-more advances the page and appends, and a
 * failure steps the page back.
 */
package com.torvenix.basics.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.util.ObjectUtils;
import com.torvenix.basics.bean.BaseJsonAdapter;
import com.torvenix.basics.bean.JsonListView;

import java.util.List;

/**
 * 下拉刷新,上拉加载
 * 注意重写createAdapter,getRefreshLayoutId,getRecyclerViewId
 */
public abstract class RefreshAndMoreActivity<V extends JsonListView, P extends BasePresenter, B extends BaseJsonAdapter>
        extends AppBaseCompatActivity<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, JsonListView {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected B adapter;

    private static final int DEFAULT_PAGE_SIZE = 10;

    protected int pageSize;
    protected int page = 1;

    /**
     * True when the next successful result should replace the list instead of appending; set at
     * start and by refresh, cleared by onLoadSuccess.
     */
    protected boolean resetData = true;
    /**
     * Any load result also clears it, so only a load-more request arriving before the first reply
     * is ignored.
     */
    protected boolean skipNextLoad = true;//首次上拉加载请求跳过

    @Override
    protected void onInitViews() {
        super.onInitViews();
        adapter = createAdapter();
        pageSize = getPageSize();

        refreshLayout = (SwipeRefreshLayout) findView(getRefreshLayoutId());
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findView(getRecyclerViewId());
        recyclerView.setLayoutManager(createLayoutManager());
        if (ObjectUtils.isNotNull(adapter)) {
            adapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    protected int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    @Override
    protected void onLoadInitialData() {
        super.onLoadInitialData();
        requestData(page, pageSize);
    }

    protected abstract void requestData(int page, int pageSize);

    public B getAdapter() {
        return adapter;
    }

    //数据适配器
    protected abstract B createAdapter();

    //RefreshLayout资源ID
    protected abstract int getRefreshLayoutId();

    //RecyclerView资源ID
    protected abstract int getRecyclerViewId();

    //子类可重写:LayoutManager布局管理器
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(RefreshAndMoreActivity.this, OrientationHelper.VERTICAL, false);
    }

    @Override
    public void onLoadSuccess(List list) {
        if (resetData) {
            adapter.setNewData(list);
            resetData = false;
        } else {
            adapter.addData(list);
        }

        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        skipNextLoad = false;
    }

    @Override
    public void onLoadFailed() {
        // Undoes the load-more increment: if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again; a failed page-1 load would reach 0 and is clamped to 1.
        page--;
        if (page < 1) {
            page = 1;
        }
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        skipNextLoad = false;
    }

    @Override
    public void onRefresh() {
        resetData = true;
        page = 1;
        requestData(page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        if (skipNextLoad) {
            skipNextLoad = false;
        } else {
            // Incremented before the call so the value passed is the page being fetched; from page
            // 1 the first real load-more asks for page 2.
            page++;
            requestData(page, pageSize);
        }
    }
}

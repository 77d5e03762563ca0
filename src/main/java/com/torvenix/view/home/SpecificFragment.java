/*
 * List page for one menuTip value, built on RefreshAndMoreFragment. newInstance stores the tip in
 * the arguments, and buildAdapter reads it back, picking item_pic for qutu, mm and video, or
 * item_link otherwise. requestData asks SpecificPresenter for the first page with a null cursor,
 * or for the next page after the last item's cTime. Taps on qutu and mm items open
 * ImageBrowseActivity over the non-type-1 items, taps on video items open DetailActivity, and long
 * presses on joke items copy the title.
 */
package com.torvenix.view.home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.util.ClipboardUtils;
import com.core.lib.util.ObjectUtils;
import com.core.lib.util.ToastUtils;
import com.interjoke.comical.R;
import com.torvenix.basics.bean.BaseJsonAdapter;
import com.torvenix.basics.ui.RefreshAndMoreFragment;
import com.torvenix.bean.resp.Detail;
import com.torvenix.view.home.adapter.SpecificAdapter;
import com.torvenix.view.home.presenter.SpecificPresenter;
import com.torvenix.view.home.contract.SpecificView;
import com.torvenix.view.image.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class SpecificFragment extends RefreshAndMoreFragment implements SpecificView {

    private static final String ARG_MENU_TIP = "menu_tip";
    /**
     * Stays empty until readArguments runs from buildAdapter; while it is empty, requestData sends
     * nothing and no click case matches.
     */
    private String menuTip = "";

    public static SpecificFragment newInstance(String menuTip) {
        Bundle bundle = new Bundle();
        // Sets the intent_boolean_lazyLoad argument to false next to the menu tip.
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        bundle.putString(ARG_MENU_TIP, menuTip);
        SpecificFragment fragment = new SpecificFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (ObjectUtils.isNotNull(bundle)) {
            if (bundle.containsKey(ARG_MENU_TIP)) {
                menuTip = bundle.getString(ARG_MENU_TIP);
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        setContentView(R.layout.fragment_specific);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past the end of the data are ignored, and type 1 items never
                // react to taps.
                if (position < ((SpecificAdapter) getAdapter()).getData().size()) {
                    if (1 != ((SpecificAdapter) getAdapter()).getData().get(position).getType()) {
                        switch (menuTip) {
                            case "qutu":
                            case "mm":
                                List<Detail> details = new ArrayList<>();
                                int index = 0;
                                int placeholderCount = 0;
                                for (Detail detail : ((SpecificAdapter) getAdapter()).getData()) {//跳过type为1的item，并统计position之前的数量
                                    if (1 != detail.getType()) {
                                        details.add(detail);
                                    }
                                    // Counting stops at position. Because the tapped item is not
                                    // type 1, placeholderCount is the number of type 1 items
                                    // before it. For example, types [0,1,0,0] tapped at position 3
                                    // give a count of 1 and a start index of 2, and d3 is at index
                                    // 2 in details [d0,d2,d3].
                                    if (index <= position) {
                                        if (1 == ((SpecificAdapter) getAdapter()).getData().get(index).getType()) {
                                            placeholderCount++;
                                        }
                                    }
                                    index++;
                                }//for
                                ImageBrowseActivity.start(getActivity(), position - placeholderCount, details);
                                break;
                            case "video":
                                // Starts DetailActivity for a result from the host activity, whose
                                // onActivityResult then receives REQUEST_CODE.
                                DetailActivity.start(getActivity(), ((SpecificAdapter) getAdapter()).getData().get(position));
                                break;
                        }//switch
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < ((SpecificAdapter) getAdapter()).getData().size()) {
                    // Long press acts only on joke lists: the item's title is copied to the
                    // clipboard and a toast confirms it.
                    if (1 != ((SpecificAdapter) getAdapter()).getData().get(position).getType()) {
                        switch (menuTip) {
                            case "joke":
                                ClipboardUtils.copy(((SpecificAdapter) getAdapter()).getData().get(position).getTitle(), getContext());
                                ToastUtils.show(R.string.text_tip_copy_succ);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });
    }

    @Override
    protected void onLoadInitialData() {
        super.onLoadInitialData();
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseJsonAdapter createAdapter() {
        return buildAdapter();
    }

    protected SpecificAdapter buildAdapter() {
        int itemLayout = R.layout.item_link;
        // menuTip is read here, so requests and clicks see the tip only after the adapter has been
        // created.
        readArguments();
        // joke keeps the item_link default, and unknown tips also fall back to it.
        switch (menuTip) {
            case "joke":
                break;
            case "qutu":
            case "mm":
            case "video":
                itemLayout = R.layout.item_pic;
                break;
        }
        return new SpecificAdapter(menuTip, itemLayout);
    }

    protected SpecificPresenter createPresenter() {
        return new SpecificPresenter();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.mrl_content;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcv_content;
    }

    @Override
    protected void requestData(int pageNum, int pageSize) {
        if (ObjectUtils.isNotEmpty(menuTip)) {
            // An empty list, or resetData being set, restarts from the first page with a null
            // cursor. Otherwise the cTime of the last loaded item is the cursor for the next page.
            if (ObjectUtils.isEmpty(((SpecificAdapter) getAdapter()).getData()) || resetData) {
                ((SpecificPresenter) getPresenter()).load(menuTip, null);
            } else {
                String lastCTime = ((SpecificAdapter) getAdapter()).getData().get(((SpecificAdapter) getAdapter()).getData().size() - 1).getcTime();
                ((SpecificPresenter) getPresenter()).load(menuTip, lastCTime);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
    }
}

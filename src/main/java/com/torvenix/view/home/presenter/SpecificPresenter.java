/*
 * Fetches one page of a channel's Detail entries over HTTP and passes it to the attached view with
 * ad slots mixed in. Without a date, the request targets the channel's first page and the reply is
 * parsed as an object holding rows. With a date, the URL is built from both values and the reply
 * is parsed as a bare JSON array. Every path that yields no items ends in onLoadFailed, and only
 * if a view is still attached.
 */
package com.torvenix.view.home.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.util.ObjectUtils;
import com.core.lib.util.ResUtils;
import com.interjoke.comical.R;
import com.torvenix.basics.image.HttpHelper;
import com.torvenix.bean.resp.Detail;
import com.torvenix.bean.resp.DetailList;
import com.torvenix.view.home.contract.SpecificView;

import java.util.List;

public class SpecificPresenter extends BasePresenter<SpecificView<Detail>> {
    public void load(String channel, final String date) {
        // Fails at once, without a request, when no channel is given.
        if (ObjectUtils.isEmpty(channel)) {
            SpecificView<Detail> view = getView();
            if (ObjectUtils.isNotNull(view)) {
                view.onLoadFailed();
            }
            return;
        }
        // An empty date makes the channel itself the argument of the detail URL format; otherwise
        // the channel and date are first formatted through the "last" URL pattern.
        final String url = ResUtils.getString(R.string.text_detail_url,
                ObjectUtils.isEmpty(date) ?
                        channel :
                        ResUtils.getString(R.string.text_detail_url_last, channel, date));
        HttpHelper.getInstance().postWithResult(url, null, new HttpHelper.NetCallback() {
            @Override
            public void onError(String msg, Exception e) {
                SpecificView<Detail> view = getView();
                if (ObjectUtils.isNotNull(view)) {
                    view.onLoadFailed();
                }
            }

            @Override
            public void onSuccess(String content) {
                // The view is fetched again here because it may have detached while the request
                // ran.
                SpecificView<Detail> view = getView();
                if (ObjectUtils.isNotNull(view) && !TextUtils.isEmpty(content)) {
                    if (ObjectUtils.isEmpty(date)) {
                        DetailList details = JSON.parseObject(content, DetailList.class);
                        if (ObjectUtils.isNotEmpty(details) && ObjectUtils.isNotEmpty(details.getRows())) {
                            view.onLoadSuccess(insertAds(details.getRows(), view));
                            return;
                        }
                    } else {
                        List<Detail> details = JSON.parseArray(content, Detail.class);
                        if (ObjectUtils.isNotEmpty(details)) {
                            view.onLoadSuccess(insertAds(details, view));
                            return;
                        }
                    }
                }
                // Reached for empty content, an empty parsed list or missing rows.
                if (ObjectUtils.isNotNull(view)) {
                    view.onLoadFailed();
                }
            }
        });
    }

    // 每隔 7 条插入一个广告位
    private List<Detail> insertAds(List<Detail> details, SpecificView view) {
        // length is fixed before any insert while i walks the growing list, and index 0 is
        // skipped. With 15 items, i=7 inserts an ad at 7 and shifts the rest; i=14 inserts another
        // at 14. That gives 17 items, with 7 entries before the first ad and 6 between the two.
        // Lists of 7 or fewer items get no ad. The given list is changed in place and returned.
        for (int i = 1, length = details.size(); i < length; ++i) {
            if (i % 7 == 0) {
                details.add(i, new Detail(1));
            }
        }
        return details;
    }
}

/*
 * Binds Detail items into list rows that share one layout, in one of two modes. Items of type 1
 * are ad slots: the row shows a native express ad, and if that ad fails to load, the item is
 * removed from the adapter's data and the list is redrawn. Every other item is bound by the
 * channel string fixed at construction. The channel picks the text fields and, for image channels,
 * a picture sized to the screen width and capped in height.
 */
package com.torvenix.view.home.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.core.lib.util.DisplayUtils;
import com.core.lib.util.ResUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.interjoke.comical.R;
import com.torvenix.basics.bean.BaseJsonAdapter;
import com.torvenix.basics.image.ImageHelper;
import com.torvenix.bean.resp.Detail;

public class SpecificAdapter extends BaseJsonAdapter<Detail> {

    /**
     * Converts 600dp to pixels once, when the class loads; this caps the height of every picture
     * row.
     */
    private static final int maxHeight = ResUtils.dp2px(600.0F);
    private String channel;
    /**
     * Read once at construction; picture heights are scaled to this width.
     */
    private int screenWidth;

    public SpecificAdapter(String channel, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.channel = channel;
        screenWidth = DisplayUtils.getScreenWidth();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Detail detail) {
        // A null item binds nothing, so the recycled row keeps whatever it showed before.
        if (detail != null) {
            switch (detail.getType()) {
                case 1: // 插入的广告
                    // Each bind of an ad slot shows the ad view, hides the content and starts a
                    // fresh ad request.
                    helper.setVisible(R.id.av_banner, true);
                    helper.setVisible(R.id.rl_content, false);
                    ((NativeExpressAdView) helper.getView(R.id.av_banner))
                            .loadAd(new AdRequest.Builder().build());
                    ((NativeExpressAdView) helper.getView(R.id.av_banner))
                            .setAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    // Removes the ad slot by object, so the list closes the gap
                                    // instead of keeping an empty ad row; the whole list is then
                                    // rebound.
                                    getData().remove(detail);
                                    notifyDataSetChanged();
                                }
                            });
                    break;
                default:
                    bindByChannel(helper, detail);
                    break;
            }
        }
    }

    private void bindByChannel(BaseViewHolder helper, Detail detail) {
        // channel must not be null, since a switch on a null String throws NullPointerException; a
        // channel that matches no case leaves the row as the view holder already had it.
        switch (channel) {
            case "joke": // 笑话
                helper.setVisible(R.id.av_banner, false);
                helper.setVisible(R.id.rl_content, true);
                helper.setText(R.id.tv_menu, detail.getTitle());
                helper.setText(R.id.tv_subtitle, detail.getTimeStr());
                break;
            case "qutu":
            case "mm":
                // There is no break here: the two image channels hide the play icon and then fall
                // through to the shared "video" binding, which leaves the icon as the layout sets
                // it.
                helper.setVisible(R.id.iv_play, false);
            case "video":
                helper.setVisible(R.id.av_banner, false);
                helper.setVisible(R.id.rl_content, true);
                helper.setText(R.id.tv_menu, detail.getTitle());
                helper.setText(R.id.tv_subtitle, detail.getTimeStr());
                ImageView imageView = helper.getView(R.id.iv_image);
                // Keeps the picture's aspect ratio at full screen width, multiplying before
                // dividing in int arithmetic. For example, pic_w "400" and pic_h "300" on a 1080px
                // screen give 300 * 1080 / 400 = 810. Non-numeric sizes throw
                // NumberFormatException, and a width of "0" throws ArithmeticException.
                int height = Integer.valueOf(detail.getPic_h()) * screenWidth / Integer.valueOf(detail.getPic_w());
                // For example, if maxHeight is 1800px, a picture 300 wide and 1000 high on that
                // screen scales to 3600 and is cut to 1800.
                imageView.getLayoutParams().height = height > maxHeight ? maxHeight : height;
                ImageHelper.loadImage(mContext, detail.getPic(), imageView);
                break;
        }
    }
}

/*
 * Shows a list of Detail pictures in a swipeable pager, opened through start(), which packs the
 * start index and the list into the intent's extras. initData reads them back, builds the pager,
 * opens the requested page and keeps currentPosition in step with page selection. That index is
 * shared by the toolbar counter, the caption under the picture and the download menu item, which
 * saves the current picture's URL.
 */
package com.torvenix.view.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.core.lib.base.mvp.Presenter;
import com.core.lib.util.ActivityLauncher;
import com.core.lib.util.ObjectUtils;
import com.interjoke.comical.R;
import com.torvenix.basics.image.ImageHelper;
import com.torvenix.basics.ui.AppBaseCompatActivity;
import com.torvenix.bean.resp.Detail;
import com.torvenix.view.home.DetailActivity;

import java.io.Serializable;
import java.util.List;

public class ImageBrowseActivity extends AppBaseCompatActivity {
    /**
     * Extras keys that start writes and readExtras reads back.
     */
    private static final String KEY_POSITION = "position";
    private static final String KEY_PIC = "pic";

    private Toolbar toolbar;
    private TextView titleView;
    private ViewPager viewPager;
    private TextView tipView;

    private List<Detail> pictures;
    /**
     * Starts at the index from the extras and follows onPageSelected; updateTitle and
     * downloadCurrent read it.
     */
    private int currentPosition;

    /**
     * 启动指定界面
     *
     * @param activity 发起启动的界面
     * @param position 当前图片的位置
     * @param pic      图片
     */
    public static void start(Activity activity, int position, List<Detail> pic) {
        // The list is cast to Serializable, so the runtime list type must implement it or the cast
        // throws. The activity starts for result with DetailActivity's request code, 58.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putSerializable(KEY_PIC, (Serializable) pic);
        ActivityLauncher.startForResult(activity, ImageBrowseActivity.class, bundle, DetailActivity.REQUEST_CODE);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, pictures stays null and the position stays 0.
        if (extras != null) {
            currentPosition = extras.getInt(KEY_POSITION);
            pictures = (List<Detail>) extras.getSerializable(KEY_PIC);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_browse);
    }

    @Override
    protected boolean useDefaultToolbar() {
        // Returns false because initViews installs the layout's own toolbar through setToolbar.
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the toolbar's built-in title so only the separate title view shows text.
        toolbar.setTitle("");
        setToolbar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyBack(-1, null);
            }
        });
        titleView = (TextView) findViewById(R.id.toolbar_title);
        tipView = (TextView) findViewById(R.id.tv_show_tip);
        viewPager = (ViewPager) findViewById(R.id.vp_image);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the adapter is built, since it fills pictures and currentPosition.
        readExtras();

        if (ObjectUtils.isNotNull(pictures)) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, pictures);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    updateTitle();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Called after setAdapter so the page exists; when the target is page 0, no selection
            // change fires, which is why updateTitle is also called directly below.
            viewPager.setCurrentItem(currentPosition);
        }
        updateTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_download:
                downloadCurrent();
                break;
        }
        // The download case falls through to the base handling, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 下载当前
     */
    private void downloadCurrent() {
        // Guards only the upper bound of the shared index.
        if (currentPosition < pictures.size()) {
            // The save path is picked by a case-sensitive ".gif" suffix on the URL, so a ".GIF"
            // URL goes to saveImage.
            if (pictures.get(currentPosition).getPic().endsWith(".gif")) {
                ImageHelper.saveImageAndNotify(getApplicationContext(), pictures.get(currentPosition).getPic());
            } else {
                ImageHelper.saveImage(getApplicationContext(), pictures.get(currentPosition).getPic());
            }
        }
    }

    private void updateTitle() {
        // The counter is 1-based: currentPosition 2 in a list of 5 pictures formats the string
        // with 3 and 5.
        titleView.setText(getString(R.string.image_show, currentPosition + 1, pictures.size()));
        // The caption changes only for an index inside the list.
        if (currentPosition < pictures.size()) {
            tipView.setText(pictures.get(currentPosition).getTitle());
        }
    }
}

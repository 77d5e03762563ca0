/*
 * Builds one page per Detail by creating an image view, loading the picture's URL into it and
 * adding it to the pager container. GIF URLs get a plain ImageView, and all others get a zoomable
 * PhotoView. The view itself is the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view. The page count follows the size of the list passed in.
 */
package com.torvenix.view.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvenix.basics.image.ImageHelper;
import com.torvenix.bean.resp.Detail;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<Detail> pictures;

    public ImagePagerAdapter(Context context, List<Detail> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView;
        // The suffix test is case-sensitive, so ".GIF" URLs get a PhotoView.
        if (pictures.get(position).getPic().endsWith(".gif")) {
            imageView = new ImageView(context);
        } else {
            imageView = new PhotoView(context);
        }
        ImageHelper.loadImage(context, pictures.get(position).getPic(), imageView);
        container.addView(imageView);
        return imageView;
    }
}

/*
 * Feeds a fragment pager from two parallel string-array resources read once in the constructor.
 * The title array sets the page count and the tab labels, and each page is a SpecificFragment
 * built from the URL at the same index, so the URL array needs at least as many entries as the
 * titles.
 */
package com.torvenix.view.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.core.lib.util.ResUtils;
import com.interjoke.comical.R;
import com.torvenix.view.home.SpecificFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private String[] urls;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        titles = ResUtils.getStringArray(R.array.menu_list);
        urls = ResUtils.getStringArray(R.array.menu_list_url);
    }

    @Override
    public Fragment getItem(int position) {
        return SpecificFragment.newInstance(urls[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Because super is not called, the base FragmentPagerAdapter never detaches pages that leave
     * the offscreen window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // do nothing
    }

}

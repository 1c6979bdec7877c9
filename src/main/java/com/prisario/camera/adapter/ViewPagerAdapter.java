/*
 * Pages over views built by the caller. instantiateItem adds the view at a position to the pager
 * and returns that view as the page key, destroyItem removes it again, and isViewFromObject
 * matches them by identity. Page titles come from TITLES by position.
 */
package com.prisario.camera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import photo.cameraselfie.sweet.camera.R;

/**
 * Pages of prepared views: page 0 all media, page 1 albums.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Only two titles exist: positions 0 and 1 get a string, and any later page gets null.
     */
    private static final int[] TITLES = {R.string.select_tab_all, R.string.select_tab_albums};
    private final Context context;
    private final List<View> views;

    public ViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so the same view is added again when the page comes back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? context.getString(TITLES[position]) : null;
    }
}

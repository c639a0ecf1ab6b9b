/*
 * Backs a tab pager whose pages follow the title array given by the caller. getItem picks each
 * fragment by matching the title text against three known labels. The array's order therefore sets
 * the page order, and a title other than those three leaves its page null.
 */
package com.fentevel.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentevel.app.page.fragment.explore_fragments.GeographyListFragment;
import com.fentevel.app.page.fragment.explore_fragments.StreetRecommentListFragment;
import com.fentevel.app.page.fragment.explore_fragments.WorldCamsListFragment;

public class SecondFragmentTabLayoutAdapter extends FragmentPagerAdapter {
    private String[] title;

    public SecondFragmentTabLayoutAdapter(@NonNull FragmentManager fm, String[] title) {
        super(fm);
        this.title = title;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Matching is by exact string content, so a label that differs by any character falls to
        // the default case.
        switch (title[position].toString()) {
            case "世界摄像头":
                fragment = WorldCamsListFragment.getInstance();
                break;
            case "全球街景":
                fragment = StreetRecommentListFragment.getInstance();
                break;
            case "地理信息":
                fragment = GeographyListFragment.getInstance();
                break;
            default:
                break;
        }
        return fragment;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}

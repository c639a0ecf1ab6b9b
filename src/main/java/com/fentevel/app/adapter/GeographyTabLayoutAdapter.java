/*
 * Backs a two-tab pager whose titles come from the static types array. The first time getItem is
 * asked for a position, it creates an ActivityGeographyFragment and caches it in a field. Later
 * calls for that position return the same instance, and any position other than 0 or 1 gives null.
 */
package com.fentevel.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentevel.app.page.fragment.explore_fragments.ActivityGeographyFragment;

public class GeographyTabLayoutAdapter extends FragmentPagerAdapter {
    private static String[] types = {"世界地理", "中国地理"};
    private ActivityGeographyFragment chinaGeographyFragment, worldGeographyFragment;

    public GeographyTabLayoutAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Each fragment gets its own fixed string argument, set here rather than read from
                // types.
                if (null == worldGeographyFragment)
                    worldGeographyFragment = new ActivityGeographyFragment("最受欢迎");
                fragment = worldGeographyFragment;
                break;
            case 1:
                if (null == chinaGeographyFragment)
                    chinaGeographyFragment = new ActivityGeographyFragment("海滩");
                fragment = chinaGeographyFragment;
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return types[position];
    }
}

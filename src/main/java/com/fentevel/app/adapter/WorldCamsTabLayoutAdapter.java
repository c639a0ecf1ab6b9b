/*
 * Backs an eight-tab pager of webcam categories whose titles come from the static types array. The
 * first time getItem is asked for a position, it creates one ActivityWorldCamsFragment with that
 * position's title and caches it in a field for that tab. The same instance is returned
 * afterwards. The tab count follows types.length, so adding a title also needs a matching case and
 * field, or getItem returns null for it.
 */
package com.fentevel.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentevel.app.page.fragment.explore_fragments.ActivityWorldCamsFragment;

public class WorldCamsTabLayoutAdapter extends FragmentPagerAdapter {
    /**
     * Order matters: index i is both the tab title and the argument given to the fragment built
     * for position i.
     */
    private static String[] types = {"最受欢迎", "海滩", "城市风光",
            "风景", "码头", "联合国教科文组织-世界遗产", "滑雪场", "其他"};
    /**
     * One cache field per tab, filled lazily by getItem and kept for the adapter's lifetime.
     */
    private ActivityWorldCamsFragment mostPopularFragment, beachFragment, cityFragment,
            landscapeFragment, wharfFragment, worldHeritageSiteFragment, skiSlopeFragment, otherFragment;

    public WorldCamsTabLayoutAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 7 reach the default case and return null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (null == mostPopularFragment)
                    mostPopularFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = mostPopularFragment;
                break;
            case 1:
                if (null == beachFragment)
                    beachFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = beachFragment;
                break;
            case 2:
                if (null == cityFragment)
                    cityFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = cityFragment;
                break;
            case 3:
                if (null == landscapeFragment)
                    landscapeFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = landscapeFragment;
                break;
            case 4:
                if (null == wharfFragment)
                    wharfFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = wharfFragment;
                break;
            case 5:
                if (null == worldHeritageSiteFragment)
                    worldHeritageSiteFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = worldHeritageSiteFragment;
                break;
            case 6:
                if (null == skiSlopeFragment)
                    skiSlopeFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = skiSlopeFragment;
                break;
            case 7:
                if (null == otherFragment)
                    otherFragment = new ActivityWorldCamsFragment(types[position]);
                fragment = otherFragment;
                break;
            default:
                break;
        }
        return fragment;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes types directly, so only positions 0 to 7 are accepted.
        return types[position];
    }
}

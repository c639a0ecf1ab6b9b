package com.fentevel.app.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.fragment.home_page.HomePageFragment;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;

/**
 * The three tabs of the main screen live in R.id.fragment_container under the tags in AppState;
 * one is shown at a time. Each tab is the fragment's shared instance (HomePageFragment.getInstance()
 * and the like), which other classes reach directly. Calls made before the main screen has set up
 * its fragment manager or bottom navigation do nothing.
 */
public class FragmentSwitcher {

    private FragmentSwitcher() {}

    private static final String[] TAB_TAGS = {AppState.homeFragmentTag, AppState.mapFragmentTag, AppState.userFragmentTag};

    private static Fragment tabFragment(String tag) {
        if (AppState.homeFragmentTag.equals(tag)) {
            return HomePageFragment.getInstance();
        }
        if (AppState.mapFragmentTag.equals(tag)) {
            return MapUseFragment.mapUseFragment;
        }
        if (AppState.userFragmentTag.equals(tag)) {
            return UserCenterFragment.getInstance();
        }
        return null;
    }

    /**
     * Adds the tab's fragment once. The first tab added (the map) stays visible; later ones are
     * added hidden.
     */
    public static void addFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        Fragment fragment = tabFragment(tag);
        if (fragment == null) {
            return;
        }
        // A newer main screen takes the shared tab over from an older one still holding it.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        // Other fragments (e.g. ImmersionBar's headless one) may be present; only tabs count.
        boolean first = true;
        for (String other : TAB_TAGS) {
            if (fragmentManager.findFragmentByTag(other) != null) {
                first = false;
            }
        }
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .commitNowAllowingStateLoss();
        // Hidden in a later transaction: while the main screen is still in onCreate (a start
        // after consent) the fragment has no views yet, and onHiddenChanged touches them.
        if (!first) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Shows the tab's fragment (adding it if needed) and hides the other tabs.
     */
    public static void showFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return;
        }
        Fragment target = fragmentManager.findFragmentByTag(tag);
        if (target == null) {
            addFragment(fragmentManager, tag);
            target = fragmentManager.findFragmentByTag(tag);
            if (target == null) {
                return;
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String other : TAB_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(other);
            if (fragment != null && fragment != target) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target).commitAllowingStateLoss();
    }

    /**
     * Marks the tab as selected without calling the tab listener; callers show the fragment
     * themselves.
     */
    public static void selectTab(AHBottomNavigation bottomNavigation, int position) {
        if (bottomNavigation == null) {
            return;
        }
        bottomNavigation.setCurrentItem(position, false);
    }
}

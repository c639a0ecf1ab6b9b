/*
 * Launches the main screen through AppStart and checks what lies behind it: consent recorded in
 * MMKV, a bottom bar of three items whose selection shows one fragment and hides the others, and a
 * later start that does not show the permission dialog again. Fragment visibility is judged by the
 * shown helper, not by views.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.fragment.home_page.HomePageFragment;
import com.fentevel.app.page.fragment.second_page.MapUseFragment;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.app.custom_view.my_dg.UserPermissionDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {
    @Test
    public void consentBuildsTheThreeTabsAndSwitchesBetweenThem() throws Exception {
        Activity_Main main = AppStart.launch().get();
        assertTrue(MMKV.defaultMMKV().decodeBool("isAgressPrivacy", false));

        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(3, nav.getItemsCount());
        FragmentManager fm = main.getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // Right after launch the home fragment is the one shown, while the user center fragment is
        // either not added yet or hidden.
        assertTrue(shown(fragments, HomePageFragment.class));
        assertFalse(shown(fragments, UserCenterFragment.class));

        // Item 2 is the user center tab and item 1 the map-use tab. The idle lets the fragment
        // transaction posted by each switch run before the fragments are read again.
        nav.setCurrentItem(2);
        AppStart.idle(200);
        assertTrue(shown(fm.getFragments(), UserCenterFragment.class));
        assertFalse(shown(fm.getFragments(), HomePageFragment.class));

        nav.setCurrentItem(1);
        AppStart.idle(200);
        assertTrue(shown(fm.getFragments(), MapUseFragment.class));
    }

    @Test
    public void aLaterStartSkipsTheConsentDialog() throws Exception {
        // The first run goes through pause, stop and destroy before the second activity is built,
        // so only one Activity_Main is alive when the dialog is checked.
        AppStart.launch().pause().stop().destroy();
        AppStart.newProcess();
        Activity_Main again = Robolectric.buildActivity(Activity_Main.class).setup().get();
        AppStart.idle(500);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a visible UserPermissionDialog fails this check. No dialog at all, a dialog of
        // another type, or a permission dialog that is not showing all pass.
        assertTrue(latest == null || !(latest instanceof UserPermissionDialog) || !latest.isShowing());
        assertTrue(shown(again.getSupportFragmentManager().getFragments(), HomePageFragment.class));
    }

    /**
     * A fragment counts only when it is of the given type, added and not hidden. An empty list, or
     * a match that is only hidden, gives false.
     */
    private static boolean shown(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Binds the title bar, view pager and tab layout of an Activity_WorldCams screen into that
 * activity's fields, and clears those fields again on unbind.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_WorldCams_ViewBinding implements Unbinder {
    private Activity_WorldCams target;

    @UiThread
    public Activity_WorldCams_ViewBinding(Activity_WorldCams target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_WorldCams_ViewBinding(Activity_WorldCams target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_WorldCams target = this.target;
        // Unbind is allowed once; clearing target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}

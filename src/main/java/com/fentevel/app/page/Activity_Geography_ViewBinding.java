/*
 * Fills the activity's titleBar, viewPager and tabLayout fields from views found by id under a
 * root view, defaulting to the window's decor view. A missing view or wrong type makes the lookup
 * throw. unbind nulls all three fields and the stored target, and a second unbind call throws.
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

public class Activity_Geography_ViewBinding implements Unbinder {
    private Activity_Geography target;

    @UiThread
    public Activity_Geography_ViewBinding(Activity_Geography target) {
        // The decor view contains the layout only after setContentView, so this constructor must
        // run after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Geography_ViewBinding(Activity_Geography target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Geography target = this.target;
        // The target is cleared first, so calling unbind twice fails loudly instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}

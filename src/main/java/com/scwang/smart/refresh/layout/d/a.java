/*
 * When the content view is a CoordinatorLayout, turns off the refresh layout's own nested
 * scrolling and reports each AppBarLayout child's offset changes to the callback as two flags:
 * fully expanded and fully collapsed.
 */
package com.scwang.smart.refresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

/**
 * 嵌套滚动辅助
 */

public class a {

    /**
     * 适配嵌套滚动
     */
    public static void a(View content, RefreshKernel kernel, final com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener callback) {
        try {
            // Any other content type is left as it is, with no listener added.
            if (content instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                // Walks the children from last to first, and every AppBarLayout found gets its own
                // listener.
                for (int i = ((ViewGroup) content).getChildCount() - 1; i >= 0; i--) {
                    View childAt = ((ViewGroup) content).getChildAt(i);
                    if (childAt instanceof AppBarLayout) {
                        ((AppBarLayout) childAt).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                                // With a total scroll range of 300, offset 0 gives (true, false),
                                // offset -300 gives (false, true) and offset -100 gives (false,
                                // false).
                                callback.onCoordinatorUpdate(
                                        verticalOffset >= 0,
                                        verticalOffset + layout.getTotalScrollRange() <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is printed and swallowed, so setup failing partway does not crash the
            // caller.
            e.printStackTrace();
        }
    }
}

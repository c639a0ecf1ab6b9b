/*
 * Wires up Activity_AboutUs. Two fields are looked up in the layout. Three views, tv_ip1, tv_ip2
 * and ll_qq_qun, get debounced click listeners that all call the activity's onViewClicked, which
 * must tell them apart by the view it receives. The clickable views are kept in fields so that
 * unbind can detach their listeners before every reference is cleared. Calling unbind twice
 * throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_AboutUs_ViewBinding implements Unbinder {
    private Activity_AboutUs target;

    private View ip1View;

    private View ip2View;

    private View qqGroupView;

    @UiThread
    public Activity_AboutUs_ViewBinding(Activity_AboutUs target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_AboutUs_ViewBinding(final Activity_AboutUs target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The description string names the bound method and appears only in the error raised when
        // this id is missing.
        view = Utils.findRequiredView(source, R.id.tv_ip1, "method 'onViewClicked'");
        ip1View = view;
        // DebouncingOnClickListener passes on one click and ignores further clicks until it
        // resets, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ip2, "method 'onViewClicked'");
        ip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq_qun, "method 'onViewClicked'");
        qqGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_AboutUs target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvVersion = null;

        // The listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        ip1View.setOnClickListener(null);
        ip1View = null;
        ip2View.setOnClickListener(null);
        ip2View = null;
        qqGroupView.setOnClickListener(null);
        qqGroupView = null;
    }
}

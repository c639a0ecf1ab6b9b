/*
 * Connects SearchTypeActivity to its layout. It finds the title bar, both checkboxes and both
 * rows, assigns them to the activity's fields, and routes clicks on the two rows and the confirm
 * button to onViewClicked. The row and button views are also kept here so that unbind() can remove
 * their listeners. unbind() throws if the bindings are already cleared.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class SearchTypeActivity_ViewBinding implements Unbinder {
    private SearchTypeActivity target;

    private View rlDuView;
    private View rlDfmView;
    private View btnSureView;

    @UiThread
    public SearchTypeActivity_ViewBinding(SearchTypeActivity target) {
        // Searches the window's decor view, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTypeActivity_ViewBinding(final SearchTypeActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.checkboxDu = Utils.findRequiredViewAsType(source, R.id.checkbox_d, "field 'checkboxDu'", CheckBox.class);
        // The view is looked up once and used for both the field and the click listener; the text
        // names both in any error message.
        view = Utils.findRequiredView(source, R.id.rl_d, "field 'rlDu' and method 'onViewClicked'");
        target.rlDu = Utils.castView(view, R.id.rl_d, "field 'rlDu'", RelativeLayout.class);
        rlDuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkboxDFM = Utils.findRequiredViewAsType(source, R.id.checkbox_dfm, "field 'checkboxDFM'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_dfm, "field 'rlDFM' and method 'onViewClicked'");
        target.rlDFM = Utils.castView(view, R.id.rl_dfm, "field 'rlDFM'", RelativeLayout.class);
        rlDfmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        // Each listener debounces, so a double tap on confirm runs setResult and finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.checkboxDu = null;
        target.rlDu = null;
        target.checkboxDFM = null;
        target.rlDFM = null;

        // Detaching the listeners before nulling the references stops views that outlive the
        // activity from holding it through the callbacks.
        rlDuView.setOnClickListener(null);
        rlDuView = null;
        rlDfmView.setOnClickListener(null);
        rlDfmView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}

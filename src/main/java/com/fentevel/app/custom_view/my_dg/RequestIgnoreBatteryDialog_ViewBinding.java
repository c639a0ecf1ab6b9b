/*
 * Puts RequestIgnoreBatteryDialog's title, description and cancel text views into its fields and
 * sends taps on the cancel and agree views through debounced listeners to onViewClicked. Build it
 * after the content view is set, because every lookup is required and throws on a missing id or
 * wrong type. unbind clears the three fields and both listeners, and throws if called a second
 * time.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class RequestIgnoreBatteryDialog_ViewBinding implements Unbinder {
    private RequestIgnoreBatteryDialog target;

    private View cancelView;
    private View agreeView;

    @UiThread
    public RequestIgnoreBatteryDialog_ViewBinding(RequestIgnoreBatteryDialog target) {
        // The search starts from the window's decor view of the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequestIgnoreBatteryDialog_ViewBinding(final RequestIgnoreBatteryDialog target, View source) {
        this.target = target;

        View view;
        target.tvPermissionDescription = Utils.findRequiredViewAsType(source, R.id.tv_permission_description, "field 'tvPermissionDescription'", TextView.class);
        target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
        // The cancel view is both a field and a click target, so one lookup feeds castView and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The agree view has no field on the dialog; the binder keeps it only to remove its
        // listener later.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        agreeView = view;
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
        RequestIgnoreBatteryDialog target = this.target;
        // The target is cleared before anything else, so a repeat call fails here rather than
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPermissionDescription = null;
        target.tvPermissionTitle = null;
        target.tvCancel = null;

        // Removing the listeners means the views no longer reach the dialog through their click
        // handlers.
        cancelView.setOnClickListener(null);
        cancelView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}

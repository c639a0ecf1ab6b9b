/*
 * Puts NoticeInfomationDialog's description label into its tvDesc field and forwards taps on the
 * quit and sure views to the dialog's onViewClicked. The lookups are required, so the layout must
 * be in place before construction. unbind drops the label reference and both listeners, and throws
 * if called again.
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

public class NoticeInfomationDialog_ViewBinding implements Unbinder {
    private NoticeInfomationDialog target;

    private View quitView;
    private View sureView;

    @UiThread
    public NoticeInfomationDialog_ViewBinding(NoticeInfomationDialog target) {
        // The search starts from the window's decor view of the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeInfomationDialog_ViewBinding(final NoticeInfomationDialog target, View source) {
        this.target = target;

        View view;
        // This throws with the name tvDesc when the id is missing or the view is not a TextView,
        // instead of leaving the field null.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // The quit and sure views have no fields on the dialog. The binder keeps them only so it
        // can remove their listeners later.
        view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
        quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        sureView = view;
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
        NoticeInfomationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;

        // With their listeners cleared, the two views stop referencing the dialog through the
        // click handlers.
        quitView.setOnClickListener(null);
        quitView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}

/*
 * Wires a LatLonDialog's views to its fields and sends clicks on its quit and confirm views to the
 * dialog's onViewClicked, then undoes that wiring in unbind. Every lookup is required, so the
 * dialog's content view must already hold all four ids when the constructor runs. unbind can run
 * once only: a second call finds target null and throws.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LatLonDialog_ViewBinding implements Unbinder {
    private LatLonDialog target;
    /**
     * Kept so unbind can detach the click listener; the dialog's tvQuit field is cleared
     * separately.
     */
    private View quitView;
    private View sureView;

    @UiThread
    public LatLonDialog_ViewBinding(LatLonDialog target) {
        // Searches from the window's decor view, which holds the layout only after setContentView,
        // so the required lookups throw if this runs earlier.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LatLonDialog_ViewBinding(final LatLonDialog target, View source) {
        this.target = target;
        // One lookup fills the tvQuit field and gets the click handler, so both use the same view;
        // the description text only appears in the exception when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        this.quitView = view;
        // ButterKnife's debounce flag is shared by all such listeners, so any further click before
        // its queued re-enable runs on the main thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view2, R.id.tv_sure, "field 'tvSure'", TextView.class);
        this.sureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes any later unbind reach the exception instead of nulling
        // fields again.
        LatLonDialog target = this.target;
        if (target != null) {
            this.target = null;
            target.tvQuit = null;
            target.tvSure = null;
            target.etValue = null;
            target.tvTitle = null;
            this.quitView.setOnClickListener(null);
            this.quitView = null;
            this.sureView.setOnClickListener(null);
            this.sureView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

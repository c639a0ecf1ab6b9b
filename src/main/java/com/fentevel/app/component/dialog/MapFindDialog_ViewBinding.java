/*
 * Connects MapFindDialog's fields to views found under a root view and sends clicks on the commit
 * and close views to the dialog's onViewClicked; unbind reverses this once. Every lookup is
 * required, so the layout must hold all eight ids with matching types or construction throws.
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

import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

import org.angmarch.views.NiceSpinner;

public class MapFindDialog_ViewBinding implements Unbinder {
    private MapFindDialog target;
    /**
     * Only the two clickable views are kept here, because unbind must remove their listeners; the
     * other views are reached only through the dialog's fields.
     */
    private View tvCommitFoundView;
    private View tvCloseView;

    @UiThread
    public MapFindDialog_ViewBinding(MapFindDialog target) {
        // The content view must already be set, as MapFindDialog.onCreate does by calling
        // setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapFindDialog_ViewBinding(final MapFindDialog target, View source) {
        this.target = target;
        target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
        target.etEditFind = Utils.findRequiredViewAsType(source, R.id.et_edit_find, "field 'etEditFind'", EditText.class);
        // One lookup fills the field and attaches the click handler, so both share one view.
        View view = Utils.findRequiredView(source, R.id.tv_commit_found, "field 'tvCommitFound' and method 'onViewClicked'");
        target.tvCommitFound = Utils.castView(view, R.id.tv_commit_found, "field 'tvCommitFound'", TextView.class);
        this.tvCommitFoundView = view;
        // The debounce flag is shared by all such listeners, so clicks arriving before its queued
        // re-enable runs on the main thread are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view2, R.id.tv_close, "field 'tvClose'", TextView.class);
        this.tvCloseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapFindDialog target = this.target;
        // The null check on target makes unbind single-use: a second call throws instead of
        // touching cleared views.
        if (target != null) {
            this.target = null;
            target.niceSpinner = null;
            target.etEditFind = null;
            target.tvCommitFound = null;
            target.tvClose = null;
            target.tv1 = null;
            target.tv2 = null;
            target.tv3 = null;
            target.loadView = null;
            // Listeners are removed from the views themselves so the views stop holding the dialog
            // after unbind.
            this.tvCommitFoundView.setOnClickListener(null);
            this.tvCommitFoundView = null;
            this.tvCloseView.setOnClickListener(null);
            this.tvCloseView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

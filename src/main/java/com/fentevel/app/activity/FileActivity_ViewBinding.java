/*
 * Binds the file screen's views from the inflated layout into the activity's fields and routes
 * clicks on five of them to the activity's single onViewClicked handler. The constructor looks up
 * each view by id and either assigns it directly or, for clickable views, also attaches a
 * debouncing listener and keeps the view in a field. unbind is the counterpart: it clears every
 * activity field and detaches those listeners, and it must run at most once per binding.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class FileActivity_ViewBinding implements Unbinder {
    private FileActivity target;

    /**
     * These five fields keep the clickable views so unbind can detach their listeners later; the
     * activity's own fields are cleared separately.
     */
    private View view7f080330;
    private View view7f080347;
    private View view7f08021a;
    private View view7f080387;
    private View view7f08020e;

    @UiThread
    public FileActivity_ViewBinding(FileActivity target) {
        // With no explicit source, the window's decor view is the root searched for every id, so
        // the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileActivity_ViewBinding(final FileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // Clickable views are first fetched untyped, because the same view is then cast into the
        // activity field and also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.rl_add_file, "field 'rlAddFile' and method 'onViewClicked'");
        target.rlAddFile = Utils.castView(view, R.id.rl_add_file, "field 'rlAddFile'", RelativeLayout.class);
        view7f080330 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, and every handled click passes
        // the clicked view to onViewClicked, which must tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
        target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
        view7f080347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only assigned, so unbind has no listener to remove for
        // them.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_import, "field 'llImport' and method 'onViewClicked'");
        target.llImport = Utils.castView(view, R.id.ll_import, "field 'llImport'", LinearLayout.class);
        view7f08021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sync, "field 'rlSync' and method 'onViewClicked'");
        target.rlSync = Utils.castView(view, R.id.rl_sync, "field 'rlSync'", RelativeLayout.class);
        view7f080387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export, "field 'llExport' and method 'onViewClicked'");
        target.llExport = Utils.castView(view, R.id.ll_export, "field 'llExport'", LinearLayout.class);
        view7f08020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // The activity field loading is filled from the rl_loading id; the field name and the id
        // differ.
        target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the binding no longer refers to
        // the activity once unbind has run.
        this.target = null;

        target.titleBar = null;
        target.rlAddFile = null;
        target.rlDelete = null;
        target.etSearch = null;
        target.llImport = null;
        target.iv = null;
        target.rlSync = null;
        target.llExport = null;
        target.listview = null;
        target.loading = null;

        // The anonymous listeners capture the activity, so leaving them attached would keep it
        // reachable through these views.
        view7f080330.setOnClickListener(null);
        view7f080330 = null;
        view7f080347.setOnClickListener(null);
        view7f080347 = null;
        view7f08021a.setOnClickListener(null);
        view7f08021a = null;
        view7f080387.setOnClickListener(null);
        view7f080387 = null;
        view7f08020e.setOnClickListener(null);
        view7f08020e = null;
    }
}

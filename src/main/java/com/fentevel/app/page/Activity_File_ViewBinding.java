/*
 * Wires the Activity_File screen. It looks up twelve views by id and stores them in the activity's
 * fields. Clicks on five of them (add file, delete, import, sync and export) all go to the
 * activity's single onViewClicked method, which must tell them apart by the clicked view. Each
 * clickable view is also kept here so unbind can detach its listener; unbind then nulls every
 * field and may run only once.
 */
package com.fentevel.app.page;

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

public class Activity_File_ViewBinding implements Unbinder {
  private Activity_File target;

  /**
   * References to the five clickable views, held only so unbind can remove the listeners set in
   * the constructor.
   */
  private View addFileView;
  private View deleteView;
  private View importView;
  private View syncView;
  private View exportView;

  @UiThread
  public Activity_File_ViewBinding(Activity_File target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_File_ViewBinding(final Activity_File target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first so the same View can be cast
    // into the field, kept for unbind and given a listener.
    View view;
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.titleBarManage = Utils.findRequiredViewAsType(source, R.id.titleBar_manage, "field 'titleBarManage'", TitleBar.class);
    // The failure message names both the field and the click method, so a missing id reports which
    // binding broke; findRequiredView fails at construction rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_add_file, "field 'rlAddFile' and method 'onViewClicked'");
    target.rlAddFile = Utils.castView(view, R.id.rl_add_file, "field 'rlAddFile'", RelativeLayout.class);
    addFileView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // it posts after the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_import, "field 'llImport' and method 'onViewClicked'");
    target.llImport = Utils.castView(view, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    importView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sync, "field 'rlSync' and method 'onViewClicked'");
    target.rlSync = Utils.castView(view, R.id.rl_sync, "field 'rlSync'", RelativeLayout.class);
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export, "field 'llExport' and method 'onViewClicked'");
    target.llExport = Utils.castView(view, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_File target = this.target;
    // Target is nulled just below before the fields are cleared, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.titleBar = null;
    target.titleBarManage = null;
    target.rlAddFile = null;
    target.rlDelete = null;
    target.etSearch = null;
    target.llImport = null;
    target.iv = null;
    target.rlSync = null;
    target.llExport = null;
    target.listview = null;
    target.noContent = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // keep the activity reachable after unbind.
    addFileView.setOnClickListener(null);
    addFileView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    importView.setOnClickListener(null);
    importView = null;
    syncView.setOnClickListener(null);
    syncView = null;
    exportView.setOnClickListener(null);
    exportView = null;
  }
}

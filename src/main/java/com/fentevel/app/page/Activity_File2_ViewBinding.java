/*
 * Binds an Activity_File2's two title bars and their RelativeLayout container, the add and delete
 * rows, the search box and the list, and routes clicks on the add and delete rows to
 * onViewClicked(View). The two rows are stored as activity fields and also kept here for
 * unbinding. unbind() clears seven fields, then the two listeners, and throws if it has already
 * run.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_File2_ViewBinding implements Unbinder {
  private Activity_File2 target;

  private View viewRlAddFile;

  private View viewRlDelete;

  @UiThread
  public Activity_File2_ViewBinding(Activity_File2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_File2_ViewBinding(final Activity_File2 target, View source) {
    this.target = target;

    View view;
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // titleBar and titleBarManage are two separate TitleBar views, and both ids must exist in the
    // layout or the lookup throws.
    target.titleBarManage = Utils.findRequiredViewAsType(source, R.id.titleBar_manage, "field 'titleBarManage'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_add_file, "field 'rlAddFile' and method 'onViewClicked'");
    target.rlAddFile = Utils.castView(view, R.id.rl_add_file, "field 'rlAddFile'", RelativeLayout.class);
    viewRlAddFile = view;
    // Both row listeners share the debounced onViewClicked, which must tell the rows apart by v's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    viewRlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_File2 target = this.target;
    // Nulling target before clearing makes any second unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.titleBar = null;
    target.titleBarManage = null;
    target.rlAddFile = null;
    target.rlDelete = null;
    target.etSearch = null;
    target.listview = null;

    // Removing the listeners breaks their captured reference to the activity.
    viewRlAddFile.setOnClickListener(null);
    viewRlAddFile = null;
    viewRlDelete.setOnClickListener(null);
    viewRlDelete = null;
  }
}

/*
 * Binds the title bar, list and empty-content layout of an Activity_DxfRelationPositionManage, and
 * routes clicks on tv_add and tv_delete to its onClick(View). unbind() clears the three fields and
 * removes the two listeners; calling it twice throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_DxfRelationPositionManage_ViewBinding implements Unbinder {
  private Activity_DxfRelationPositionManage target;

  /**
   * The two clickable views have no activity fields, so these are their only references for
   * unbinding.
   */
  private View viewTvAdd;

  private View viewTvDelete;

  @UiThread
  public Activity_DxfRelationPositionManage_ViewBinding(Activity_DxfRelationPositionManage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_DxfRelationPositionManage_ViewBinding(
      final Activity_DxfRelationPositionManage target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The field llNoContent comes from the id no_content and must be a LinearLayout, or castView
    // throws.
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'llNoContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    // Both listeners forward to the same debounced onClick, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_DxfRelationPositionManage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.llNoContent = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}

/*
 * Fills an Activity_DxfRelationAdd's title bar, title edit box, list and two text views from its
 * layout, and sends clicks on the add and delete views to its onClick(View). Construct it after
 * the content view is set, and call unbind() once to clear the fields and detach both listeners.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_DxfRelationAdd_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); its null state is what makes a second unbind() throw
   * IllegalStateException.
   */
  private Activity_DxfRelationAdd target;

  private View viewTvAdd;

  private View viewTvDelete;

  @UiThread
  public Activity_DxfRelationAdd_ViewBinding(Activity_DxfRelationAdd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_DxfRelationAdd_ViewBinding(final Activity_DxfRelationAdd target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvCoorType = Utils.findRequiredViewAsType(source, R.id.tv_coor_type, "field 'tvCoorType'", TextView.class);
    target.tvCenterLon = Utils.findRequiredViewAsType(source, R.id.tv_center_lon, "field 'tvCenterLon'", TextView.class);
    // tv_add and tv_delete have no field on the activity; the binding keeps them only so unbind()
    // can remove listeners that hold the activity.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    // Both listeners call the same onClick, so the activity must branch on v's id; the debouncing
    // wrapper drops a second tap arriving before clicks are re-enabled.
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
    Activity_DxfRelationAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.listView = null;
    target.tvCoorType = null;
    target.tvCenterLon = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}

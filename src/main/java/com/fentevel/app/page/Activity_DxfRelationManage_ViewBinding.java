/*
 * Binds an Activity_DxfRelationManage's title bar, the add, modify and delete text views, the
 * bottom bar, the list and the empty-content layout, and routes clicks on the three text views to
 * the activity's onClick(View). The clickable views are also cast and stored as activity fields,
 * so the activity can reach them as TextViews. Each lookup throws IllegalStateException if the id
 * is missing or the view has the wrong class. unbind() works once: it clears seven fields, then
 * removes three listeners.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_DxfRelationManage_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() sees that and throws.
   */
  private Activity_DxfRelationManage target;

  private View viewTvAdd;

  private View viewTvModify;

  private View viewTvDelete;

  @UiThread
  public Activity_DxfRelationManage_ViewBinding(Activity_DxfRelationManage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_DxfRelationManage_ViewBinding(final Activity_DxfRelationManage target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The description names both the field and the method, so if tv_add is missing the exception
    // message reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // All three listeners share the debounced onClick; the activity tells them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    viewTvModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The field llNoContent maps to the id no_content and must be a LinearLayout, or castView
    // throws.
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_DxfRelationManage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAdd = null;
    target.tvModify = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.listView = null;
    target.llNoContent = null;

    // Removing each listener drops the anonymous listener's hold on the activity.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}

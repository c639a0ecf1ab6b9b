/*
 * Binds the views of Activity_QuickLableMarkerAttribute with ButterKnife. The two-argument
 * constructor finds each required view under a root view and stores it in the activity's fields.
 * It gives six views debounced click listeners that all call the activity's onViewClicked with the
 * clicked view. Those six views are also kept here so unbind can remove their listeners. unbind
 * may run only once and leaves the activity's view fields null.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class Activity_QuickLableMarkerAttribute_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here makes a repeated unbind throw.
   */
  private Activity_QuickLableMarkerAttribute target;

  /**
   * The six View fields record every view that got a click listener; only the icon row and the
   * show row are also exposed to the activity as fields.
   */
  private View lableIconView;

  private View showView;

  private View deleteView;

  private View saveView;

  private View lableFolderView;

  private View navigationView;

  @UiThread
  public Activity_QuickLableMarkerAttribute_ViewBinding(
      Activity_QuickLableMarkerAttribute target) {
    // Searches the decor view, so all ids must be present in the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_QuickLableMarkerAttribute_ViewBinding(
      final Activity_QuickLableMarkerAttribute target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // A missing id or a view of the wrong type makes this throw, and the quoted field name appears
    // in the error.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPosition'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivLableIcon = Utils.findRequiredViewAsType(source, R.id.iv_lable_icon, "field 'ivLableIcon'", ImageView.class);
    // The icon row is looked up once as a View, cast for the rlLableIcon field, and the same view
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_lable_icon, "field 'rlLableIcon' and method 'onViewClicked'");
    target.rlLableIcon = Utils.castView(view, R.id.rl_lable_icon, "field 'rlLableIcon'", RelativeLayout.class);
    lableIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbShow = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'sbShow'", SwitchButton.class);
    target.sbShowTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'sbShowTitle'", SwitchButton.class);
    // The show row, like the icon row, is both a field and a click source; a tap anywhere on the
    // row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_show, "field 'rlShow' and method 'onViewClicked'");
    target.rlShow = Utils.castView(view, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    // Delete, save, folder row and navigation are click targets only, so their views live solely
    // in this binding's fields.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    deleteView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one action runs
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lable_folder, "method 'onViewClicked'");
    lableFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onViewClicked'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_QuickLableMarkerAttribute target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.tvPosition = null;
    target.tv1 = null;
    target.ivLableIcon = null;
    target.rlLableIcon = null;
    target.sbShow = null;
    target.sbShowTitle = null;
    target.rlShow = null;
    target.tvCreateTime = null;
    target.tvModifyTime = null;
    target.tvFolderName = null;

    // Listeners are detached before the references are cleared, because each anonymous listener
    // keeps the activity reachable.
    lableIconView.setOnClickListener(null);
    lableIconView = null;
    showView.setOnClickListener(null);
    showView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    lableFolderView.setOnClickListener(null);
    lableFolderView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}

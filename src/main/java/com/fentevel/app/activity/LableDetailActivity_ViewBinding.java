/*
 * Binds LableDetailActivity's views. It finds each view by id in the source, fills the activity's
 * fields, and sends clicks on the save type row, the level row and the save button to
 * onViewClicked through debouncing listeners. Those three views are also kept here so unbind can
 * detach their listeners after clearing the fields. unbind may run only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class LableDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null so that a second call is rejected.
   */
  private LableDetailActivity target;

  /**
   * Kept for unbind, which must clear the click listeners these views hold.
   */
  private View rlSaveTypeView;

  private View rlShowLevelView;

  private View btnSaveView;

  @UiThread
  public LableDetailActivity_ViewBinding(LableDetailActivity target) {
    // Searches the whole decor view of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LableDetailActivity_ViewBinding(final LableDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The same view becomes both the field and a click target; castView checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_save_type, "field 'rlSaveType' and method 'onViewClicked'");
    target.rlSaveType = Utils.castView(view, R.id.rl_save_type, "field 'rlSaveType'", RelativeLayout.class);
    rlSaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_level, "field 'rlShowLevel' and method 'onViewClicked'");
    target.rlShowLevel = Utils.castView(view, R.id.rl_show_level, "field 'rlShowLevel'", RelativeLayout.class);
    rlShowLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only. The switch's listener is set by the activity in
    // addListener.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LableDetailActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlSaveType = null;
    target.rlShowLevel = null;
    target.btnSave = null;
    target.etTitle = null;
    target.etDescription = null;
    target.tvLevel = null;
    target.switchView = null;

    // The listeners capture the activity, so detaching them drops the views' hold on it.
    rlSaveTypeView.setOnClickListener(null);
    rlSaveTypeView = null;
    rlShowLevelView.setOnClickListener(null);
    rlShowLevelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

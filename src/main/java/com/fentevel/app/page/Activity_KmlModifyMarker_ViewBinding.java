/*
 * Binds the marker editing screen with the same ids, field types and click wiring as the quick
 * marker binding. It stores the text fields, label, icon, coordinate texts, save type container
 * and two switches in the activity. The icon change row and the save button are cast into fields
 * and also forward clicks to onViewClicked. unbind nulls all twelve activity fields, then detaches
 * both listeners using the views this binding kept.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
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

public class Activity_KmlModifyMarker_ViewBinding implements Unbinder {
  private Activity_KmlModifyMarker activity;

  /**
   * Kept so unbind can still reach the icon row after activity.rlIconChange is set to null.
   */
  private View rlIconChangeView;

  /**
   * A second reference to the save button, held for listener removal once activity.btnSave is
   * cleared.
   */
  private View btnSaveView;

  @UiThread
  public Activity_KmlModifyMarker_ViewBinding(Activity_KmlModifyMarker activity) {
    // Searches the whole window, so the activity must have set its content view first or the
    // required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_KmlModifyMarker_ViewBinding(final Activity_KmlModifyMarker activity, View source) {
    this.activity = activity;
    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    activity.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    activity.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // A single lookup feeds both the RelativeLayout field and the debounced click handler.
    view = Utils.findRequiredView(source, R.id.rl_icon_change, "field 'rlIconChange' and method 'onViewClicked'");
    activity.rlIconChange = Utils.castView(view, R.id.rl_icon_change, "field 'rlIconChange'", RelativeLayout.class);
    rlIconChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.rlSaveType = Utils.findRequiredViewAsType(source, R.id.rl_save_type, "field 'rlSaveType'", RelativeLayout.class);
    activity.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    // castView checks that the view with id btn_save really is a Button before it is stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    activity.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops clicks that come before the main thread has handled the
    // previous one, so one tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    activity.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    activity.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    activity.switchViewTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'switchViewTitle'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_KmlModifyMarker activity = this.activity;
    // A repeated unbind finds this.activity already null and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
    activity.etTitle = null;
    activity.etDescription = null;
    activity.tv = null;
    activity.rlIconChange = null;
    activity.rlSaveType = null;
    activity.switchView = null;
    activity.btnSave = null;
    activity.ivIcon = null;
    activity.tvLat = null;
    activity.tvLon = null;
    activity.switchViewTitle = null;

    // Detaching happens after the fields are nulled, which is why both views are read from the
    // binding's own fields.
    rlIconChangeView.setOnClickListener(null);
    rlIconChangeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

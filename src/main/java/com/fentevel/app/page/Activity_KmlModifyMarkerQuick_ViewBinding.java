/*
 * Binds the quick marker editing screen. It stores text fields, a label, an icon image, latitude
 * and longitude texts, a save type container and two switches in the activity. Two views, the icon
 * change row and the save button, are both stored as fields and forward clicks to onViewClicked
 * through debouncing listeners. The binding also keeps these two views itself, so unbind can null
 * all activity fields first and still detach both listeners.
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

public class Activity_KmlModifyMarkerQuick_ViewBinding implements Unbinder {
  private Activity_KmlModifyMarkerQuick activity;

  /**
   * Separate from activity.rlIconChange because unbind nulls that field before removing this
   * view's listener.
   */
  private View rlIconChangeView;

  /**
   * Points to the same view as activity.btnSave. It survives the field being nulled so the
   * listener can still be removed.
   */
  private View btnSaveView;

  @UiThread
  public Activity_KmlModifyMarkerQuick_ViewBinding(Activity_KmlModifyMarkerQuick activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_KmlModifyMarkerQuick_ViewBinding(final Activity_KmlModifyMarkerQuick activity,
      View source) {
    this.activity = activity;
    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    activity.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    activity.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The icon change row is found once and then used twice: cast to RelativeLayout for the field,
    // and given the click handler.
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
    // Here the save button is both an activity field and a click target, so its lookup names both
    // uses and castView requires a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    activity.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // This is the same onViewClicked as the icon row. The clicked view passed in is what tells the
    // two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // The icon, coordinates and title switch are bound after both listeners. A missing id among
    // them throws after the listeners are already attached.
    activity.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    activity.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    activity.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    activity.switchViewTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'switchViewTitle'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.activity first makes the null check the guard against unbinding twice.
    Activity_KmlModifyMarkerQuick activity = this.activity;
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

    // Listeners are removed last, through views held by the binding, since the activity fields
    // were nulled above.
    rlIconChangeView.setOnClickListener(null);
    rlIconChangeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

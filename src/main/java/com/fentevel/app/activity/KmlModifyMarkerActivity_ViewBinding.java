/*
 * Connects KmlModifyMarkerActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and wires the icon row and the save button to onViewClicked. unbind
 * reverses all of this. The constructor must run on the UI thread after the activity's content
 * view exists, and unbind may run only once.
 */
package com.fentevel.app.activity;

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

public class KmlModifyMarkerActivity_ViewBinding implements Unbinder {
  private KmlModifyMarkerActivity target;

  /**
   * Kept so unbind can remove the click listener from the icon-change row.
   */
  private View view2131231577;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View view2131230873;

  @UiThread
  public KmlModifyMarkerActivity_ViewBinding(KmlModifyMarkerActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KmlModifyMarkerActivity_ViewBinding(final KmlModifyMarkerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // This view needs both a field and a click handler, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_icon_change, "field 'rlIconChange' and method 'onViewClicked'");
    target.rlIconChange = Utils.castView(view, R.id.rl_icon_change, "field 'rlIconChange'", RelativeLayout.class);
    view2131231577 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not open two icon pickers or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSaveType = Utils.findRequiredViewAsType(source, R.id.rl_save_type, "field 'rlSaveType'", RelativeLayout.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    target.switchViewTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'switchViewTitle'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KmlModifyMarkerActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to the views.
    target.titleBar = null;
    target.etTitle = null;
    target.etDescription = null;
    target.tv = null;
    target.rlIconChange = null;
    target.rlSaveType = null;
    target.switchView = null;
    target.btnSave = null;
    target.ivIcon = null;
    target.tvLat = null;
    target.tvLon = null;
    target.switchViewTitle = null;

    // The listeners hold the activity through target, so they are removed as well.
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}

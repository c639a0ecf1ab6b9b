/*
 * Binds an Activity_DxfRelationPositionAdd's title bar and six EditText inputs, and sends clicks
 * on btn_save to the activity's onClick(View). All lookups happen in the constructor and throw if
 * an id is missing or the view has the wrong class; unbind() runs once and clears them.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_DxfRelationPositionAdd_ViewBinding implements Unbinder {
  private Activity_DxfRelationPositionAdd target;

  /**
   * Held only for unbind(); the activity has no field for btn_save.
   */
  private View viewBtnSave;

  /**
   * Uses the window's decor view, so call it after the content view is set, or the required
   * lookups throw.
   */
  @UiThread
  public Activity_DxfRelationPositionAdd_ViewBinding(Activity_DxfRelationPositionAdd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_DxfRelationPositionAdd_ViewBinding(
      final Activity_DxfRelationPositionAdd target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etLon = Utils.findRequiredViewAsType(source, R.id.et_lon, "field 'etLon'", EditText.class);
    target.etLat = Utils.findRequiredViewAsType(source, R.id.et_lat, "field 'etLat'", EditText.class);
    target.etHight = Utils.findRequiredViewAsType(source, R.id.et_hight, "field 'etHight'", EditText.class);
    target.etCAD_X = Utils.findRequiredViewAsType(source, R.id.et_cad_x, "field 'etCAD_X'", EditText.class);
    target.etCAD_Y = Utils.findRequiredViewAsType(source, R.id.et_cad_y, "field 'etCAD_Y'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    // Debounced, so a quick double tap on save reaches onClick once.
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
    // Nulling target first makes a repeat unbind() throw IllegalStateException.
    Activity_DxfRelationPositionAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etLon = null;
    target.etLat = null;
    target.etHight = null;
    target.etCAD_X = null;
    target.etCAD_Y = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

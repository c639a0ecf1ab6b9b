/*
 * Attaches PositionTransformActivity's title bar, three radio groups, radio buttons, text views
 * and edit texts to their layout ids, and releases them on unbind. There are no click bindings
 * here, so unbind only has to clear the 32 fields, in any order. Each field must exist in the
 * layout with the stated type. Otherwise the constructor throws at the first lookup that fails,
 * before any later field is assigned.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class PositionTransformActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the binding as already released.
   */
  private PositionTransformActivity target;

  @UiThread
  public PositionTransformActivity_ViewBinding(PositionTransformActivity target) {
    // Roots the search at the window's decor view, which holds the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionTransformActivity_ViewBinding(PositionTransformActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view is
    // not of the given class; the quoted field name identifies which binding failed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroupLat = Utils.findRequiredViewAsType(source, R.id.rg_lat, "field 'radioGroupLat'", RadioGroup.class);
    target.radioGroupLon = Utils.findRequiredViewAsType(source, R.id.rg_lon, "field 'radioGroupLon'", RadioGroup.class);
    // Each coordinate-system button gets its own field alongside the groups, so code can check or
    // read a single button without going through its group.
    target.rbGcj02 = Utils.findRequiredViewAsType(source, R.id.rb_gcj02, "field 'rbGcj02'", RadioButton.class);
    target.rbBd09 = Utils.findRequiredViewAsType(source, R.id.rb_bd09, "field 'rbBd09'", RadioButton.class);
    target.rbWgs84 = Utils.findRequiredViewAsType(source, R.id.rb_wgs84, "field 'rbWgs84'", RadioButton.class);
    // The rbLonE and rbLonW pair is mirrored further down by rbLatN and rbLatS, and each block
    // follows the same layout pattern.
    target.rbLonE = Utils.findRequiredViewAsType(source, R.id.rb_lon_e, "field 'rbLonE'", RadioButton.class);
    target.rbLonW = Utils.findRequiredViewAsType(source, R.id.rb_lon_w, "field 'rbLonW'", RadioButton.class);
    target.tvLonDu = Utils.findRequiredViewAsType(source, R.id.tv_lon_du, "field 'tvLonDu'", TextView.class);
    // Edit texts carry a numeric suffix of 1, 2 or 3: a single Du field ends in 1, a Du and Fen
    // pair ends in 2, and a Du, Fen and Miao triple ends in 3. The latitude block below uses the
    // same scheme.
    target.etLonDu1 = Utils.findRequiredViewAsType(source, R.id.et_lon_du1, "field 'etLonDu1'", EditText.class);
    target.etLonDu2 = Utils.findRequiredViewAsType(source, R.id.et_lon_du2, "field 'etLonDu2'", EditText.class);
    target.tvLonFen = Utils.findRequiredViewAsType(source, R.id.tv_lon_fen, "field 'tvLonFen'", TextView.class);
    target.etLonFen2 = Utils.findRequiredViewAsType(source, R.id.et_lon_fen2, "field 'etLonFen2'", EditText.class);
    target.etLonDu3 = Utils.findRequiredViewAsType(source, R.id.et_lon_du3, "field 'etLonDu3'", EditText.class);
    target.etLonFen3 = Utils.findRequiredViewAsType(source, R.id.et_lon_fen3, "field 'etLonFen3'", EditText.class);
    target.tvLonMiao = Utils.findRequiredViewAsType(source, R.id.tv_lon_miao, "field 'tvLonMiao'", TextView.class);
    target.etLonMiao3 = Utils.findRequiredViewAsType(source, R.id.et_lon_miao3, "field 'etLonMiao3'", EditText.class);
    target.rbLatN = Utils.findRequiredViewAsType(source, R.id.rb_lat_n, "field 'rbLatN'", RadioButton.class);
    target.rbLatS = Utils.findRequiredViewAsType(source, R.id.rb_lat_s, "field 'rbLatS'", RadioButton.class);
    target.tvLatDu = Utils.findRequiredViewAsType(source, R.id.tv_lat_du, "field 'tvLatDu'", TextView.class);
    target.etLatDu1 = Utils.findRequiredViewAsType(source, R.id.et_lat_du1, "field 'etLatDu1'", EditText.class);
    target.etLatDu2 = Utils.findRequiredViewAsType(source, R.id.et_lat_du2, "field 'etLatDu2'", EditText.class);
    target.tvLatFen = Utils.findRequiredViewAsType(source, R.id.tv_lat_fen, "field 'tvLatFen'", TextView.class);
    target.etLatFen2 = Utils.findRequiredViewAsType(source, R.id.et_lat_fen2, "field 'etLatFen2'", EditText.class);
    target.etLatDu3 = Utils.findRequiredViewAsType(source, R.id.et_lat_du3, "field 'etLatDu3'", EditText.class);
    // Unlike the longitude ids, the latitude Fen3 and Miao3 ids contain an extra underscore
    // (et_lat_fen_3, et_lat_miao_3); these ids must match the layout exactly, whatever the fields
    // are called.
    target.etLatFen3 = Utils.findRequiredViewAsType(source, R.id.et_lat_fen_3, "field 'etLatFen3'", EditText.class);
    target.tvLatMiao = Utils.findRequiredViewAsType(source, R.id.tv_lat_miao, "field 'tvLatMiao'", TextView.class);
    target.etLatMiao3 = Utils.findRequiredViewAsType(source, R.id.et_lat_miao_3, "field 'etLatMiao3'", EditText.class);
    // The three result text views come from ids ending in _content and are bound to fields ending
    // in Position.
    target.tvGcj02Position = Utils.findRequiredViewAsType(source, R.id.tv_gcj02_content, "field 'tvGcj02Position'", TextView.class);
    target.tvBd09Position = Utils.findRequiredViewAsType(source, R.id.tv_bd09_content, "field 'tvBd09Position'", TextView.class);
    target.tvWgs84Position = Utils.findRequiredViewAsType(source, R.id.tv_wgs84_content, "field 'tvWgs84Position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionTransformActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are released.
    target.titleBar = null;
    target.radioGroup1 = null;
    target.radioGroupLat = null;
    target.radioGroupLon = null;
    target.rbGcj02 = null;
    target.rbBd09 = null;
    target.rbWgs84 = null;
    target.rbLonE = null;
    target.rbLonW = null;
    target.tvLonDu = null;
    target.etLonDu1 = null;
    target.etLonDu2 = null;
    target.tvLonFen = null;
    target.etLonFen2 = null;
    target.etLonDu3 = null;
    target.etLonFen3 = null;
    target.tvLonMiao = null;
    target.etLonMiao3 = null;
    target.rbLatN = null;
    target.rbLatS = null;
    target.tvLatDu = null;
    target.etLatDu1 = null;
    target.etLatDu2 = null;
    target.tvLatFen = null;
    target.etLatFen2 = null;
    target.etLatDu3 = null;
    target.etLatFen3 = null;
    target.tvLatMiao = null;
    target.etLatMiao3 = null;
    target.tvGcj02Position = null;
    target.tvBd09Position = null;
    target.tvWgs84Position = null;
  }
}

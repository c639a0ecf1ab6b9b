/*
 * Fills in the many fields of the coordinate transform activity by ID: radio groups, radio
 * buttons, text labels, number inputs and three result text views. The one-argument constructor
 * searches from the window's decor view. The two-argument constructor looks up each ID in turn,
 * and ButterKnife throws on the first one that is missing or of the wrong type. unbind clears
 * every field and throws if the bindings were already cleared.
 */
package com.fentevel.app.page;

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

public class Activity_PositionTransform_ViewBinding implements Unbinder {
  private Activity_PositionTransform target;

  @UiThread
  public Activity_PositionTransform_ViewBinding(Activity_PositionTransform target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PositionTransform_ViewBinding(Activity_PositionTransform target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Three radio groups: rg_1 holds the rb_gcj02, rb_bd09 and rb_wgs84 buttons by ID, while
    // rg_lat and rg_lon hold the latitude and longitude buttons.
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroupLat = Utils.findRequiredViewAsType(source, R.id.rg_lat, "field 'radioGroupLat'", RadioGroup.class);
    target.radioGroupLon = Utils.findRequiredViewAsType(source, R.id.rg_lon, "field 'radioGroupLon'", RadioGroup.class);
    target.rbGcj02 = Utils.findRequiredViewAsType(source, R.id.rb_gcj02, "field 'rbGcj02'", RadioButton.class);
    target.rbBd09 = Utils.findRequiredViewAsType(source, R.id.rb_bd09, "field 'rbBd09'", RadioButton.class);
    target.rbWgs84 = Utils.findRequiredViewAsType(source, R.id.rb_wgs84, "field 'rbWgs84'", RadioButton.class);
    // The rb_lon_e and rb_lon_w buttons pick between two options of the longitude.
    target.rbLonE = Utils.findRequiredViewAsType(source, R.id.rb_lon_e, "field 'rbLonE'", RadioButton.class);
    target.rbLonW = Utils.findRequiredViewAsType(source, R.id.rb_lon_w, "field 'rbLonW'", RadioButton.class);
    // The longitude inputs come in three sets, keyed by the digit in their IDs. Set 1 is
    // et_lon_du1. Set 2 is et_lon_du2 and et_lon_fen2. Set 3 is et_lon_du3, et_lon_fen3 and
    // et_lon_miao3. The tv_ labels sit between them.
    target.tvLonDu = Utils.findRequiredViewAsType(source, R.id.tv_lon_du, "field 'tvLonDu'", TextView.class);
    target.etLonDu1 = Utils.findRequiredViewAsType(source, R.id.et_lon_du1, "field 'etLonDu1'", EditText.class);
    target.etLonDu2 = Utils.findRequiredViewAsType(source, R.id.et_lon_du2, "field 'etLonDu2'", EditText.class);
    target.tvLonFen = Utils.findRequiredViewAsType(source, R.id.tv_lon_fen, "field 'tvLonFen'", TextView.class);
    target.etLonFen2 = Utils.findRequiredViewAsType(source, R.id.et_lon_fen2, "field 'etLonFen2'", EditText.class);
    target.etLonDu3 = Utils.findRequiredViewAsType(source, R.id.et_lon_du3, "field 'etLonDu3'", EditText.class);
    target.etLonFen3 = Utils.findRequiredViewAsType(source, R.id.et_lon_fen3, "field 'etLonFen3'", EditText.class);
    target.tvLonMiao = Utils.findRequiredViewAsType(source, R.id.tv_lon_miao, "field 'tvLonMiao'", TextView.class);
    target.etLonMiao3 = Utils.findRequiredViewAsType(source, R.id.et_lon_miao3, "field 'etLonMiao3'", EditText.class);
    // The latitude inputs mirror the longitude ones, using the rb_lat_n and rb_lat_s buttons and
    // the same three numbered sets.
    target.rbLatN = Utils.findRequiredViewAsType(source, R.id.rb_lat_n, "field 'rbLatN'", RadioButton.class);
    target.rbLatS = Utils.findRequiredViewAsType(source, R.id.rb_lat_s, "field 'rbLatS'", RadioButton.class);
    target.tvLatDu = Utils.findRequiredViewAsType(source, R.id.tv_lat_du, "field 'tvLatDu'", TextView.class);
    target.etLatDu1 = Utils.findRequiredViewAsType(source, R.id.et_lat_du1, "field 'etLatDu1'", EditText.class);
    target.etLatDu2 = Utils.findRequiredViewAsType(source, R.id.et_lat_du2, "field 'etLatDu2'", EditText.class);
    target.tvLatFen = Utils.findRequiredViewAsType(source, R.id.tv_lat_fen, "field 'tvLatFen'", TextView.class);
    target.etLatFen2 = Utils.findRequiredViewAsType(source, R.id.et_lat_fen2, "field 'etLatFen2'", EditText.class);
    target.etLatDu3 = Utils.findRequiredViewAsType(source, R.id.et_lat_du3, "field 'etLatDu3'", EditText.class);
    // These two IDs carry an extra underscore (et_lat_fen_3, et_lat_miao_3), unlike et_lon_fen3
    // and et_lon_miao3. The field names still follow the plain pattern, so match the ID and not
    // the field name when editing the layout.
    target.etLatFen3 = Utils.findRequiredViewAsType(source, R.id.et_lat_fen_3, "field 'etLatFen3'", EditText.class);
    target.tvLatMiao = Utils.findRequiredViewAsType(source, R.id.tv_lat_miao, "field 'tvLatMiao'", TextView.class);
    target.etLatMiao3 = Utils.findRequiredViewAsType(source, R.id.et_lat_miao_3, "field 'etLatMiao3'", EditText.class);
    // Three output views, one each for the gcj02, bd09 and wgs84 results. Their IDs end in
    // _content while their fields end in Position.
    target.tvGcj02Position = Utils.findRequiredViewAsType(source, R.id.tv_gcj02_content, "field 'tvGcj02Position'", TextView.class);
    target.tvBd09Position = Utils.findRequiredViewAsType(source, R.id.tv_bd09_content, "field 'tvBd09Position'", TextView.class);
    target.tvWgs84Position = Utils.findRequiredViewAsType(source, R.id.tv_wgs84_content, "field 'tvWgs84Position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, because it is nulled before the fields are cleared.
    Activity_PositionTransform target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here in the same order. A field added there
    // must also be added here.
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

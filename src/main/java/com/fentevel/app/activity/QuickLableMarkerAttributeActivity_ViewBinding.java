/*
 * Binds the point-attribute activity's views by id and routes clicks on four views (icon row, show
 * row, share button, save button) to onViewClicked. Each required lookup fails with an exception
 * naming the field if its id is missing or has the wrong type. The four clickable views are kept
 * in this binding's fields so unbind can detach their listeners after nulling the activity's
 * fields. unbind clears the target first, so calling it a second time throws.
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

public class QuickLableMarkerAttributeActivity_ViewBinding implements Unbinder {
  private QuickLableMarkerAttributeActivity target;

  /**
   * Save button, kept only so unbind can remove its listener.
   */
  private View view936;

  /**
   * Share button, kept only so unbind can remove its listener.
   */
  private View view934;

  /**
   * Show row, kept only so unbind can remove its listener.
   */
  private View view933;

  /**
   * Icon row, kept only so unbind can remove its listener.
   */
  private View view932;

  @UiThread
  public QuickLableMarkerAttributeActivity_ViewBinding(QuickLableMarkerAttributeActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLableMarkerAttributeActivity_ViewBinding(final QuickLableMarkerAttributeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_postion, "field 'etPosition'", EditText.class);
    // tv1 is bound here, and the activity only holds it.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivLableIcon = Utils.findRequiredViewAsType(source, R.id.iv_lable_icon, "field 'ivLableIcon'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast to the field type,
    // and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_lable_icon, "field 'rlLableIcon' and method 'onViewClicked'");
    target.rlLableIcon = Utils.castView(view, R.id.rl_lable_icon, "field 'rlLableIcon'", RelativeLayout.class);
    view932 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap starts the icon picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbShow = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'sbShow'", SwitchButton.class);
    target.sbShowTitle = Utils.findRequiredViewAsType(source, R.id.switch_view_title, "field 'sbShowTitle'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_show, "field 'rlShow' and method 'onViewClicked'");
    target.rlShow = Utils.castView(view, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    view933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view936 = view;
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
    QuickLableMarkerAttributeActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer refers to the activity.
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.etPosition = null;
    target.tv1 = null;
    target.ivLableIcon = null;
    target.rlLableIcon = null;
    target.sbShow = null;
    target.sbShowTitle = null;
    target.rlShow = null;
    target.tvCreateTime = null;
    target.tvModifyTime = null;
    target.btnShare = null;

    // Listeners are detached so the views stop calling back into the activity after unbind.
    view932.setOnClickListener(null);
    view932 = null;
    view933.setOnClickListener(null);
    view933 = null;
    view934.setOnClickListener(null);
    view934 = null;
    view936.setOnClickListener(null);
    view936 = null;
  }
}

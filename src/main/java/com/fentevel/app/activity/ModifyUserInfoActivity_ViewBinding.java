/*
 * Connects ModifyUserInfoActivity's annotated fields to the views of its layout and routes clicks
 * on the city, time and commit views to onViewClicked. The constructor looks up every view under
 * one root and assigns it straight into the activity's fields. unbind later clears those fields
 * and detaches the click listeners, and it may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private ModifyUserInfoActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f080470;

  private View view7f080464;

  private View view7f080502;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and it names the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'etName'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_date, "field 'tvBirthday'", TextView.class);
    // One view serves both a field and the click method, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_city_select, "field 'tvCitySelect' and method 'onViewClicked'");
    target.tvCitySelect = Utils.castView(view, R.id.tv_city_select, "field 'tvCitySelect'", TextView.class);
    view7f080464 = view;
    // The debouncing listener drops clicks that arrive before the previous one has finished on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_select, "field 'tvTimeSelect' and method 'onViewClicked'");
    target.tvTimeSelect = Utils.castView(view, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
    view7f080502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQqNumber = Utils.findRequiredViewAsType(source, R.id.et_qq_number, "field 'etQqNumber'", EditText.class);
    target.etSignText = Utils.findRequiredViewAsType(source, R.id.et_signText, "field 'etSignText'", EditText.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rbSecret = Utils.findRequiredViewAsType(source, R.id.rb_secret, "field 'rbSecret'", RadioButton.class);
    // The commit view has no field, only the click method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f080470 = view;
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
    ModifyUserInfoActivity target = this.target;
    // Throws when called twice, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.tvBirthday = null;
    target.tvCitySelect = null;
    target.tvLocationAddress = null;
    target.tvTimeSelect = null;
    target.etQqNumber = null;
    target.etSignText = null;
    target.rg = null;
    target.loadView = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rbSecret = null;

    // Listeners are removed so that the views no longer reference the activity.
    view7f080470.setOnClickListener(null);
    view7f080470 = null;
    view7f080464.setOnClickListener(null);
    view7f080464 = null;
    view7f080502.setOnClickListener(null);
    view7f080502 = null;
  }
}

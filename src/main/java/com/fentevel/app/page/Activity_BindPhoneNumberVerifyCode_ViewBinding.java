/*
 * Wires Activity_BindPhoneNumberVerifyCode to its layout. The constructor finds the title bar,
 * code field, number label and code button, stores them in the activity's fields, and routes
 * clicks on btn_vcode and btn_next to onViewClicked through debounced listeners. unbind reverses
 * this by clearing those fields and listeners, and works only once per binding.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_BindPhoneNumberVerifyCode_ViewBinding implements Unbinder {
  private Activity_BindPhoneNumberVerifyCode target;

  private View viewBtnVcode;

  private View viewBtnNext;

  @UiThread
  public Activity_BindPhoneNumberVerifyCode_ViewBinding(
      Activity_BindPhoneNumberVerifyCode target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_BindPhoneNumberVerifyCode_ViewBinding(
      final Activity_BindPhoneNumberVerifyCode target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etCode'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhoneNumber'", TextView.class);
    // One lookup serves both the field and the click listener; the message names both so that a
    // missing view says which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
    target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", Button.class);
    viewBtnVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_next has no field in the activity, so only its view is kept here, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_BindPhoneNumberVerifyCode target = this.target;
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCode = null;
    target.tvPhoneNumber = null;
    target.btnVcode = null;

    // Listeners are removed so the kept views no longer reference the activity.
    viewBtnVcode.setOnClickListener(null);
    viewBtnVcode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

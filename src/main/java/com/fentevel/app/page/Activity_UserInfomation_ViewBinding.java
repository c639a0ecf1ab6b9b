/*
 * Fills Activity_UserInfomation's eight view fields and routes taps on rl_bind_phonenumber to its
 * onViewClicked. The tapped view is kept in bindPhoneView so unbind can take its listener off.
 * Without that, the listener would still call into the activity after its fields were cleared.
 * unbind clears target first and throws on a second call, then nulls each field and detaches the
 * listener.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Activity_UserInfomation_ViewBinding implements Unbinder {
  private Activity_UserInfomation target;

  /**
   * This is set only in the constructor and read by unbind, so unbind depends on the constructor
   * having completed.
   */
  private View bindPhoneView;

  @UiThread
  public Activity_UserInfomation_ViewBinding(Activity_UserInfomation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserInfomation_ViewBinding(final Activity_UserInfomation target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imUser = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'imUser'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_viptype, "field 'tvVipType'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.ivPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'ivPhoneArrow'", ImageView.class);
    // Fetched as a plain View because only its click is used. The text names the method in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_bind_phonenumber, "method 'onViewClicked'");
    bindPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has cleared, so a
    // quick double tap does not open the bind screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_UserInfomation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imUser = null;
    target.tvNickName = null;
    target.tvPhoneNumber = null;
    target.tvVipType = null;
    target.tvUserId = null;
    target.tvLoginType = null;
    target.ivPhoneArrow = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}

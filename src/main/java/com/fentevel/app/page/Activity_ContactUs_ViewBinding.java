/*
 * Connects the three @BindView fields of Activity_ContactUs to views in a layout tree. It sends
 * clicks on rl_join_qq to onViewClicked, which dispatches on the id to the join flow. unbind nulls
 * the fields, detaches that listener, and may run only once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_ContactUs_ViewBinding implements Unbinder {
  private Activity_ContactUs target;

  /**
   * rl_join_qq has no activity field, so this reference is the only way unbind can reach it to
   * clear the listener.
   */
  private View rlJoinQqView;

  @UiThread
  public Activity_ContactUs_ViewBinding(Activity_ContactUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ContactUs_ViewBinding(final Activity_ContactUs target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_join_qq, "method 'onViewClicked'");
    rlJoinQqView = view;
    // Debounced, so repeated taps before the re-enable runs start the join flow only once.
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
    Activity_ContactUs target = this.target;
    // A second call throws here, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llQq = null;
    target.llWeixin = null;

    rlJoinQqView.setOnClickListener(null);
    rlJoinQqView = null;
  }
}

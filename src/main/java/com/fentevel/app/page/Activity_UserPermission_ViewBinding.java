/*
 * Binds the permission screen's three icon, check and row groups, its agree and disagree controls
 * and two text links into Activity_UserPermission. Seven of these views send clicks to the
 * activity's onViewClicked method. The constructor casts each view by id and type and throws on
 * any missing or mistyped view. unbind nulls all thirteen activity fields and removes the seven
 * listeners, and it can run only once.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class Activity_UserPermission_ViewBinding implements Unbinder {
  /**
   * The seven View fields mirror exactly the views that got a listener, so unbind can remove each
   * listener without going back to the activity.
   */
  private Activity_UserPermission target;

  private View rlLocationView;

  private View rlStoreView;

  private View rlShebeiView;

  private View tvAgreeView;

  private View llDisagreeView;

  private View tvIp1View;

  private View tvIp2View;

  @UiThread
  public Activity_UserPermission_ViewBinding(Activity_UserPermission target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserPermission_ViewBinding(final Activity_UserPermission target, View source) {
    this.target = target;

    View view;
    // rlIcon and ivCheck1 are bound with no listener. In each icon, check and row group, only the
    // row (rl_location, rl_store or rl_shebei) takes clicks.
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    // The debounced listener drops a click that arrives before an earlier debounced click has been
    // released on the main thread. Rapid taps across several rows therefore do not all reach the
    // handler at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the tapped view, so the handler has to tell
        // the three rows, agree, disagree and both links apart by that view.
        target.onViewClicked(v);
      }
    });
    target.rlIcon2 = Utils.findRequiredViewAsType(source, R.id.rl_icon2, "field 'rlIcon2'", RelativeLayout.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_store, "field 'rlStore' and method 'onViewClicked'");
    target.rlStore = Utils.castView(view, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    rlStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIcon3 = Utils.findRequiredViewAsType(source, R.id.rl_icon3, "field 'rlIcon3'", RelativeLayout.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'ivCheck3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shebei, "field 'rlShebei' and method 'onViewClicked'");
    target.rlShebei = Utils.castView(view, R.id.rl_shebei, "field 'rlShebei'", RelativeLayout.class);
    rlShebeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAgree and llDisagree are different widget types, a TextView and a LinearLayout, and
    // casting either to the other type would throw here.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disagree, "field 'llDisagree' and method 'onViewClicked'");
    target.llDisagree = Utils.castView(view, R.id.ll_disagree, "field 'llDisagree'", LinearLayout.class);
    llDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    tvIp2View = view;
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
    Activity_UserPermission target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Thirteen activity fields are cleared, including the six icon and check views that never had
    // listeners.
    target.rlIcon = null;
    target.ivCheck1 = null;
    target.rlLocation = null;
    target.rlIcon2 = null;
    target.ivCheck2 = null;
    target.rlStore = null;
    target.rlIcon3 = null;
    target.ivCheck3 = null;
    target.rlShebei = null;
    target.tvAgree = null;
    target.llDisagree = null;
    target.tvIp1 = null;
    target.tvIp2 = null;

    // Seven listeners are removed, one for each private View reference kept above.
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    rlStoreView.setOnClickListener(null);
    rlStoreView = null;
    rlShebeiView.setOnClickListener(null);
    rlShebeiView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    llDisagreeView.setOnClickListener(null);
    llDisagreeView = null;
    tvIp1View.setOnClickListener(null);
    tvIp1View = null;
    tvIp2View.setOnClickListener(null);
    tvIp2View = null;
  }
}

/*
 * Wires the permission screen's views into a UserPermissionActivity and removes that wiring again.
 * The two-argument constructor looks up each view under a root view and stores it in the
 * activity's fields. It also attaches a debouncing click listener to seven clickable views. All
 * seven forward to the same target.onViewClicked, so the activity must tell them apart by view id.
 * This object keeps its own references to those seven views so that unbind can detach their
 * listeners after the activity's fields have been cleared.
 */
package com.fentevel.app.activity;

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

public class UserPermissionActivity_ViewBinding implements Unbinder {
  private UserPermissionActivity target;

  /**
   * Each of the xxxView fields keeps a clickable view apart from the activity's field for it.
   * unbind nulls the activity fields before it removes the listeners, so it needs these copies to
   * reach the views.
   */
  private View rlLocationView;

  private View rlStoreView;

  private View rlShebeiView;

  private View tvAgreeView;

  private View llDisagreeView;

  private View tvIp1View;

  private View tvIp2View;

  @UiThread
  public UserPermissionActivity_ViewBinding(UserPermissionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPermissionActivity_ViewBinding(final UserPermissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted field name appears in the error. rlIcon and ivCheck1 only
    // receive a view and get no listener.
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    View view;
    // Clickable views are looked up once as a plain View and then cast. That one lookup serves
    // both the activity field and the listener, and the description names both so an error points
    // at either.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before it has been re-enabled.
    // A quick double tap on this row therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlIcon2 = Utils.findRequiredViewAsType(source, R.id.rl_icon2, "field 'rlIcon2'", RelativeLayout.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_store, "field 'rlStore' and method 'onViewClicked'");
    target.rlStore = Utils.castView(view, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    rlStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlIcon3 = Utils.findRequiredViewAsType(source, R.id.rl_icon3, "field 'rlIcon3'", RelativeLayout.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'ivCheck3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shebei, "field 'rlShebei' and method 'onViewClicked'");
    target.rlShebei = Utils.castView(view, R.id.rl_shebei, "field 'rlShebei'", RelativeLayout.class);
    rlShebeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agree, disagree and two tv_ip views follow the same pattern. tvAgree, tvIp1 and tvIp2
    // are cast to TextView and llDisagree to LinearLayout, so changing a view's type in the layout
    // means changing the class passed here.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disagree, "field 'llDisagree' and method 'onViewClicked'");
    target.llDisagree = Utils.castView(view, R.id.ll_disagree, "field 'llDisagree'", LinearLayout.class);
    llDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    tvIp2View = view;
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
    UserPermissionActivity target = this.target;
    // target is read into a local and the field is nulled at once. A second call to unbind
    // therefore throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity must not use
    // them after unbinding.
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

    // Removing the listeners matters because each anonymous listener holds the activity. Without
    // this, the views would keep the activity reachable.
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

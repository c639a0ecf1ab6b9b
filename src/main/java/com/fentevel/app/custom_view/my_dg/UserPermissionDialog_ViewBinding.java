/*
 * Binds a UserPermissionDialog to its layout. Each of four views (tv_ip1, tv_ip2, tv_agree and
 * ll_disagree) is found once, cast and stored in the matching dialog field, and also given a
 * debouncing listener that passes the tapped view to onViewClicked. unbind nulls the four fields,
 * detaches the four listeners and throws if the binding was already cleared.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class UserPermissionDialog_ViewBinding implements Unbinder {
  private UserPermissionDialog target;

  private View ip1View;

  private View ip2View;

  private View agreeView;

  private View disagreeView;

  @UiThread
  public UserPermissionDialog_ViewBinding(UserPermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPermissionDialog_ViewBinding(final UserPermissionDialog target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click source: findRequiredView throws if the id is
    // absent, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    ip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    ip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_disagree is cast to LinearLayout rather than TextView, so the layout's element with that
    // id has to be a LinearLayout or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_disagree, "field 'llDisagree' and method 'onViewClicked'");
    target.llDisagree = Utils.castView(view, R.id.ll_disagree, "field 'llDisagree'", LinearLayout.class);
    disagreeView = view;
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
    // Reading target into a local before nulling lets the following lines still clear the dialog's
    // fields.
    UserPermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIp1 = null;
    target.tvIp2 = null;
    target.tvAgree = null;
    target.llDisagree = null;

    ip1View.setOnClickListener(null);
    ip1View = null;
    ip2View.setOnClickListener(null);
    ip2View = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}

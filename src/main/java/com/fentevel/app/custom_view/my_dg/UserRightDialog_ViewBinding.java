/*
 * Binds a UserRightDialog to its layout. Four views (tv_ip1, tv_ip2, tv_quit and tv_sure) are each
 * found once, cast to TextView and stored in the dialog, and each gets a debouncing listener that
 * forwards the tapped view to onViewClicked. The checkbox cb is only stored. unbind nulls all five
 * fields, detaches the four listeners and throws on a second call.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class UserRightDialog_ViewBinding implements Unbinder {
  private UserRightDialog target;

  private View ip1View;

  private View ip2View;

  private View quitView;

  private View sureView;

  @UiThread
  public UserRightDialog_ViewBinding(UserRightDialog target) {
    // ButterKnife.bind(dialog) lands here and searches the decor view, which holds the layout only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRightDialog_ViewBinding(final UserRightDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_ip1 is missing, and castView throws if it is not a TextView.
    // Either failure stops binding before any later view is wired.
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
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cb gets no click listener here. Its checked changes are handled by the listener the dialog
    // sets in onCreate, so unbind only nulls the field.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local, then nulling the field, makes a repeated unbind throw instead of
    // clearing fields twice.
    UserRightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIp1 = null;
    target.tvIp2 = null;
    target.tvQuit = null;
    target.tvSure = null;
    target.cb = null;

    ip1View.setOnClickListener(null);
    ip1View = null;
    ip2View.setOnClickListener(null);
    ip2View = null;
    quitView.setOnClickListener(null);
    quitView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

/*
 * Connects DeclarDialog to its layout. The two agreement links, quit and accept are each stored in
 * a field and given a debouncing listener that forwards to onViewClicked. The checkbox is only
 * stored. unbind nulls all five fields and removes the four listeners.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class DeclarDialog_ViewBinding implements Unbinder {
  private DeclarDialog target;

  private View tvIp1View;

  private View tvIp2View;

  private View tvQuitView;

  private View tvSureView;

  @UiThread
  public DeclarDialog_ViewBinding(DeclarDialog target) {
    // Looks up ids under the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclarDialog_ViewBinding(final DeclarDialog target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and then cast for its field, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1View = view;
    // The debouncing listener drops extra taps until the main thread has finished handling the
    // first one, so one tap opens one agreement screen.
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
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no click binding; its change listener is attached by the dialog's own
    // initEvent, which runs after binding.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclarDialog target = this.target;
    // A cleared target marks an earlier unbind, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIp1 = null;
    target.tvIp2 = null;
    target.tvQuit = null;
    target.tvSure = null;
    target.cb = null;

    // Only the four clickable views were kept, so only they need their listeners cleared; the
    // checkbox listener is left as the dialog set it.
    tvIp1View.setOnClickListener(null);
    tvIp1View = null;
    tvIp2View.setOnClickListener(null);
    tvIp2View = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

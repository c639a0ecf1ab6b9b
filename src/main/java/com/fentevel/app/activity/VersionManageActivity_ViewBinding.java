/*
 * Binds VersionManageActivity's title bar, two version texts and loading view, and routes taps on
 * iv_update to onViewClicked. unbind clears the fields and detaches the listener.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

public class VersionManageActivity_ViewBinding implements Unbinder {
  private VersionManageActivity target;

  private View ivUpdateView;

  @UiThread
  public VersionManageActivity_ViewBinding(VersionManageActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionManageActivity_ViewBinding(final VersionManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvServiceVersion = Utils.findRequiredViewAsType(source, R.id.tv_service_version, "field 'tvServiceVersion'", TextView.class);
    // loadView must be a LoadingView in the layout. Any missing id or wrong type makes these
    // lookups throw.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    View view;
    // iv_update has no field in the activity. It is found only to attach the listener and is kept
    // in ivUpdateView so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_update, "method 'onViewClicked'");
    ivUpdateView = view;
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
    VersionManageActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.tvServiceVersion = null;
    target.loadView = null;

    // Removing the listener releases the activity reference held by the anonymous listener.
    ivUpdateView.setOnClickListener(null);
    ivUpdateView = null;
  }
}

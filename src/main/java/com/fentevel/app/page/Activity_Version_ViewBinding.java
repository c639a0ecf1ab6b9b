/*
 * Binds the version screen's title bar, two version text views and a loading view into
 * Activity_Version. A click on the update icon goes to the activity's onViewClicked method. unbind
 * clears the four fields and that one listener, and throws if it is called twice.
 */
package com.fentevel.app.page;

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

public class Activity_Version_ViewBinding implements Unbinder {
  private Activity_Version target;

  private View ivUpdateView;

  @UiThread
  public Activity_Version_ViewBinding(Activity_Version target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Version_ViewBinding(final Activity_Version target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvServiceVersion = Utils.findRequiredViewAsType(source, R.id.tv_service_version, "field 'tvServiceVersion'", TextView.class);
    // loadView must be the library's LoadingView type at R.id.loadView, or the cast throws during
    // construction.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    // iv_update is bound only for its click, so the activity has no field for it and only
    // ivUpdateView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_update, "method 'onViewClicked'");
    ivUpdateView = view;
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
    Activity_Version target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.tvServiceVersion = null;
    target.loadView = null;

    // Removing this listener drops the activity reference it captured through target.
    ivUpdateView.setOnClickListener(null);
    ivUpdateView = null;
  }
}

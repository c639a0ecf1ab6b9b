/*
 * Binds the title bar and list view of Activity_CustionMapSource from a layout tree, and routes
 * clicks on ll_hand and ll_saoyisao to its onViewClicked. Neither clickable view is an activity
 * field, so both are held here. unbind nulls the two fields and then removes both listeners
 * through these references.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_CustionMapSource_ViewBinding implements Unbinder {
  private Activity_CustionMapSource target;

  private View llHandView;

  private View llSaoyisaoView;

  @UiThread
  public Activity_CustionMapSource_ViewBinding(Activity_CustionMapSource target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CustionMapSource_ViewBinding(final Activity_CustionMapSource target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // findRequiredView throws if ll_hand is absent, so a layout without it fails at construction
    // rather than leaving the click unbound.
    view = Utils.findRequiredView(source, R.id.ll_hand, "method 'onViewClicked'");
    llHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saoyisao, "method 'onViewClicked'");
    llSaoyisaoView = view;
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
    Activity_CustionMapSource target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;

    // Both listeners capture target, so detaching them drops the views' path back to the activity.
    llHandView.setOnClickListener(null);
    llHandView = null;
    llSaoyisaoView.setOnClickListener(null);
    llSaoyisaoView = null;
  }
}

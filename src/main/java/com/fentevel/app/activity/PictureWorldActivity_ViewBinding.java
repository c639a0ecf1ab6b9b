/*
 * Binds PictureWorldActivity's list view, title bar and refresh view by layout id in the
 * constructor, and unbind releases the same three fields.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class PictureWorldActivity_ViewBinding implements Unbinder {
  private PictureWorldActivity target;

  @UiThread
  public PictureWorldActivity_ViewBinding(PictureWorldActivity target) {
    // Searches from the window's decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureWorldActivity_ViewBinding(PictureWorldActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureWorldActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.XRefreshView = null;
  }
}

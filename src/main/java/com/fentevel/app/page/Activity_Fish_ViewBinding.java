/*
 * Binds Activity_Fish's title bar, list view and empty-state layout by id; the no_content view
 * goes into the field llNoContent. Unbind clears all three fields and throws on a second call.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_Fish_ViewBinding implements Unbinder {
  private Activity_Fish target;

  @UiThread
  public Activity_Fish_ViewBinding(Activity_Fish target) {
    // Uses the decor view as the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Fish_ViewBinding(Activity_Fish target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Fish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.llNoContent = null;
  }
}

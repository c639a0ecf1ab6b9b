/*
 * Fills in three view fields of the trackers activity by ID: the list, the title bar and the
 * empty-content layout. The one-argument form searches from the window's decor view. unbind nulls
 * the three fields and throws if it is called a second time.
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

public class Activity_MyTrackers_ViewBinding implements Unbinder {
  private Activity_MyTrackers target;

  @UiThread
  public Activity_MyTrackers_ViewBinding(Activity_MyTrackers target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MyTrackers_ViewBinding(Activity_MyTrackers target, View source) {
    this.target = target;

    // The layout must contain an ID named listview, not list_view. A missing ID makes ButterKnife
    // throw here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MyTrackers target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.noContent = null;
  }
}

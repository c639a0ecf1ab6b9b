/*
 * Links the fields of the promote-order activity to the views in its layout by ID, and releases
 * them again. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each ID and assigns it to a field. unbind nulls those fields and drops the
 * target, so calling it a second time throws.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.fentevel.app.R;

public class Activity_MyPromoteOrderManage_ViewBinding implements Unbinder {
  private Activity_MyPromoteOrderManage target;

  @UiThread
  public Activity_MyPromoteOrderManage_ViewBinding(Activity_MyPromoteOrderManage target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MyPromoteOrderManage_ViewBinding(Activity_MyPromoteOrderManage target,
      View source) {
    this.target = target;

    // ButterKnife throws if the ID is not found or has the wrong type. The quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MyPromoteOrderManage target = this.target;
    // The target is the marker of a live binding. Once it is null, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so this binding does not keep the activity
    // alive.
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.llNoContent = null;
  }
}

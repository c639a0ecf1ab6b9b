/*
 * Binds LableIconsActivity's views: it finds the title bar and the grid view by id and assigns
 * them to the activity's fields. unbind clears both fields and may run only once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class LableIconsActivity_ViewBinding implements Unbinder {
  private LableIconsActivity target;

  @UiThread
  public LableIconsActivity_ViewBinding(LableIconsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LableIconsActivity_ViewBinding(LableIconsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'myGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LableIconsActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.myGridView = null;
  }
}

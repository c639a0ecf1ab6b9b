/*
 * Binder that assigns the fragment's list view and layout from the given root view and clears both
 * fields in unbind; there are no listeners to detach.
 */
package com.fentevel.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class MapUseFragment_ViewBinding implements Unbinder {
  private MapUseFragment target;

  @UiThread
  public MapUseFragment_ViewBinding(MapUseFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llweihunzhong = Utils.findRequiredViewAsType(source, R.id.ll_weihuzhong, "field 'llweihunzhong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapUseFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.llweihunzhong = null;
  }
}

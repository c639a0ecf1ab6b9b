/*
 * Connects StreetRecommentListFragment.gridView to the R.id.grid_view view under the given root.
 * The constructor looks the view up and assigns it, and fails if the view is absent or is not a
 * GridView. unbind clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class StreetRecommentListFragment_ViewBinding implements Unbinder {
  private StreetRecommentListFragment target;

  @UiThread
  public StreetRecommentListFragment_ViewBinding(StreetRecommentListFragment target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetRecommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}

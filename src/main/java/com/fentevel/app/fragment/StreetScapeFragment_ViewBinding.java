/*
 * Looks up the fragment's four shadow images and list view in an inflated view, assigns them to
 * its fields, and clears those fields again on unbind.
 */
package com.fentevel.app.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.yinglan.shadowimageview.ShadowImageView;

public class StreetScapeFragment_ViewBinding implements Unbinder {
  private StreetScapeFragment target;

  @UiThread
  public StreetScapeFragment_ViewBinding(StreetScapeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.shadow1 = Utils.findRequiredViewAsType(source, R.id.shadow1, "field 'shadow1'", ShadowImageView.class);
    target.shadow2 = Utils.findRequiredViewAsType(source, R.id.shadow2, "field 'shadow2'", ShadowImageView.class);
    target.shadow3 = Utils.findRequiredViewAsType(source, R.id.shadow3, "field 'shadow3'", ShadowImageView.class);
    target.shadow4 = Utils.findRequiredViewAsType(source, R.id.shadow4, "field 'shadow4'", ShadowImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetScapeFragment target = this.target;
    // Nulling target before clearing makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the fragment object lives on.
    target.shadow1 = null;
    target.shadow2 = null;
    target.shadow3 = null;
    target.shadow4 = null;
    target.mListView = null;
  }
}

/*
 * Connects CollectDialog to its layout. The constructor looks up the four clickable views, stores
 * the two LinearLayouts in the dialog's fields, and sends every click to the dialog's
 * onViewClicked. Each found view is kept so that unbind can later remove its listener and drop the
 * references.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class CollectDialog_ViewBinding implements Unbinder {
  private CollectDialog target;

  private View llCheckView;

  private View llDetailView;

  private View llShareView;

  private View ivCloseView;

  @UiThread
  public CollectDialog_ViewBinding(CollectDialog target) {
    // Searches the dialog's whole window decor view, so the content view must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectDialog_ViewBinding(final CollectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share and close have no field in the dialog, so only their views are kept, to clear the
    // listeners later.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    CollectDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCheck = null;
    target.llDetail = null;

    // Clearing each listener drops the anonymous listener that holds the dialog, so the views no
    // longer keep it reachable.
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

/*
 * Binds the quick-edit popup's five action rows and two caption texts from a root view. Every row
 * is wired to the dialog's single onViewClicked through its own debouncing listener, so the
 * clicked view's id decides the action. Each row is also kept here so unbind can detach its
 * listener. unbind nulls the dialog's seven fields and then the five listeners, and throws if it
 * is called twice. A constructor may run only after the layout is inflated, because every lookup
 * is required.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class LableQuickEidtDialog_ViewBinding implements Unbinder {
  private LableQuickEidtDialog target;

  /**
   * Kept apart from the dialog's fields because unbind nulls those first and still needs these
   * views to remove the listeners.
   */
  private View llEditIconView;
  private View llDeleteView;
  private View llEidtProperView;
  private View llNavigationView;
  private View llSyncDataView;

  @UiThread
  public LableQuickEidtDialog_ViewBinding(LableQuickEidtDialog target) {
    // Uses the window's decor view as the lookup root, which works once the dialog's onCreate has
    // called setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LableQuickEidtDialog_ViewBinding(final LableQuickEidtDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ll_edit_icon, "field 'llEditIcon' and method 'onViewClicked'");
    target.llEditIcon = Utils.castView(view, R.id.ll_edit_icon, "field 'llEditIcon'", LinearLayout.class);
    llEditIconView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, keeping
    // a double tap from running an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eidt_proper, "field 'llEidtProper' and method 'onViewClicked'");
    target.llEidtProper = Utils.castView(view, R.id.ll_eidt_proper, "field 'llEidtProper'", LinearLayout.class);
    llEidtProperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
    target.llNavigation = Utils.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sync_data, "field 'llSyncData' and method 'onViewClicked'");
    target.llSyncData = Utils.castView(view, R.id.ll_sync_data, "field 'llSyncData'", LinearLayout.class);
    llSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two captions are looked up without listeners, so no view needs to be saved for them.
    target.tvEditIcon = Utils.findRequiredViewAsType(source, R.id.tv_edit_icon, "field 'tvEditIcon'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LableQuickEidtDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.llEditIcon = null;
    target.llDelete = null;
    target.llEidtProper = null;
    target.llNavigation = null;
    target.llSyncData = null;
    target.tvEditIcon = null;
    target.tvNavigation = null;

    llEditIconView.setOnClickListener(null);
    llEditIconView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llEidtProperView.setOnClickListener(null);
    llEidtProperView = null;
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
    llSyncDataView.setOnClickListener(null);
    llSyncDataView = null;
  }
}

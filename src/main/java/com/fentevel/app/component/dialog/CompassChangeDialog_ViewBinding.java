/*
 * Connects CompassChangeDialog's views for ButterKnife.bind. It finds the nine compass items in
 * the dialog's view tree, stores the first six in the dialog's RelativeLayout fields, and gives
 * every item a debounced click listener that forwards to onViewClicked. Each item view is kept in
 * its own field so unbind can later detach the listeners. unbind clears the fields and listeners
 * and may run only once, after which target stays null.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class CompassChangeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private CompassChangeDialog target;

  /**
   * Held only so unbind can remove this item's click listener.
   */
  private View view2131296671;

  private View view2131296672;

  private View view2131296673;

  private View view2131296674;

  private View view2131296675;

  private View view2131296676;

  private View view2131296677;

  private View view2131296678;

  private View view2131296679;

  @UiThread
  public CompassChangeDialog_ViewBinding(CompassChangeDialog target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompassChangeDialog_ViewBinding(final CompassChangeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // the layout, so a missing item fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.rl_compass1, "field 'rlCompass1' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning the field, and
    // throws IllegalStateException if it is not.
    target.rlCompass1 = Utils.castView(view, R.id.rl_compass1, "field 'rlCompass1'", RelativeLayout.class);
    view2131296671 = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runnable,
    // posted to the main thread, has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass2, "field 'rlCompass2' and method 'onViewClicked'");
    target.rlCompass2 = Utils.castView(view, R.id.rl_compass2, "field 'rlCompass2'", RelativeLayout.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass3, "field 'rlCompass3' and method 'onViewClicked'");
    target.rlCompass3 = Utils.castView(view, R.id.rl_compass3, "field 'rlCompass3'", RelativeLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass4, "field 'rlCompass4' and method 'onViewClicked'");
    target.rlCompass4 = Utils.castView(view, R.id.rl_compass4, "field 'rlCompass4'", RelativeLayout.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass5, "field 'rlCompass5' and method 'onViewClicked'");
    target.rlCompass5 = Utils.castView(view, R.id.rl_compass5, "field 'rlCompass5'", RelativeLayout.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass6, "field 'rlCompass6' and method 'onViewClicked'");
    target.rlCompass6 = Utils.castView(view, R.id.rl_compass6, "field 'rlCompass6'", RelativeLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Items 7 to 9 have no field in the dialog, so only the listener is attached and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_compass7, "method 'onViewClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass8, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compass9, "method 'onViewClicked'");
    view2131296679 = view;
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
    CompassChangeDialog target = this.target;
    // A second unbind call fails here instead of reaching the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six stored fields are nulled; items 7 to 9 were never stored on the dialog.
    target.rlCompass1 = null;
    target.rlCompass2 = null;
    target.rlCompass3 = null;
    target.rlCompass4 = null;
    target.rlCompass5 = null;
    target.rlCompass6 = null;

    // Removing each listener drops the reference from the view back to the dialog through the
    // anonymous listener.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}

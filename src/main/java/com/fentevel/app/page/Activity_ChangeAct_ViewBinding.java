/*
 * Binds Activity_ChangeAct's title bar and attaches a debounced click listener to each of the four
 * rows ll_moon, ll_huoxing, ll_jinxing and ll_shuixing. All four forward to onViewClicked, which
 * tells them apart by view id. Each row view is kept in its own field so unbind can remove its
 * listener. unbind also clears titleBar and throws on a second call.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_ChangeAct_ViewBinding implements Unbinder {
  private Activity_ChangeAct target;

  private View viewMoon;

  private View viewHuoxing;

  private View viewJinxing;

  private View viewShuixing;

  @UiThread
  public Activity_ChangeAct_ViewBinding(Activity_ChangeAct target) {
    // Searches the window's decor view for all four rows and the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ChangeAct_ViewBinding(final Activity_ChangeAct target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The rows have no activity fields, so the message for a missing id names only the method.
    view = Utils.findRequiredView(source, R.id.ll_moon, "method 'onViewClicked'");
    viewMoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huoxing, "method 'onViewClicked'");
    viewHuoxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jinxing, "method 'onViewClicked'");
    viewJinxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuixing, "method 'onViewClicked'");
    viewShuixing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ChangeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first lets the check above catch repeated unbinds.
    this.target = null;

    target.titleBar = null;

    // Each row's listener references the activity, so it is removed before the view reference is
    // dropped.
    viewMoon.setOnClickListener(null);
    viewMoon = null;
    viewHuoxing.setOnClickListener(null);
    viewHuoxing = null;
    viewJinxing.setOnClickListener(null);
    viewJinxing = null;
    viewShuixing.setOnClickListener(null);
    viewShuixing = null;
  }
}

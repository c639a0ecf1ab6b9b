/*
 * Wires HistoryTodayActivity's views with ButterKnife. The constructor looks up the recycler view
 * and two required RelativeLayouts in the given root view and stores them in the activity's
 * fields. Clicks on both layouts go through debouncing listeners to the activity's single
 * onViewClicked handler. The two clicked views are also kept in their own fields so unbind can
 * detach their listeners later. unbind may run once: it clears the activity fields and listeners,
 * and a second call throws.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class HistoryTodayActivity_ViewBinding implements Unbinder {
  private HistoryTodayActivity target;

  private View view7f080397;

  private View view7f080389;

  @UiThread
  public HistoryTodayActivity_ViewBinding(HistoryTodayActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTodayActivity_ViewBinding(final HistoryTodayActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_yestoday, "field 'rlYestoday' and method 'onViewClicked'");
    target.rlYestoday = Utils.castView(view, R.id.rl_yestoday, "field 'rlYestoday'", RelativeLayout.class);
    view7f080397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_today, "field 'rlToday' and method 'onViewClicked'");
    target.rlToday = Utils.castView(view, R.id.rl_today, "field 'rlToday'", RelativeLayout.class);
    view7f080389 = view;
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
    HistoryTodayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlYestoday = null;
    target.rlToday = null;

    view7f080397.setOnClickListener(null);
    view7f080397 = null;
    view7f080389.setOnClickListener(null);
    view7f080389 = null;
  }
}

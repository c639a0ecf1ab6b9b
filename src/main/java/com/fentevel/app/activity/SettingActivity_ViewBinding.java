/*
 * Binds the settings screen's views into a SettingActivity: it fills the title bar field and three
 * row fields, and routes clicks on all three rows to the activity's single onViewClicked handler.
 * The constructor must run before the activity uses those fields. unbind reverses the work by
 * clearing the fields and detaching the listeners. It may be called only once per binding.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These row references are kept apart from the activity's fields so that unbind can still reach
   * each view and remove the click listener set on it after the activity's fields are nulled.
   */
  private View rlDestoryUserView;

  private View rlSuggestionView;

  private View rlQuitLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Views are searched under the window's decor view, so the activity's layout must already be
    // set as content when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // The description string is what ButterKnife puts into its exception message if the id is
    // absent from the layout, naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_destory_user, "field 'rlDestoryUser' and method 'onViewClicked'");
    target.rlDestoryUser = Utils.castView(view, R.id.rl_destory_user, "field 'rlDestoryUser'", RelativeLayout.class);
    rlDestoryUserView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap on this row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion, "field 'rlSuggestion' and method 'onViewClicked'");
    target.rlSuggestion = Utils.castView(view, R.id.rl_suggestion, "field 'rlSuggestion'", RelativeLayout.class);
    rlSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quit_login, "field 'rlQuitLogin' and method 'onViewClicked'");
    target.rlQuitLogin = Utils.castView(view, R.id.rl_quit_login, "field 'rlQuitLogin'", RelativeLayout.class);
    rlQuitLoginView = view;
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
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlDestoryUser = null;
    target.rlSuggestion = null;
    target.rlQuitLogin = null;

    // Each anonymous listener holds the activity through the captured target, so removing it stops
    // the view from keeping the activity reachable after unbind.
    rlDestoryUserView.setOnClickListener(null);
    rlDestoryUserView = null;
    rlSuggestionView.setOnClickListener(null);
    rlSuggestionView = null;
    rlQuitLoginView.setOnClickListener(null);
    rlQuitLoginView = null;
  }
}

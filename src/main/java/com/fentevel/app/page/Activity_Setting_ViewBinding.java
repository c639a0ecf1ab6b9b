/*
 * Connects the Activity_Setting layout to its activity: the title bar and three rows go into
 * activity fields, and seven rows receive debounced click listeners that all forward to
 * onViewClicked. Three of those rows are both stored and clickable, while the other four are
 * click-only and kept just in this binder. The one-argument constructor binds against the window,
 * and unbind, callable once, nulls the fields and detaches every listener.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_Setting_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound state; it is null after unbind, which makes another unbind throw.
   */
  private Activity_Setting activity;

  /**
   * One private reference per click target, so unbind can reach all seven views after the activity
   * fields are gone.
   */
  private View rlDestoryUserView;

  private View rlSuggestionView;

  private View rlQuitLoginView;

  private View rlAboutUsView;

  private View contactUsView;

  private View rlPersonManifestView;

  private View rlSdkManifestView;

  @UiThread
  public Activity_Setting_ViewBinding(Activity_Setting activity) {
    // Requires the content view to be set already, since every lookup below is required and throws
    // if its id is absent.
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_Setting activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.rlDestoryUser = null;
    activity.rlSuggestion = null;
    activity.rlQuitLogin = null;

    // These private fields are non-null whenever the constructor finished, since each was assigned
    // right after a lookup that throws rather than return null.
    rlDestoryUserView.setOnClickListener(null);
    rlDestoryUserView = null;
    rlSuggestionView.setOnClickListener(null);
    rlSuggestionView = null;
    rlQuitLoginView.setOnClickListener(null);
    rlQuitLoginView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    rlPersonManifestView.setOnClickListener(null);
    rlPersonManifestView = null;
    rlSdkManifestView.setOnClickListener(null);
    rlSdkManifestView = null;
  }

  @UiThread
  public Activity_Setting_ViewBinding(final Activity_Setting activity, View source) {
    this.activity = activity;

    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A single lookup serves both field and listener; the description names both so a failure
    // reports which bindings lost their view.
    view = Utils.findRequiredView(source, R.id.rl_destory_user, "field 'rlDestoryUser' and method 'onViewClicked'");
    activity.rlDestoryUser = Utils.castView(view, R.id.rl_destory_user, "field 'rlDestoryUser'", RelativeLayout.class);
    rlDestoryUserView = view;
    // A tap delivered before the debounce's posted re-enable runs on the main thread is dropped,
    // and that disabled state is shared with the other debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion, "field 'rlSuggestion' and method 'onViewClicked'");
    activity.rlSuggestion = Utils.castView(view, R.id.rl_suggestion, "field 'rlSuggestion'", RelativeLayout.class);
    rlSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quit_login, "field 'rlQuitLogin' and method 'onViewClicked'");
    activity.rlQuitLogin = Utils.castView(view, R.id.rl_quit_login, "field 'rlQuitLogin'", RelativeLayout.class);
    rlQuitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // rl_about_us, contact_us and both manifest rows are click-only and have no activity field.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_manifest, "method 'onViewClicked'");
    rlPersonManifestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sdk_manifest, "method 'onViewClicked'");
    rlSdkManifestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row shares this handler, so onViewClicked has only the view passed in to tell them
        // apart.
        activity.onViewClicked(v);
      }
    });
  }
}

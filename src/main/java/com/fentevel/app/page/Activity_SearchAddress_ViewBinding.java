/*
 * Wires the Activity_SearchAddress layout to its activity: the constructor fills seven view fields
 * and attaches a click listener to eight views, all routed to the activity's single onViewClicked
 * method. Click targets are also kept in private fields so unbind can detach them after the
 * activity fields are nulled. Construction must come first, and unbind may run only once, since
 * the cleared activity reference marks a finished unbind.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Activity_SearchAddress_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means unbind already ran and makes a
   * repeat call throw.
   */
  private Activity_SearchAddress activity;

  /**
   * Holds the clicked view itself rather than relying on the activity's tvHome, so its listener
   * can still be detached after that field is nulled.
   */
  private View tvHomeView;

  private View tvAbroadView;

  private View rlBackView;

  private View llClearHistoryView;

  private View llDiscoveryMoreView;

  private View rlAddressSearchView;

  private View rlSearchView;

  private View tvLatlngSearchView;

  @UiThread
  public Activity_SearchAddress_ViewBinding(Activity_SearchAddress activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_SearchAddress activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference here is what makes any later unbind call fail the null check above.
    this.activity = null;

    activity.rlHead = null;
    activity.editText = null;
    activity.tfAddressHistory = null;
    activity.listView = null;
    activity.tvHome = null;
    activity.tvAbroad = null;
    activity.mGridView = null;

    // Detaching drops the anonymous listeners that capture the activity, so the views no longer
    // reach it through a click handler.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvAbroadView.setOnClickListener(null);
    tvAbroadView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llClearHistoryView.setOnClickListener(null);
    llClearHistoryView = null;
    llDiscoveryMoreView.setOnClickListener(null);
    llDiscoveryMoreView = null;
    rlAddressSearchView.setOnClickListener(null);
    rlAddressSearchView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvLatlngSearchView.setOnClickListener(null);
    tvLatlngSearchView = null;
  }

  @UiThread
  public Activity_SearchAddress_ViewBinding(final Activity_SearchAddress activity, View source) {
    this.activity = activity;

    // Reused for every view that is both stored and clicked, so each listener goes onto the view
    // just looked up.
    View view;
    activity.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHead'", RelativeLayout.class);
    activity.editText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'editText'", EditText.class);
    activity.tfAddressHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tfAddressHistory'", TagFlowLayout.class);
    activity.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // Found as a plain View first and then cast, so one lookup serves both the tvHome field and
    // its listener; castView throws if tv_home is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    activity.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // The debounced listener ignores a click delivered while clicks are disabled, that is, before
    // the re-enable it posts to the main thread has run; that disabled state is shared by all such
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every target calls the same onViewClicked, and the view argument is the only thing
        // telling them apart.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abroad, "field 'tvAbroad' and method 'onViewClicked'");
    activity.tvAbroad = Utils.castView(view, R.id.tv_abroad, "field 'tvAbroad'", TextView.class);
    tvAbroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // rl_back and the views after it are needed only for clicks, so they get no activity field,
    // just the private reference used by unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_history, "method 'onViewClicked'");
    llClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discovery_more, "method 'onViewClicked'");
    llDiscoveryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_search, "method 'onViewClicked'");
    rlAddressSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latlng_search, "method 'onViewClicked'");
    tvLatlngSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }
}

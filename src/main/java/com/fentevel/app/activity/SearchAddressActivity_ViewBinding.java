/*
 * Connects SearchAddressActivity to its layout through ButterKnife. The constructor finds each
 * required view by id, stores it in the activity's fields, and gives six clickable views a
 * DebouncingOnClickListener that passes the tap to onViewClicked. unbind later nulls those fields
 * and removes the listeners, and may be called only once.
 */
package com.fentevel.app.activity;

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

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View tvHomeView;

  private View tvAbroadView;

  private View rlBackView;

  private View llClearHistoryView;

  private View llDiscoveryMoreView;

  private View rlLatlonView;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // With no root view given, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHead'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    // The home and abroad tabs are both a field and a click target, so the view is found once,
    // cast for the field, and kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abroad, "field 'tvAbroad' and method 'onViewClicked'");
    target.tvAbroad = Utils.castView(view, R.id.tv_abroad, "field 'tvAbroad'", TextView.class);
    tvAbroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // The back, clear-history, discovery and coordinate views are click targets only, so no field
    // on the activity is set for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_history, "method 'onViewClicked'");
    llClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discovery_more, "method 'onViewClicked'");
    llDiscoveryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_latlon, "method 'onViewClicked'");
    rlLatlonView = view;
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
    SearchAddressActivity target = this.target;
    // A second call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.etInput = null;
    target.tflSearchHistory = null;
    target.mListView = null;
    target.tvHome = null;
    target.tvAbroad = null;
    target.gridView = null;

    // Removing the listeners drops the references that each anonymous listener holds to the
    // activity.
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
    rlLatlonView.setOnClickListener(null);
    rlLatlonView = null;
  }
}

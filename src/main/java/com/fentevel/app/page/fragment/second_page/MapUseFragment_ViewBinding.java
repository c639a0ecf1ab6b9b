/*
 * Connects MapUseFragment's layout to the fragment. The constructor finds three typed views and
 * the ll_cam row in source, writes them into the fragment's fields, and attaches debounced click
 * listeners to six rows that all forward to target.onViewClicked(v). unbind() undoes this by
 * clearing the fragment's fields and detaching every listener. It must follow the constructor and
 * may run only once; a second call throws.
 */
package com.fentevel.app.page.fragment.second_page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fentevel.app.R;

public class MapUseFragment_ViewBinding implements Unbinder {
  private MapUseFragment target;

  /**
   * These click views are kept here because only ll_cam is also stored on the fragment, and unbind
   * needs each reference to detach its listener.
   */
  private View viewCam;

  private View viewExplore;

  private View viewFish;

  private View viewStreet;

  private View viewHistory;

  private View viewBigPhoto;

  @UiThread
  public MapUseFragment_ViewBinding(final MapUseFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cam, "field 'llCam' and method 'onViewClicked'");
    target.llCam = Utils.castView(view, R.id.ll_cam, "field 'llCam'", LinearLayout.class);
    viewCam = view;
    // The anonymous listener captures target, so the view keeps a reference to the fragment until
    // unbind clears it. The debounce drops a repeat tap that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the rows are not stored on the fragment. Because all six rows call the same
    // onViewClicked, that method has to tell them apart using the clicked view v.
    view = Utils.findRequiredView(source, R.id.ll_explore, "method 'onViewClicked'");
    viewExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fish, "method 'onViewClicked'");
    viewFish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_street, "method 'onViewClicked'");
    viewStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bigphoto, "method 'onViewClicked'");
    viewBigPhoto = view;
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
    MapUseFragment target = this.target;
    // A null target marks the binding as spent, so a repeat call fails here before it touches any
    // view. Clearing this.target on the next line is what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.llCam = null;

    // Detaching each listener removes the captured fragment reference from views that may outlive
    // the fragment.
    viewCam.setOnClickListener(null);
    viewCam = null;
    viewExplore.setOnClickListener(null);
    viewExplore = null;
    viewFish.setOnClickListener(null);
    viewFish = null;
    viewStreet.setOnClickListener(null);
    viewStreet = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewBigPhoto.setOnClickListener(null);
    viewBigPhoto = null;
  }
}

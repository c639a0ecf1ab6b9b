/*
 * Binds the list, back icon, search input, search row and header of an Activity_SearchCollection
 * into its fields, and routes clicks on the back icon and search row to the activity's
 * onViewClicked. unbind nulls the fields, detaches both listeners and throws if called a second
 * time.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class Activity_SearchCollection_ViewBinding implements Unbinder {
  private Activity_SearchCollection activity;

  /**
   * Kept apart from activity.ivBack because unbind nulls that field before it detaches the
   * listener.
   */
  private View ivBackView;

  private View rlSearchView;

  @UiThread
  public Activity_SearchCollection_ViewBinding(Activity_SearchCollection activity) {
    // Passes the decor view, so the layout must be in the window before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    Activity_SearchCollection activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.listview = null;
    activity.ivBack = null;
    activity.etInput = null;
    activity.rlSearch = null;
    activity.llHead = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }

  @UiThread
  public Activity_SearchCollection_ViewBinding(final Activity_SearchCollection activity,
      View source) {
    this.activity = activity;

    View view;
    activity.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // One lookup feeds both the ivBack field and the listener; the description names both uses so
    // an error for a missing iv_back points at each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    activity.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // Clicks delivered before the debounce's posted re-enable has run on the main thread are
    // ignored, so the same dispatch pass cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }
}

/*
 * Connects the download screen's annotated fields to their views by id in the layout, and sends
 * clicks on the area picker row to onViewClicked. The constructor fills every field, failing if a
 * required view is missing or has the wrong type. unbind sets the same fields to null and removes
 * the click listener, so it can run only once for each binding.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class DownLoadMapActivity_ViewBinding implements Unbinder {
  private DownLoadMapActivity target;

  private View rlChooseView;

  @UiThread
  public DownLoadMapActivity_ViewBinding(DownLoadMapActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadMapActivity_ViewBinding(final DownLoadMapActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMapType = Utils.findRequiredViewAsType(source, R.id.tv_map_type, "field 'tvMapType'", TextView.class);
    target.tvSeekbarStart = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_start, "field 'tvSeekbarStart'", TextView.class);
    target.seekbarStart = Utils.findRequiredViewAsType(source, R.id.seekbar_start, "field 'seekbarStart'", SeekBar.class);
    target.llSeekbarStart = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_start, "field 'llSeekbarStart'", RelativeLayout.class);
    target.tvSeekbarEnd = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_end, "field 'tvSeekbarEnd'", TextView.class);
    target.seekbarEnd = Utils.findRequiredViewAsType(source, R.id.seekbar_end, "field 'seekbarEnd'", SeekBar.class);
    target.llSeekbarEnd = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_end, "field 'llSeekbarEnd'", RelativeLayout.class);
    // The same view serves both as the rlChoose field and as the click source, so it is looked up
    // only once.
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onViewClicked'");
    target.rlChoose = Utils.castView(view, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    rlChooseView = view;
    // The debouncing listener filters out repeated rapid clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDownloadArea = Utils.findRequiredViewAsType(source, R.id.tv_download_area, "field 'tvDownloadArea'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_map_title, "field 'etTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadMapActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMapType = null;
    target.tvSeekbarStart = null;
    target.seekbarStart = null;
    target.llSeekbarStart = null;
    target.tvSeekbarEnd = null;
    target.seekbarEnd = null;
    target.llSeekbarEnd = null;
    target.rlChoose = null;
    target.tvDownloadArea = null;
    target.etTitle = null;

    // Removing the listener means the row no longer holds a reference back to the activity.
    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
  }
}

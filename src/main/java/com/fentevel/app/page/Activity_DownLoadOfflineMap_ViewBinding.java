/*
 * Assigns eleven view fields of Activity_DownLoadOfflineMap from a layout tree. These are a title
 * bar, map-type and area labels, a title input, two seek bars each with a label and a
 * RelativeLayout container, and the rl_choose row. rl_choose also sends clicks to the activity's
 * onViewClicked. unbind nulls all eleven fields, detaches that single listener, and throws if
 * called twice.
 */
package com.fentevel.app.page;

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

public class Activity_DownLoadOfflineMap_ViewBinding implements Unbinder {
  private Activity_DownLoadOfflineMap target;

  /**
   * Uncast copy of rl_choose kept for unbind, because target.rlChoose is nulled before the
   * listener is removed.
   */
  private View rlChooseView;

  @UiThread
  public Activity_DownLoadOfflineMap_ViewBinding(Activity_DownLoadOfflineMap target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_DownLoadOfflineMap_ViewBinding(final Activity_DownLoadOfflineMap target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMapType = Utils.findRequiredViewAsType(source, R.id.tv_map_type, "field 'tvMapType'", TextView.class);
    target.tvSeekbarStart = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_start, "field 'tvSeekbarStart'", TextView.class);
    target.seekbarStart = Utils.findRequiredViewAsType(source, R.id.seekbar_start, "field 'seekbarStart'", SeekBar.class);
    // Both seek-bar containers are cast to RelativeLayout; a different view type at these ids
    // makes construction throw.
    target.llSeekbarStart = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_start, "field 'llSeekbarStart'", RelativeLayout.class);
    target.tvSeekbarEnd = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_end, "field 'tvSeekbarEnd'", TextView.class);
    target.seekbarEnd = Utils.findRequiredViewAsType(source, R.id.seekbar_end, "field 'seekbarEnd'", SeekBar.class);
    target.llSeekbarEnd = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_end, "field 'llSeekbarEnd'", RelativeLayout.class);
    // One lookup, then a cast, so the field and the click listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onViewClicked'");
    target.rlChoose = Utils.castView(view, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    rlChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDownloadArea = Utils.findRequiredViewAsType(source, R.id.tv_download_area, "field 'tvDownloadArea'", TextView.class);
    // Lookups match only by id; the description string serves only the failure message, so the
    // field and id names need not agree.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_map_title, "field 'etTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_DownLoadOfflineMap target = this.target;
    // A second unbind throws here, because target is already null.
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

    // Removing the listener last still works because it goes through the private copy, not the
    // nulled activity field.
    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
  }
}

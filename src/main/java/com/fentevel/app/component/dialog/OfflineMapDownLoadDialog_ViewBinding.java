/*
 * Connects an offline-map download dialog to its layout. The constructor looks up the title input,
 * the map-level seek bar and the level label by id and stores them in the dialog's fields. It then
 * sends clicks on the cancel and download views to the dialog's single onViewClicked. unbind
 * undoes all of this and can succeed only once for each binding.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class OfflineMapDownLoadDialog_ViewBinding implements Unbinder {
  private OfflineMapDownLoadDialog target;

  /**
   * These click views have no matching field in the dialog, so they are kept here only so that
   * unbind can detach their listeners.
   */
  private View tvCancelView;
  private View tvDownloadView;

  @UiThread
  public OfflineMapDownLoadDialog_ViewBinding(OfflineMapDownLoadDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineMapDownLoadDialog_ViewBinding(final OfflineMapDownLoadDialog target, View source) {
    this.target = target;

    target.etDownloadTitle = Utils.findRequiredViewAsType(source, R.id.et_download_title, "field 'etDownloadTitle'", EditText.class);
    target.seekbarMapLevel = Utils.findRequiredViewAsType(source, R.id.seekbar_map_level, "field 'seekbarMapLevel'", SeekBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    View view;
    // The description string is only used in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    tvDownloadView = view;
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
    OfflineMapDownLoadDialog target = this.target;
    // target doubles as the already-cleared marker, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDownloadTitle = null;
    target.seekbarMapLevel = null;
    target.tvLevel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}

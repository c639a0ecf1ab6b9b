/*
 * Binds the folder editing screen: the title bar, title text field and switch go into activity
 * fields. A click on the save button is forwarded to the activity's onViewClicked through a
 * debouncing listener. The binding keeps its own reference to the save button because the activity
 * has no field for it. unbind uses that reference to detach the listener and then drops it.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class Activity_KmlFileModifyFoler_ViewBinding implements Unbinder {
  private Activity_KmlFileModifyFoler activity;

  /**
   * This is the only reference to the save button. Without it, unbind could not remove the
   * listener that points back at the activity.
   */
  private View btnSaveView;

  @UiThread
  public Activity_KmlFileModifyFoler_ViewBinding(Activity_KmlFileModifyFoler activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Activity_KmlFileModifyFoler_ViewBinding(final Activity_KmlFileModifyFoler activity,
      View source) {
    this.activity = activity;
    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    activity.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    // This lookup is plain findRequiredView, with no type check, because the view is used only for
    // its click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_KmlFileModifyFoler activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleBar = null;
    activity.etTitle = null;
    activity.switchView = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the released activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

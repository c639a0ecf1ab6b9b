/*
 * Binds Activity_BindPhoneNumber's title bar and count field from the layout and sends btn_next
 * clicks to its onViewClicked through a debounced listener. unbind clears both fields and the
 * listener, and throws if called twice.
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
import com.fentevel.app.R;

public class Activity_BindPhoneNumber_ViewBinding implements Unbinder {
  private Activity_BindPhoneNumber target;

  private View viewBtnNext;

  @UiThread
  public Activity_BindPhoneNumber_ViewBinding(Activity_BindPhoneNumber target) {
    // Uses the window's decor view as the root of the view search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_BindPhoneNumber_ViewBinding(final Activity_BindPhoneNumber target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    // Only the view is kept, since the activity has no field for the next button; unbind needs it
    // to drop the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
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
    Activity_BindPhoneNumber target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.etCount = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

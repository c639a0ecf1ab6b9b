/*
 * Looks up Activity_Suggestion's titleBar and btnCommit in the given view, or in the decor view by
 * default, and assigns them to its fields. If either id is missing or has the wrong type,
 * construction fails. unbind may run only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_Suggestion_ViewBinding implements Unbinder {
  private Activity_Suggestion target;

  @UiThread
  public Activity_Suggestion_ViewBinding(Activity_Suggestion target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Suggestion_ViewBinding(Activity_Suggestion target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Suggestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnCommit = null;
  }
}

/*
 * Connects EntertainmentFigureIntroduceActivity's title bar, content text and two image fields to
 * the views with matching ids under a root view, and clears them on unbind. Each lookup fails with
 * an error naming the field if the view is missing or has the wrong type. Only fields are bound
 * here, because the activity sets the start image's click listener itself.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class EntertainmentFigureIntroduceActivity_ViewBinding implements Unbinder {
  private EntertainmentFigureIntroduceActivity target;

  @UiThread
  public EntertainmentFigureIntroduceActivity_ViewBinding(EntertainmentFigureIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentFigureIntroduceActivity_ViewBinding(EntertainmentFigureIntroduceActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivBegin = Utils.findRequiredViewAsType(source, R.id.iv_begin, "field 'ivBegin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentFigureIntroduceActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
    target.ivVideo = null;
    target.ivBegin = null;
  }
}

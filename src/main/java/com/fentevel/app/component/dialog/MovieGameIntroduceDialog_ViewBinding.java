/*
 * Fills MovieGameIntroduceDialog's four view fields for ButterKnife.bind by looking up each id in
 * the dialog's view tree with a type check. unbind nulls the fields and may run only once.
 */
package com.fentevel.app.component.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class MovieGameIntroduceDialog_ViewBinding implements Unbinder {
  private MovieGameIntroduceDialog target;

  @UiThread
  public MovieGameIntroduceDialog_ViewBinding(MovieGameIntroduceDialog target) {
    // Searches the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieGameIntroduceDialog_ViewBinding(MovieGameIntroduceDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.tvStoryIntroduce = Utils.findRequiredViewAsType(source, R.id.story_introduce, "field 'tvStoryIntroduce'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieGameIntroduceDialog target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tvStoryIntroduce = null;
    target.tvNation = null;
    target.ivLogo = null;
  }
}

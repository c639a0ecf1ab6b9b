/*
 * Binds the eight views of Activity_FishDetail into the activity's fields by id: the title bar,
 * five text views, the picture and the look button. Construction fails if any id is absent or
 * holds a view of another type. No listener is set here, so unbind only nulls the fields, and it
 * throws if called twice.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_FishDetail_ViewBinding implements Unbinder {
  private Activity_FishDetail target;

  @UiThread
  public Activity_FishDetail_ViewBinding(Activity_FishDetail target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_FishDetail_ViewBinding(Activity_FishDetail target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'llLook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_FishDetail target = this.target;
    // Target is nulled before the view fields, so a repeat unbind is caught by this check rather
    // than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.ivPicture = null;
    target.tvType = null;
    target.tvPayType = null;
    target.tvDesc = null;
    target.tvAddress = null;
    target.llLook = null;
  }
}

/*
 * Binds CutPhotoActivity's titleBar and likeView fields to the views with matching ids under a
 * root view and nulls them again on unbind. A lookup fails with an error naming the field if the
 * view is missing or has the wrong type.
 */
package com.fentevel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.cropbitmap.LikeQQCropView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class CutPhotoActivity_ViewBinding implements Unbinder {
  private CutPhotoActivity target;

  @UiThread
  public CutPhotoActivity_ViewBinding(CutPhotoActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutPhotoActivity_ViewBinding(CutPhotoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeQQCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutPhotoActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.likeView = null;
  }
}

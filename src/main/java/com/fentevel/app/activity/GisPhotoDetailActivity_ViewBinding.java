/*
 * Binds the seven views of the photo detail screen into the activity's fields and clears them
 * again on unbind. There are no click handlers here, so unbind only nulls fields, and a second
 * call throws.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class GisPhotoDetailActivity_ViewBinding implements Unbinder {
    private GisPhotoDetailActivity target;

    @UiThread
    public GisPhotoDetailActivity_ViewBinding(GisPhotoDetailActivity target) {
        // The window's decor view is the root searched for every id, so the layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GisPhotoDetailActivity_ViewBinding(GisPhotoDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class, naming the
        // field in the error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // The activity field photoView is filled from the fiv id.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'photoView'", PhotoView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GisPhotoDetailActivity target = this.target;
        // Calling unbind twice finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.photoView = null;
        target.tvAddress = null;
        target.tvPosition = null;
        target.tvHight = null;
        target.tvTime = null;
        target.tvDes = null;
    }
}

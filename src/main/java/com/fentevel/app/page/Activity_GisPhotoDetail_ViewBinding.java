/*
 * Fills eight view fields of Activity_GisPhotoDetail by id. They are the title bar, a PhotoView,
 * and text views for latitude, longitude, height, time and direction, plus an editable description
 * field. The lookups are all required, so a layout missing any id makes binding throw. No
 * listeners are attached, so unbind only nulls the fields and drops the target, after which a
 * further unbind throws.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_GisPhotoDetail_ViewBinding implements Unbinder {
    private Activity_GisPhotoDetail target;

    @UiThread
    public Activity_GisPhotoDetail_ViewBinding(Activity_GisPhotoDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_GisPhotoDetail_ViewBinding(Activity_GisPhotoDetail target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // The PhotoView is found under the id fiv and stored in photoView, so the layout must use
        // that id for the image.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'photoView'", PhotoView.class);
        target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
        target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
        // The field is spelled tvHight while the view id is tv_height. Both must stay as they are,
        // because the field is assigned directly by name.
        target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHight'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etDes'", EditText.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_GisPhotoDetail target = this.target;
        // Reading and clearing the target first means a repeated unbind throws
        // IllegalStateException before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.photoView = null;
        target.tvLat = null;
        target.tvLon = null;
        target.tvHight = null;
        target.tvTime = null;
        target.etDes = null;
        target.tvDirection = null;
    }
}

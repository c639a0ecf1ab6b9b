/*
 * Fills five view fields of Activity_FlyPicture by id: the title bar, the no-content layout, the
 * grid, the search row and the input field. A missing id or wrong view type makes the lookup
 * throw. No click listeners are attached, so unbind only has to null the fields. It also drops the
 * target, which makes any later unbind call throw.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class Activity_FlyPicture_ViewBinding implements Unbinder {
    private Activity_FlyPicture target;

    @UiThread
    public Activity_FlyPicture_ViewBinding(Activity_FlyPicture target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_FlyPicture_ViewBinding(Activity_FlyPicture target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'llNoContent'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'editText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_FlyPicture target = this.target;
        // The target is nulled before the fields are, which turns a repeated unbind into an
        // IllegalStateException rather than a silent second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llNoContent = null;
        target.gridView = null;
        target.llSearch = null;
        target.editText = null;
    }
}

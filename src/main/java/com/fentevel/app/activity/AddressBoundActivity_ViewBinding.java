/*
 * Binds AddressBoundActivity's title bar, list view and loading view from the given root, by
 * default the window's decor view, and fails if any required view is missing or has the wrong
 * type.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;

public class AddressBoundActivity_ViewBinding implements Unbinder {
    private AddressBoundActivity target;

    @UiThread
    public AddressBoundActivity_ViewBinding(AddressBoundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressBoundActivity_ViewBinding(AddressBoundActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
    }

    /**
     * Clears the target first, so a second call throws IllegalStateException, then nulls the three
     * view fields. No click listeners are bound here, so none need removing.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressBoundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.listview = null;
        target.loadingView = null;
    }
}

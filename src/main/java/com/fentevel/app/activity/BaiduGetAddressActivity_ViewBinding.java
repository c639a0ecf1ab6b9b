/*
 * Fills the four view fields of BaiduGetAddressActivity and clears them again. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each id in the given
 * source and fails if a view is missing or has the wrong type. unbind nulls every field, so any
 * later use of those views in the activity sees null, and it may run only once per binding.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class BaiduGetAddressActivity_ViewBinding implements Unbinder {
    private BaiduGetAddressActivity target;

    @UiThread
    public BaiduGetAddressActivity_ViewBinding(BaiduGetAddressActivity target) {
        // The decor view covers the whole window, so every id must be somewhere in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiduGetAddressActivity_ViewBinding(BaiduGetAddressActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llHead'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiduGetAddressActivity target = this.target;
        // Reading target into a local and nulling the field first means a second call fails here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.listview = null;
        target.ivBack = null;
        target.llHead = null;
    }
}

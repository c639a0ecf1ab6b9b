/*
 * Connects a MapDownLoadDialog to its layout. It looks up the title field, the map level seek bar
 * and the level label, stores them in the dialog's fields, and sends taps on the cancel and
 * download views to the dialog's onViewClicked. Build it only after the dialog's content view is
 * set, because every lookup is required and throws when an id is absent. unbind reverses this work
 * once; the binder holds the two clickable views only so it can remove their listeners.
 */
package com.fentevel.app.custom_view.my_dg;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class MapDownLoadDialog_ViewBinding implements Unbinder {
    private MapDownLoadDialog target;

    private View cancelView;
    private View downloadView;

    @UiThread
    public MapDownLoadDialog_ViewBinding(MapDownLoadDialog target) {
        // The window's decor view is the search root, so lookups cover the whole dialog layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapDownLoadDialog_ViewBinding(final MapDownLoadDialog target, View source) {
        this.target = target;

        View view;
        // This throws an exception naming the field if the id is missing or the view is not an
        // EditText, so the field is never left null.
        target.etDownloadTitle = Utils.findRequiredViewAsType(source, R.id.et_download_title, "field 'etDownloadTitle'", EditText.class);
        target.seekbarMapLevel = Utils.findRequiredViewAsType(source, R.id.seekbar_map_level, "field 'seekbarMapLevel'", SeekBar.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // Both buttons share one handler, which tells them apart by view id. The debouncing
        // listener drops a repeat tap that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapDownLoadDialog target = this.target;
        // A second unbind throws here instead of running again against fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDownloadTitle = null;
        target.seekbarMapLevel = null;
        target.tvLevel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}

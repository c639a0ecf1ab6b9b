/*
 * Binds the activity's views and click handlers in the ButterKnife way. The constructor looks up
 * each required view by id under a root view and stores it in the activity's fields. It also
 * routes clicks on seven of those views to onViewClicked through debouncing listeners, and keeps
 * those seven views so unbind can detach them. unbind clears the activity's fields and the
 * listeners, and throws if it is called a second time.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;

public class DrawSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private DrawSettingActivity target;

    /**
     * Views that received click listeners, held only so unbind can remove those listeners.
     */
    private View ivBackView;
    private View llColorPickerView;
    private View llMessureColorPickerView;
    private View llFileAreaView;
    private View llTrackerColorPickerView;
    private View llFileTitleView;
    private View llLableTitleColorPickerView;

    @UiThread
    public DrawSettingActivity_ViewBinding(DrawSettingActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawSettingActivity_ViewBinding(final DrawSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The colour swatches are only used as plain Views, so they are stored without a cast.
        target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
        view = Utils.findRequiredView(source, R.id.ll_color_picker, "field 'llColorPicker' and method 'onViewClicked'");
        target.llColorPicker = Utils.castView(view, R.id.ll_color_picker, "field 'llColorPicker'", LinearLayout.class);
        llColorPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", TextView.class);
        target.seekbarLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_line_width, "field 'seekbarLineWidth'", SeekBar.class);
        target.viewMessureColor = Utils.findRequiredView(source, R.id.view_messure_color, "field 'viewMessureColor'");
        view = Utils.findRequiredView(source, R.id.ll_messure_color_picker, "field 'llMessureColorPicker' and method 'onViewClicked'");
        target.llMessureColorPicker = Utils.castView(view, R.id.ll_messure_color_picker, "field 'llMessureColorPicker'", LinearLayout.class);
        llMessureColorPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMessureWidth = Utils.findRequiredViewAsType(source, R.id.tv_messure_width, "field 'tvMessureWidth'", TextView.class);
        target.seekbarMessureLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_messure_line_width, "field 'seekbarMessureLineWidth'", SeekBar.class);
        // Both switches are bound only as fields with no listener. Their toggling goes through the
        // ll_file_title and ll_file_show_area click handlers.
        target.sbFileTitle = Utils.findRequiredViewAsType(source, R.id.sb_file_title_listener, "field 'sbFileTitle'", SwitchButton.class);
        target.sbFileArea = Utils.findRequiredViewAsType(source, R.id.sb_file_area_listener, "field 'sbFileArea'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_file_show_area, "field 'llFileArea' and method 'onViewClicked'");
        target.llFileArea = Utils.castView(view, R.id.ll_file_show_area, "field 'llFileArea'", LinearLayout.class);
        llFileAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewTrackerColor = Utils.findRequiredView(source, R.id.view_tracker_color, "field 'viewTrackerColor'");
        view = Utils.findRequiredView(source, R.id.ll_tracker_color_picker, "field 'llTrackerColorPicker' and method 'onViewClicked'");
        target.llTrackerColorPicker = Utils.castView(view, R.id.ll_tracker_color_picker, "field 'llTrackerColorPicker'", LinearLayout.class);
        llTrackerColorPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTrackerWidth = Utils.findRequiredViewAsType(source, R.id.tv_tracker_width, "field 'tvTrackerWidth'", TextView.class);
        target.seekbarTrackerLineWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_tracker_line_width, "field 'seekbarTrackerLineWidth'", SeekBar.class);
        target.viewLableTitleColor = Utils.findRequiredView(source, R.id.view_lable_title_color, "field 'viewLableTitleColor'");
        target.tvLableTitleSize = Utils.findRequiredViewAsType(source, R.id.tv_lable_title_size, "field 'tvLableTitleSize'", TextView.class);
        target.seekbarLableSize = Utils.findRequiredViewAsType(source, R.id.seekbar_lable_size, "field 'seekbarLableSize'", SeekBar.class);
        // The activity has no field for this row or for the label title colour row, so only a
        // listener is attached, and the view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_file_title, "method 'onViewClicked'");
        llFileTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lable_title_color_picker, "method 'onViewClicked'");
        llLableTitleColorPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the target first, so a second call finds it null and throws. After that, the
     * activity's view fields are null, and any code that touches them afterward fails with a
     * NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DrawSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.viewColor = null;
        target.llColorPicker = null;
        target.tvWidth = null;
        target.seekbarLineWidth = null;
        target.viewMessureColor = null;
        target.llMessureColorPicker = null;
        target.tvMessureWidth = null;
        target.seekbarMessureLineWidth = null;
        target.sbFileTitle = null;
        target.sbFileArea = null;
        target.llFileArea = null;
        target.viewTrackerColor = null;
        target.llTrackerColorPicker = null;
        target.tvTrackerWidth = null;
        target.seekbarTrackerLineWidth = null;
        target.viewLableTitleColor = null;
        target.tvLableTitleSize = null;
        target.seekbarLableSize = null;

        // The anonymous listeners hold the activity; removing them stops the views from keeping it
        // reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llColorPickerView.setOnClickListener(null);
        llColorPickerView = null;
        llMessureColorPickerView.setOnClickListener(null);
        llMessureColorPickerView = null;
        llFileAreaView.setOnClickListener(null);
        llFileAreaView = null;
        llTrackerColorPickerView.setOnClickListener(null);
        llTrackerColorPickerView = null;
        llFileTitleView.setOnClickListener(null);
        llFileTitleView = null;
        llLableTitleColorPickerView.setOnClickListener(null);
        llLableTitleColorPickerView = null;
    }
}

/*
 * Binds AddLableActivity's views to its fields and routes clicks on the save-type row, the level
 * row and the save button to its onViewClicked. The constructor looks up each id in the given
 * root, by default the window's decor view, and fails if a required view is missing or has the
 * wrong type. unbind later releases the fields and listeners; each instance binds once and can
 * unbind once.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;

public class AddLableActivity_ViewBinding implements Unbinder {
    private AddLableActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View rlSaveTypeClick;
    private View rlShowLevelClick;
    private View btnSaveClick;

    @UiThread
    public AddLableActivity_ViewBinding(AddLableActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLableActivity_ViewBinding(final AddLableActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.rl_save_type, "field 'rlSaveType' and method 'onViewClicked'");
        target.rlSaveType = Utils.castView(view, R.id.rl_save_type, "field 'rlSaveType'", RelativeLayout.class);
        rlSaveTypeClick = view;
        // Butterknife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap on save does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_show_level, "field 'rlShowLevel' and method 'onViewClicked'");
        target.rlShowLevel = Utils.castView(view, R.id.rl_show_level, "field 'rlShowLevel'", RelativeLayout.class);
        rlShowLevelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
    }

    /**
     * Clears the target first, so a second call throws IllegalStateException. It then nulls each
     * bound field and removes the three click listeners, so the views no longer refer to the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddLableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlSaveType = null;
        target.rlShowLevel = null;
        target.btnSave = null;
        target.etTitle = null;
        target.etDescription = null;
        target.tvLevel = null;
        target.switchView = null;

        rlSaveTypeClick.setOnClickListener(null);
        rlSaveTypeClick = null;
        rlShowLevelClick.setOnClickListener(null);
        rlShowLevelClick = null;
        btnSaveClick.setOnClickListener(null);
        btnSaveClick = null;
    }
}

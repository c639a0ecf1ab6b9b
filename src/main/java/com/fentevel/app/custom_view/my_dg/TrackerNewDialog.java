/*
 * Bottom action sheet for one DB_Tracker fixed at construction. onCreate docks the window at the
 * bottom at full width. Every bound tap, including the close icon, first dismisses the sheet.
 * Then, if a listener is set, it routes by view id to onLook, to onExport, or to a second
 * AlertDialog on the activity that leads to onDelete. Each callback receives the same tracker
 * instance. With no listener, every tap only closes the sheet.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Tracker;

/**
 * Action sheet for one saved track: show it on the map, export it or delete it (after a
 * confirmation). Each action closes the sheet before the listener runs.
 */
public class TrackerNewDialog extends Dialog {

    /**
     * The delete confirmation is built on this activity, because the sheet is already dismissed
     * when the confirmation appears.
     */
    private Activity activity;
    /**
     * It is passed unchanged to whichever callback the tap selects.
     */
    private DB_Tracker tracker;

    private OperationListener listener;

    public TrackerNewDialog(Activity activity, DB_Tracker tracker) {
        super(activity);
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tracker);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // When no window is returned, the sheet keeps the default Dialog placement and size.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with height from the content, so the sheet spans the bottom edge only as
            // tall as its rows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.ll_look, R.id.ll_export, R.id.ll_delete, R.id.iv_close})
    public void onViewClicked(View view) {
        // Dismissal comes before the listener check, so every tap closes the sheet whether or not
        // a listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_look:
                listener.onLook(tracker);
                break;
            case R.id.ll_export:
                listener.onExport(tracker);
                break;
            case R.id.ll_delete:
                // Deleting is confirmed first in a separate dialog on the activity; only its
                // "确定" reports onDelete.
                new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要删除当前轨迹记录吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener field is read when the confirm button is tapped,
                                // not when the alert is built, so a later setListener changes who
                                // gets the delete.
                                listener.onDelete(tracker);
                            }
                        })
                        .setNegativeButton("算了", null)
                        .show();
                break;
            // iv_close ends here: the sheet is already dismissed and nothing else happens.
            default:
                break;
        }
    }

    /**
     * The listener is read on each tap; setting null makes every action only close the sheet.
     */
    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    public interface OperationListener {
        void onLook(DB_Tracker tracker);

        void onDelete(DB_Tracker tracker);

        void onExport(DB_Tracker tracker);
    }
}

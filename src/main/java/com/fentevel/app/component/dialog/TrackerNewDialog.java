/*
 * Shows dialog_tracker for one Tracker and turns its four controls into calls on the
 * OnClickListener set by the caller. Look and export go straight through, delete waits for an
 * AlertDialog, and close only dismisses.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.fentevel.app.R;
import com.fentevel.app.bean.Tracker;

/**
 * The old layer's action sheet for a track fetched from the server (bean.Tracker): look, export
 * or delete (after a confirmation), like TrackerDialog.
 */
public class TrackerNewDialog extends Dialog {

    private Activity activity;
    private Tracker tracker;
    /**
     * Set after construction; while it is null, every control only closes the dialog.
     */
    private OnClickListener onClickListener;

    public TrackerNewDialog(Activity activity, Tracker tracker) {
        super(activity);
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tracker);
        // No generated binding exists for this class, so the clicks are wired here.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.ll_look).setOnClickListener(clickListener);
        findViewById(R.id.ll_export).setOnClickListener(clickListener);
        findViewById(R.id.ll_delete).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        // With both flags off, only the four controls can end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void onViewClicked(View view) {
        // Dismisses before dispatching on every click, including iv_close, which then reaches the
        // default case and does nothing more.
        dismiss();
        if (onClickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_look:
                onClickListener.onLook(tracker);
                break;
            case R.id.ll_export:
                onClickListener.onExport(tracker);
                break;
            case R.id.ll_delete:
                // The confirmation is a separate dialog shown after this one is gone; it cannot be
                // cancelled, so only 确定 (delete) or 算了 (nothing) close it.
                new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要删除当前轨迹记录吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the listener field when 确定 is pressed, not when the
                                // confirmation was built.
                                onClickListener.onDelete(tracker);
                            }
                        })
                        .setNegativeButton("算了", null)
                        .show();
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onLook(Tracker tracker);

        void onDelete(Tracker tracker);

        void onExport(Tracker tracker);
    }
}

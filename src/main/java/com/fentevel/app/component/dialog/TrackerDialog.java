/*
 * Offers four actions for one track record (look, export, delete and close) in a dialog that back
 * press and outside touch cannot dismiss. The tracker given to the constructor is passed back to
 * an OnClickListener set with setOnClickListener. Every action dismisses this dialog. The look,
 * export and delete callbacks are skipped when no listener is set.
 */
package com.fentevel.app.component.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.activity.MyTrackerManageActivity;
import com.fentevel.app.bean.TrackerNativeBeanNew;

public class TrackerDialog extends Dialog {

    /**
     * The record that every callback reports; it stays the same for the dialog's lifetime.
     */
    private TrackerNativeBeanNew.Tracker tracker;
    /**
     * Typed as the management activity; the delete confirmation is built on it.
     */
    private MyTrackerManageActivity context;

    public TrackerDialog(MyTrackerManageActivity context, TrackerNativeBeanNew.Tracker tracker) {
        super(context);
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tracker);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @OnClick({R.id.ll_look, R.id.ll_export, R.id.ll_delete, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_look:
                if (onClickListener != null)
                    onClickListener.onLook(tracker);
                dismiss();
                break;
            case R.id.ll_export:
                if (onClickListener != null)
                    onClickListener.onExport(tracker);
                dismiss();
                break;
            case R.id.ll_delete:
                // Delete first asks for confirmation in a separate AlertDialog built on the
                // activity, because this dialog closes right after showing it. The 确定 button calls
                // onDelete, while 算了 only closes the prompt.
                new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要删除当前轨迹记录吗？")
                        .setCancelable(false)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener is null-checked when the button is pressed, the
                                // same way as for look and export.
                                if(onClickListener!=null)
                                    onClickListener.onDelete(tracker);
                            }
                        }).setPositiveButton("算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Dismissing this dialog leaves the confirmation open in its own window, so the
                // delete decision is made after this dialog is gone.
                dismiss();
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each method receives the same tracker that was passed to the constructor.
     */
    public interface OnClickListener {
        void onLook(TrackerNativeBeanNew.Tracker tracker);

        void onExport(TrackerNativeBeanNew.Tracker tracker);

        void onDelete(TrackerNativeBeanNew.Tracker tracker);
    }
}

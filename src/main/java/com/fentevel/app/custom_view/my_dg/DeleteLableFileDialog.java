/*
 * Modal confirmation with no message parameter; all its text comes from its layout. Tapping sure
 * closes it and then calls an optional listener; quit closes it silently. Cancelling by back key
 * and outside touch is off, so these two buttons are the only exits and only sure reports.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

/**
 * Asks whether the selected labels or folders are to be deleted. The dialog closes before the
 * listener runs; "quit" only closes it.
 */
public class DeleteLableFileDialog extends Dialog {

    private Activity activity;

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private DeleteConfirmListener confirmListener;

    public DeleteLableFileDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_lable_file);
        // Bound after setContentView so that the click handler finds tv_quit and tv_sure in the
        // inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            // The dialog is dismissed before the callback, so the listener runs with this dialog
            // already closing.
            case R.id.tv_sure:
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener is read when sure is tapped, so it may be set after show(); with none set, sure
     * behaves like quit.
     */
    public void setConfirmListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * This nested type is separate from DeleteCommonDialog.DeleteConfirmListener even though the
     * method is the same, so an implementation of one cannot be passed to the other.
     */
    public interface DeleteConfirmListener {
        void onConfirm();
    }
}

/*
 * Shows a caller-supplied message in a modal yes/no dialog and calls an optional no-argument
 * listener when the user confirms. The constructor only stores the message; it reaches tvTitle in
 * onCreate, after the views are bound. Cancelling by back key and outside touch is off, so only
 * quit or sure close it.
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
 * Delete confirmation showing the message given to the constructor. The dialog closes before the
 * listener runs.
 */
public class DeleteCommonDialog extends Dialog {

    private Activity activity;
    /**
     * Kept until onCreate, because the title view does not exist before the layout is inflated.
     */
    private String message;

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private DeleteConfirmListener confirmListener;

    public DeleteCommonDialog(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_common);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // This must come after ButterKnife.bind, or tvTitle is still null.
        tvTitle.setText(message);
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            // Quit never reaches the listener, so the listener hears only about confirmed deletes.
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
     * The field is read at click time, so it can be set after show(); with none set, sure only
     * closes the dialog.
     */
    public void setConfirmListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface DeleteConfirmListener {
        void onConfirm();
    }
}

/*
 * Modal confirmation built from any Context rather than an Activity, since it shows only its
 * layout and starts nothing. Sure closes it and then calls the optional OnConfirmListener. Quit
 * only closes it. Back key and outside touch cannot cancel it.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

/**
 * Asks whether the planned route line is to be cleared from the map. The dialog closes before
 * the listener runs.
 */
public class DeleteRoadLineDialog extends Dialog {

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private OnConfirmListener onConfirmListener;

    /**
     * The context goes straight to Dialog and no field keeps it.
     */
    public DeleteRoadLineDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_road_line);
        // The bound fields and the click handler need the layout inflated by the line above.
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
            // Closing comes before the callback, so the listener runs after this dialog has begun
            // to go away.
            case R.id.tv_sure:
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener is read at click time; with null, sure only closes the dialog.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

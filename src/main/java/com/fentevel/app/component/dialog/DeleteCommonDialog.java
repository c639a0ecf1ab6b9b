/*
 * Shows a non-cancelable delete confirmation with a caller-supplied title. Quit just dismisses,
 * and confirm dismisses and then notifies an optional listener.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class DeleteCommonDialog extends Dialog {

    private Activity context;
    private String title;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    private OnClickListener onClickListener;

    /**
     * The title is only stored here and shown once onCreate has bound tvTitle.
     */
    public DeleteCommonDialog(Activity context,String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_common);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initData();
    }

    private void initData() {
        // A null title gives an empty TextView, since setText accepts null.
        tvTitle.setText(title);
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            case R.id.tv_sure:
                // Dismisses before the callback, so onSure runs with the dialog already closing
                // and may open another dialog without overlap.
                dismiss();
                // Without a listener, confirm behaves exactly like quit.
                if (onClickListener != null)
                    onClickListener.onSure();
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSure();
    }
}

/*
 * Asks for a file name in a non-cancelable dialog. On confirm it reads the EditText and hands the
 * text to the registered listener, if there is one. Both buttons dismiss the dialog.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;

public class CreateFileDialog extends Dialog {

    private Activity context;

    @BindView(R.id.et_file_name)
    EditText etFileName;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    private OnClickListener onClickListener;

    public CreateFileDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_file);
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
            case R.id.tv_sure:
                // The listener is optional. Without one, confirm just closes the dialog.
                if (onClickListener != null) {
                    // The text is passed as typed, with no trimming, so it may be empty or only
                    // spaces.
                    String fileName = etFileName.getText().toString();
                    onClickListener.onSure(fileName);
                }
                // Dismisses after the callback returns, whether or not a listener was set.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{

        void onSure(String fileName);
    }
}

/*
 * Asks for a name for a track record and passes a non-empty entry to an OnClickListener's onName,
 * then dismisses. An empty input keeps the dialog open and shows a long toast. Back press and
 * outside taps close it without any callback.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.utils.ToastUtils;

public class TrackerNameDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Activity context;
    private OnClickListener onClickListener;

    public TrackerNameDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tracker_name);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initEvent();
        setCancelable(true);
    }

    private void initEvent() {

    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String s = etTitle.getText().toString();
                // Only the empty string is rejected; whitespace-only text such as two spaces
                // passes through unchanged.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showLong(context, "请输入轨迹记录名称!");
                    return;
                }
                // Without a listener, the name is dropped but the dialog still closes.
                if (onClickListener != null)
                    onClickListener.onName(s);
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 设置标题
     */
    public void setTitle(String s) {
        // Writes into the layout's tv_title view rather than the window title, so call it only
        // after onCreate has bound tvTitle.
        tvTitle.setText(s);
    }


    /**
     * onName receives the raw, non-empty text from the input field.
     */
    public interface OnClickListener {
        void onName(String name);
    }
}

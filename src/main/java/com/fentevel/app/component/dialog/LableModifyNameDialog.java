/*
 * On tv_sure, trims the input, rejects an empty name with a toast, writes the name into the
 * caller's PublicFileBean, closes the dialog and then notifies the listener, in that order.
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
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.util.ToastUtil;

/**
 * The old layer's rename dialog for a label or file (PublicFileBean): the new title is set on
 * the bean and handed to the listener, which stores it.
 */
public class LableModifyNameDialog extends Dialog {

    private Activity activity;
    private PublicFileBean publicFileBean;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private OnClickListener onClickListener;

    public LableModifyNameDialog(Activity activity, PublicFileBean publicFileBean) {
        super(activity);
        this.activity = activity;
        this.publicFileBean = publicFileBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lable_modify_name);
        ButterKnife.bind(this);
        // Tapping outside closes the dialog without renaming anything.
        setCanceledOnTouchOutside(true);
        // Prefill is skipped for a missing bean or title; otherwise the cursor goes after the
        // text, e.g. "Route" puts it at 5.
        if (publicFileBean != null && publicFileBean.getTitle() != null) {
            etTitle.setText(publicFileBean.getTitle());
            etTitle.setSelection(etTitle.getText().length());
        }
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            String title = etTitle.getText().toString().trim();
            // Input of spaces trims to empty and is rejected the same way; the dialog stays open.
            if (title.isEmpty()) {
                ToastUtil.showToastTextShort(activity, "请输入名称!");
                return;
            }
            // Changes the caller's bean in place, so the new title shows through that object even
            // if no listener is set.
            publicFileBean.setTitle(title);
            dismiss();
            // The listener is optional; it runs after dismiss and receives the same bean instance.
            if (onClickListener != null) {
                onClickListener.onModify(publicFileBean);
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onModify(PublicFileBean publicFileBean);
    }
}

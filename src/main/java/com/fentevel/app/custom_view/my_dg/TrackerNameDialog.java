/*
 * Modal name prompt for a track. Back key and outside touch are off and no quit button is bound,
 * so the dialog closes only through sure with a non-empty trimmed name. The heading is set in code
 * in onCreate, and the name goes to an optional NameListener after the dialog is dismissed.
 */
package com.fentevel.app.custom_view.my_dg;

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
import com.fentevel.app.util.ToastUtil;

/**
 * Asks for the name of a recorded or planned track. It cannot be cancelled: the track is only
 * saved once it has a name.
 */
public class TrackerNameDialog extends Dialog {

    private Activity activity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private NameListener listener;

    public TrackerNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tracker_name);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // This replaces any heading text from the layout, and it needs the bind above first.
        tvTitle.setText("请输入轨迹名称");
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            // Trimming refuses all-space names; " Trip " is passed on as "Trip".
            String name = etTitle.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.showToastTextShort(activity, "请输入轨迹名称!");
                return;
            }
            // Only a valid name gets this far, so this is the dialog's only way to close.
            dismiss();
            if (listener != null) {
                listener.onConfirm(name);
            }
        }
    }

    /**
     * With no listener set, the name is dropped once the dialog closes.
     */
    public void setListener(NameListener listener) {
        this.listener = listener;
    }

    public interface NameListener {
        void onConfirm(String name);
    }
}

/*
 * Collects a trimmed, non-empty folder name in a modal dialog and passes it to a listener
 * registered with setCreateFileListener. The constructor keeps the Activity, and onCreate inflates
 * the layout, binds the views and turns off cancelling by back key or outside touch, so quit and
 * sure are the only exits. The listener is optional and is read only at click time, so it may be
 * set before or after show().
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
 * Asks for the name of a new folder. "sure" hands the typed name to the listener; an empty name
 * is refused with a toast and the dialog stays open.
 */
public class CreateFileDialog extends Dialog {

    /**
     * Used as the toast context when the name is empty.
     */
    private Activity activity;

    @BindView(R.id.et_file_name)
    EditText etFileName;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private CreateFileListener createFileListener;

    public CreateFileDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_file);
        // Binding must follow setContentView, because the bound fields and the click handler are
        // found in the inflated layout; before that, etFileName is null.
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
                // Trimming makes an all-space entry count as empty, and a name such as " a "
                // reaches the listener as "a".
                String name = etFileName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.showToastTextShort(activity, "请输入名称!");
                    return;
                }
                // The dialog is already closing when the listener runs, so the listener may open
                // other UI without this dialog on top.
                dismiss();
                if (createFileListener != null) {
                    createFileListener.onConfirm(name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; with null, sure only closes the dialog once the name passes
     * the empty check.
     */
    public void setCreateFileListener(CreateFileListener createFileListener) {
        this.createFileListener = createFileListener;
    }

    public interface CreateFileListener {
        void onConfirm(String name);
    }
}

/*
 * Reads a trimmed export name and passes it to an optional listener. Unlike the modal
 * confirmations, this dialog can be cancelled by the back key or an outside touch, and no quit
 * button is bound. A cancel never goes through onViewClicked, so the caller gets no callback when
 * the user backs out.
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
 * Asks for the file name of a KML export. An empty name is refused with a toast and the dialog
 * stays open; otherwise it closes and hands the name to the listener.
 */
public class ExportNameDialog extends Dialog {

    private Activity activity;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private ExportNameListener exportNameListener;

    public ExportNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_name);
        ButterKnife.bind(this);
        // Both cancel paths are on; they close the dialog without calling exportNameListener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            // Trimming rejects all-space input, and a name such as " route " reaches the listener
            // as "route".
            String name = etTitle.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.showToastTextShort(activity, "请输入导出文件名称!");
                return;
            }
            // An empty name returns above without closing, so only a valid name reaches this line
            // and the listener.
            dismiss();
            if (exportNameListener != null) {
                exportNameListener.onConfirm(name);
            }
        }
    }

    /**
     * Replaces any earlier listener; with null, a valid name only closes the dialog.
     */
    public void setExportNameListener(ExportNameListener exportNameListener) {
        this.exportNameListener = exportNameListener;
    }

    public interface ExportNameListener {
        void onConfirm(String name);
    }
}

/*
 * Edits the title of the DB_Lable passed to the constructor. onCreate pre-fills the field with the
 * current title and puts the cursor at its end. Sure writes the trimmed text into that same
 * object, sets its modify flag, closes the dialog and hands the object to an optional listener.
 * Because the label is changed in place, every holder of that reference sees the new title. A
 * cancel by back key or outside touch leaves the label untouched.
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
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.util.ToastUtil;

/**
 * Renames a label or folder. The new title is set on the given label, which is marked modified;
 * the listener stores it (the dialog itself writes nothing to the database).
 */
public class LableModifyNameDialog extends Dialog {

    private Activity activity;
    /**
     * It must be non-null by the time sure is tapped with text, because onViewClicked writes to it
     * without a check; onCreate alone allows null.
     */
    private DB_Lable lable;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private OnLableRenamedListener onLableRenamedListener;

    public LableModifyNameDialog(Activity activity, DB_Lable lable) {
        super(activity);
        this.activity = activity;
        this.lable = lable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lable_modify_name);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // A null label or null title leaves the field empty.
        if (lable != null && lable.getTitle() != null) {
            etTitle.setText(lable.getTitle());
            // This moves the cursor after the last character; for the title "Camp" the selection
            // is 4, so typing appends.
            etTitle.setSelection(etTitle.getText().length());
        }
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            // Trimmed, so " Camp " is stored as "Camp", and an all-space entry is refused with a
            // toast while the dialog stays open.
            String title = etTitle.getText().toString().trim();
            if (title.isEmpty()) {
                ToastUtil.showToastTextShort(activity, "请输入名称!");
                return;
            }
            lable.setTitle(title);
            // The flag is set even when the text is unchanged, so retyping the same title still
            // marks the label modified.
            lable.setModify(true);
            // The label is updated before the dialog closes, so the listener always receives the
            // new title.
            dismiss();
            if (onLableRenamedListener != null) {
                onLableRenamedListener.onLableRenamed(lable);
            }
        }
    }

    public void setOnLableRenamedListener(OnLableRenamedListener onLableRenamedListener) {
        this.onLableRenamedListener = onLableRenamedListener;
    }

    public interface OnLableRenamedListener {
        void onLableRenamed(DB_Lable lable);
    }
}

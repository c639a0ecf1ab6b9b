/*
 * Notice shown before an import. Sure runs an optional listener and quit only closes the dialog.
 * Tapping anywhere on the ll_no_notice row toggles the checkbox. The box's state is written to the
 * MMKV key "isNoticeImport" only on sure and only when checked, so quitting with the box ticked
 * stores nothing, and nothing here ever writes false.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.tencent.mmkv.MMKV;

/**
 * Tells which files can be imported (KML, KMZ, GeoJSON, SHP, DXF) before the file picker opens.
 * "Don't show again" is stored as the MMKV flag isNoticeImport when the user confirms.
 */
public class ImportFileDialog extends Dialog {

    private Activity activity;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private ImportFileListener importFileListener;

    public ImportFileDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_file);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.ll_no_notice, R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_notice:
                // Each tap inverts the current state, so two taps return it to where it started.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.tv_quit:
                dismiss();
                break;
            case R.id.tv_sure:
                // Only true is ever written; an unchecked box leaves any stored value unchanged.
                if (checkbox.isChecked()) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    // When no MMKV instance is returned, the flag is skipped but the dialog still
                    // closes and the listener still runs.
                    if (mmkv != null) {
                        mmkv.encode("isNoticeImport", true);
                    }
                }
                // Closing happens after the flag is stored and before the callback, so the
                // listener runs with the preference already saved.
                dismiss();
                if (importFileListener != null) {
                    importFileListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    public void setImportFileListener(ImportFileListener importFileListener) {
        this.importFileListener = importFileListener;
    }

    public interface ImportFileListener {
        void onConfirm();
    }
}

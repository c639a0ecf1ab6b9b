/*
 * Binds the title field, level seek bar and level label with ButterKnife, and keeps the chosen top
 * level in mapLevel while the bar moves. The download button checks that a title was entered
 * before closing.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.util.ToastUtil;

/**
 * The old layer's offline-download prompt: a title and the highest zoom level (0-20). Only a
 * field of DownLoadMapActivity refers to it; the live download dialog is
 * custom_view.my_dg.MapDownLoadDialog.
 */
public class OfflineMapDownLoadDialog extends Dialog {

    /**
     * Level reached at a seek bar progress of 100; the lower bound shown is always 0.
     */
    private static final int MAX_LEVEL = 20;

    private final Activity activity;
    /**
     * Starts at 0, so the label first reads "0-0" until the bar moves.
     */
    private int mapLevel;

    @BindView(R.id.et_download_title)
    EditText etDownloadTitle;
    @BindView(R.id.seekbar_map_level)
    SeekBar seekbarMapLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    public OfflineMapDownLoadDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_download);
        ButterKnife.bind(this);
        // Outside taps do not close it; the back key still can, since cancelable stays at its
        // default.
        setCanceledOnTouchOutside(false);
        tvLevel.setText("0-" + mapLevel);
        seekbarMapLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scales progress by 20/100, and the cast truncates: progress 50 gives 10, while
                // 57 gives 11.4, shown as 11.
                mapLevel = (int) (MAX_LEVEL / 100f * progress);
                tvLevel.setText("0-" + mapLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_download:
                // An empty title keeps the dialog open with a toast; isEmpty does not trim, so a
                // title of spaces passes.
                if (TextUtils.isEmpty(etDownloadTitle.getText().toString())) {
                    ToastUtil.showToastTextLong(activity, "请输入下载标题");
                    return;
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}

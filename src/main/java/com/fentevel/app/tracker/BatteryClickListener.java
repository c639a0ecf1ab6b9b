package com.fentevel.app.tracker;

import android.view.View;
import android.widget.RelativeLayout;

import com.fentevel.app.custom_view.my_dg.RequestIgnoreBatteryDialog;
import com.fentevel.app.page.Activity_Main;

/**
 * 点击开始记录轨迹实现
 * - 启动Service
 * - 个性化权限申请
 * - 记录UI启动
 */

class BatteryClickListener implements View.OnClickListener {
    /**
     * The fields are read directly by BatteryDialogCallback.
     */
    final TrackerRecorder recorder;
    final Activity_Main activity;
    final RelativeLayout layout;
    private RequestIgnoreBatteryDialog createdDialog;

    BatteryClickListener(
            TrackerRecorder recorder,
            Activity_Main activity,
            RelativeLayout layout) {
        this.recorder = recorder;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created once per listener and kept on the recorder. The listener is set again on every
        // click so the callback carries this listener's activity and layout.
        if (recorder.batteryDialog == null || recorder.batteryDialog != createdDialog) {
            recorder.batteryDialog =
                    new RequestIgnoreBatteryDialog(activity);
            createdDialog = recorder.batteryDialog;
        }
        recorder.batteryDialog.show();
        //添加回调
        recorder.batteryDialog.setListener(new BatteryDialogCallback(this));
    }
}

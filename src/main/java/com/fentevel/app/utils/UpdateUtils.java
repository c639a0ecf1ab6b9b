/*
 * Checks an update response and, when it reports success and carries data, starts the app's
 * self-update through the appupdate library. upDateApp builds an UpdateConfiguration for the
 * dialog, notification and install behaviour, then gives it with the version fields to that
 * library's DownloadManager, whose download call starts the flow. The class is a lazily created
 * singleton with no state of its own.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.fentevel.app.R;
import com.fentevel.app.bean.VersionCode;
import com.fentevel.app.global.Constant;

import java.io.File;

/**
 * 版本更新处理
 */
public class UpdateUtils {
    private static UpdateUtils updateUtils;

    private UpdateUtils() {
    }

    /**
     * Lazy singleton: created on the first call and reused afterwards.
     */
    public static UpdateUtils getInstance() {
        if (updateUtils == null) {
            updateUtils = new UpdateUtils();
        }
        return updateUtils;
    }

    public void upDateApp(Context context, VersionCode versionCode) {
        //版本更新
        if (versionCode != null && versionCode.isStatus() && versionCode.getData() != null) {
            // Everything from here reads the version block, so both the status flag and the data
            // object are checked before it.
            VersionCode.DataBean.VersionBean version = versionCode.getData().getVersion();
            // The update is forced, with no way to dismiss the dialog, only when the server marks
            // the version with isHot equal to 1; after download the install page opens on its own.
            UpdateConfiguration configuration = new UpdateConfiguration()
                    //输出日志
                    .setEnableLog(true)
                    //下载完成自动跳动安装页面
                    .setJumpInstallPage(true)
                    //设置对话框背景图片
                    .setDialogImage(R.drawable.app_update_bg)
                    //设置按钮的颜色
                    .setDialogButtonColor(context.getResources().getColor(R.color.update_button_color))
                    //设置按钮的文字颜色
                    .setDialogButtonTextColor(Color.WHITE)
                    //设置是否显示通知栏进度
                    .setShowNotification(true)
                    //设置是否提示后台下载toast
                    .setShowBgdToast(true)
                    //设置强制更新
                    .setForcedUpgrade(version.getIsHot() == 1)
                    //设置对话框确认按钮点击事件
                    .setButtonClickListener(new OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int id) {
                        }
                    })
                    //下载监听
                    .setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void downloading(int max, int progress) {
                        }

                        @Override
                        public void done(File apk) {
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void error(Exception e) {
                        }
                    });
            // The library's own singleton receives the download URL, version code, name and
            // description from the server's version block, and download starts the update flow
            // with the configuration above.
            DownloadManager
                    .getInstance(context)
                    //设置apk名称
                    .setApkName(Constant.apkName)
                    //设置apk下载地址
                    .setApkUrl(versionCode != null ? version.getUpdateLink() : "")
                    //设置apk icon
                    .setSmallIcon(R.mipmap.logo)
                    //设置更新配置
                    .setConfiguration(configuration)
                    //设置服务器版本号
                    .setApkVersionCode(version.getVersionCode())
                    //设置服务器版本名称
                    .setApkVersionName(version.getVersion())
                    //文件大小
                    .setApkSize("35.4")
                    //设置更新描述
                    .setApkDescription(version.getDescript())
                    .download();
        }
    }
}

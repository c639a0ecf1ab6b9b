/*
 * Callbacks for one download, identified by downNum: a start signal, progress reports, and then
 * either the finished file or an error message.
 */
package com.fentevel.app.down;

import java.io.File;

public interface DownloadListener {
    void onStartDownload(String downNum);

    void onProgress(String downNum, int progress);

    void onFinishDownload(String downNum, File file);

    void onFail(String downNum, String errorInfo);
}

/*
 * Restores saved KML layers onto the map and starts single-feature highlights, delegating all
 * drawing to KMLEngine.
 */
package com.fentevel.app.engine.kml;

import android.app.Activity;
import android.text.TextUtils;

import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;

import java.io.File;

public class KMLImportHelper {


    private static KMLImportHelper kmlHelper = new KMLImportHelper();

    public static KMLImportHelper getInstance() {
        return kmlHelper;
    }


    private KMLImportHelper() {
    }


    /**
     * Runs on a new thread: reads the saved label list and, for each entry of type 4 that is
     * marked shown and has a non-empty path, calls drawKml; only the entry whose id equals the
     * argument is zoomed to, so with a null id none are.
     */
    public void drawKmlOverlyNew(Activity context, final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                SPManager spManager = SPManager.getInstance(context);
                NativeLableData nativeLableData = (NativeLableData) spManager.getObject(context, Constant.NativeLableSpName);
                if (nativeLableData != null && nativeLableData.getData() != null) {
                    for (PublicFileBean publicFileBean : nativeLableData.getData()) {
                        int type = publicFileBean.getType();
                        if (type == 4 && publicFileBean.isShow()) {
                            String path = publicFileBean.getFilePath();
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                // The entry's own id is passed so that setKmlShowOrNot can later
                                // find and hide this folder.
                                KMLEngine.getInstance().drawKml(context, file, publicFileBean.getId().equals(id), publicFileBean.getId());
                            }
                        }
                    }
                }

            }
        }).start();
    }

    //画单一的kml图层--携带动画效果的
    public void drawKmlLightOverly(Activity activity, String path, int itemIndex) {
        // Runs drawKmlLight on the caller's thread, and since that method touches the map
        // directly, it must be called from the UI thread.
        File file = new File(path);
        KMLEngine.getInstance().drawKmlLight(activity, file, itemIndex);
    }


    //清除所有叠加层
    public void clearAllOverly() {
        // Same as KMLExportHelper.clearAllOverly: both delegate to KMLEngine.clear.
        KMLEngine.getInstance().clear();
    }
}

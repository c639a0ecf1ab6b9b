/*
 * Makes sure a KMLInfoBean is stored under KMLSpName, saving one with an empty list when none is
 * found.
 */
package com.fentevel.app.helper;

import android.content.Context;

import com.fentevel.app.bean.KMLInfoBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;

import java.util.ArrayList;

public class KMLSpHelper {

    private static KMLSpHelper kmlSpHelper = new KMLSpHelper();

    private KMLSpHelper() {
    }

    public static KMLSpHelper getInstance() {
        return kmlSpHelper;
    }

    /**
     * Only a missing object is replaced; a stored object whose list is null is left as it is.
     */
    public void createNativeKML(Context context) {
        KMLInfoBean kmlInfoBean = (KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName);
        if(kmlInfoBean == null) {
            kmlInfoBean = new KMLInfoBean();
            kmlInfoBean.setKmlInfos(new ArrayList<>());
            SPManager.getInstance(context).setObject(context, Constant.KMLSpName,kmlInfoBean);
        }
    }
}

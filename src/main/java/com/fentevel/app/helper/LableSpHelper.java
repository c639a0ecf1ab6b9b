/*
 * Maintains the label tree stored under NativeLableSpName. It creates an empty store when none
 * exists. It also walks the whole tree recursively through getChildren, either to rename matching
 * entries from .kmz to .kml or to clear every entry's move-select and check flags. Each change
 * loads the stored object, edits it in place and saves it back.
 */
package com.fentevel.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

public class LableSpHelper {

    private static LableSpHelper kmlSpHelper = new LableSpHelper();

    private LableSpHelper() {
    }

    public static LableSpHelper getInstance() {
        return kmlSpHelper;
    }

    /**
     * Only a missing store is created; an existing one is left untouched.
     */
    public void createNativeKLable(Context context) {
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if(nativeLableData == null) {
            nativeLableData = new NativeLableData();
            nativeLableData.setData(new ArrayList<>());
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName,nativeLableData);
        }
    }

    public void refreshKMZ2KML(Context context,String id) {
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if(nativeLableData == null || nativeLableData.getData() == null) {
            return;
        }

        List<PublicFileBean> data = nativeLableData.getData();

        itore(data,id);

        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName,nativeLableData);
    }


    /**
     * Visits every entry at every depth and does not stop at the first match, so every entry with
     * this id is changed. Each ".kmz" anywhere in the path or title becomes ".kml", e.g. "a.kmz"
     * becomes "a.kml". An empty id changes nothing.
     */
    private void itore(List<PublicFileBean> data,String id) {
        if(data.size() == 0) {
            return;
        }

        if(TextUtils.isEmpty(id)) {
            return;
        }

        for (PublicFileBean publicFileBean : data) {

            if(publicFileBean.getId().equals(id)) {
                publicFileBean.setFilePath(publicFileBean.getFilePath().replace(".kmz",".kml"));
                publicFileBean.setTitle(publicFileBean.getTitle().replace(".kmz",".kml"));
            }


            if (publicFileBean.getChildren() != null) {
                itore(publicFileBean.getChildren(),id);
            }

        }
    }

    /**
     * 恢复默认数据
     * @param context
     */
    public void recoverDefalutData(Context context) {
        NativeLableData lableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if(lableData == null || lableData.getData() == null) {
            return;
        }

        List<PublicFileBean> data = lableData.getData();

        itoreDefault(data);

        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName,lableData);

    }

    /**
     * Resets both selection flags on every entry, descending into each child list that is not
     * null.
     */
    private void itoreDefault(List<PublicFileBean> data) {
        if(data.size() == 0) {
            return;
        }

        for (PublicFileBean publicFileBean : data) {

            publicFileBean.setMoveSelect(false);
            publicFileBean.setCheck(false);

            if(publicFileBean.getChildren() != null) {
                itoreDefault(publicFileBean.getChildren());
            }

        }
    }

}

/*
 * Response listing overlay layers in groups: data.wMMInfo is a list of WMMInfoBean, each with a
 * text label and its list of DB_Wms entries.
 */
package com.fentevel.app.bean;

import java.util.List;

public class WmsOverlayResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field is wMMInfo while the getter is getWMMInfo; they differ in case, so anything
         * that maps by field name must use wMMInfo.
         */
        private List<WMMInfoBean> wMMInfo;

        public List<WMMInfoBean> getWMMInfo() {
            return wMMInfo;
        }

        public static class WMMInfoBean {
            private List<DB_Wms> list;
            private String text;

            public List<DB_Wms> getList() {
                return list;
            }

            public String getText() {
                return text;
            }
        }
    }
}

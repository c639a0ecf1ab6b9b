/*
 * Serializable model of a status flag and a DataBean whose map list holds MapBean groups. Each
 * group is a text label plus a list of DB_MapDetail items. MapBean alone has setters, so groups
 * can be rebuilt or relabelled after they are received.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class MapsResp implements Serializable {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<MapBean> map;

        public List<MapBean> getMap() {
            return map;
        }

        public static class MapBean implements Serializable {
            private List<DB_MapDetail> list;
            private String text;

            public List<DB_MapDetail> getList() {
                return list;
            }

            /**
             * Stores the given list reference as is, so later changes to that list show through
             * this MapBean.
             */
            public void setList(List<DB_MapDetail> list) {
                this.list = list;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}

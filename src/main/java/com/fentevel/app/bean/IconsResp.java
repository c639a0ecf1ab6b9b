/*
 * Models a status flag and a DataBean whose list field is a single ListBean, not a list. That
 * ListBean holds three string lists: pushpinList, paddleList and shapesList.
 */
package com.fentevel.app.bean;

import java.util.List;

public class IconsResp {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Each of the three lists is separate and may be null on its own when unset.
             */
            private List<String> pushpinList;
            private List<String> paddleList;
            private List<String> shapesList;

            public List<String> getPushpinList() {
                return pushpinList;
            }

            public List<String> getPaddleList() {
                return paddleList;
            }

            public List<String> getShapesList() {
                return shapesList;
            }
        }
    }
}

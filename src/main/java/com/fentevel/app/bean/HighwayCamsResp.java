/*
 * Models a DataBean wrapping a list of ListBean entries, each with a disabled flag and targetUrl,
 * name, displayStatusLabel and bgUrl strings. There is no status field at the top level.
 */
package com.fentevel.app.bean;

import java.util.List;

public class HighwayCamsResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * disabled is a primitive boolean, so an entry with no value reads false, that is, not
             * disabled.
             */
            private boolean disabled;
            private String targetUrl;
            private String name;
            private String displayStatusLabel;
            private String bgUrl;

            public boolean isDisabled() {
                return disabled;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            public String getName() {
                return name;
            }

            public String getDisplayStatusLabel() {
                return displayStatusLabel;
            }

            public String getBgUrl() {
                return bgUrl;
            }
        }
    }
}

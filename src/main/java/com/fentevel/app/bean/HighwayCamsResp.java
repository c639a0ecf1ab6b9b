package com.fentevel.app.bean;

public class HighwayCamsResp {
    public static class DataBean {
        public static class ListBean {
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

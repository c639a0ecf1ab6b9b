/*
 * Response to an app version check: status and des, plus data.version, a VersionBean holding the
 * version name, a numeric versionCode, an update link, a description and an isHot flag. Only isHot
 * has a setter, so a caller can change that flag after loading.
 */
package com.fentevel.app.bean;

public class VersionCode {
    private boolean status;
    private DataBean data;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public static class DataBean {
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {
            private String version;
            /**
             * Int flag; the values it takes are not defined in this class.
             */
            private int isHot;
            private String updateLink;
            /**
             * Numeric build number, suited to comparing with the installed build; version is the
             * display String.
             */
            private int versionCode;
            private String descript;

            public String getVersion() {
                return version;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public String getUpdateLink() {
                return updateLink;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public String getDescript() {
                return descript;
            }
        }
    }
}

/*
 * Response envelope for the list of downloadable UOM regions. Its data field holds
 * DataBean.ListBean entries directly. DataBean has no fields of its own and serves only as the
 * enclosing type for ListBean, so data is a plain list of region entries rather than an object
 * that wraps one.
 */
package com.fentevel.app.bean;

import java.util.List;

/** UOM 可下载区域列表 */
public class UomRegionResp {

    private int code;
    private String des;
    private boolean status;
    /**
     * Null when the response has no list, so callers must check before iterating.
     */
    private List<DataBean.ListBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean.ListBean> getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean.ListBean> data) {
        this.data = data;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * One downloadable region: its adcode, name and slug, the file's URL, its size in bytes
         * and its fileSha256 string, plus status and version numbers.
         */
        public static class ListBean {
            private String adcode;
            private String fileSha256;
            /**
             * Declared long so file sizes above Integer.MAX_VALUE (about 2 GiB) still fit.
             */
            private long fileSizeBytes;
            private String ossUrl;
            private String regionName;
            private String regionSlug;
            /**
             * Primitive ints, so an absent value reads as 0 rather than null; a caller cannot tell
             * a missing version from version 0.
             */
            private int status;
            private int version;

            public String getAdcode() {
                return adcode;
            }

            public String getFileSha256() {
                return fileSha256;
            }

            public long getFileSizeBytes() {
                return fileSizeBytes;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getRegionSlug() {
                return regionSlug;
            }

            public int getStatus() {
                return status;
            }

            public int getVersion() {
                return version;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public void setFileSha256(String fileSha256) {
                this.fileSha256 = fileSha256;
            }

            public void setFileSizeBytes(long fileSizeBytes) {
                this.fileSizeBytes = fileSizeBytes;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setRegionSlug(String regionSlug) {
                this.regionSlug = regionSlug;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}

/*
 * Holds a server reply that Gson maps from JSON: a numeric code, a message and a data object. The
 * data object pairs a hometown entry, made of a URL and the header values that go with it, with a
 * list of panorama entries that each carry image, name, type, URL and count fields. Every class is
 * a plain holder with getters and setters and no checks. A JSON key that is absent leaves its
 * field at the Java default, null for objects and lists and 0 for ints.
 */
package com.fentevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlyPictureResp {
   
    private int code;
    /**
     * Null when the reply has no data key, so callers should check it before reading hometown or
     * panoramaList.
     */
    private DataBean data;
   
    private String msg;
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Groups the two payload parts; either may be null independently of the other.
     */
    public static class DataBean {
       

        private HometownBean hometown;
        /**
         * Gson fills this from a JSON array; a missing key gives null rather than an empty list.
         */
        private List<PanoramaListBean> panoramaList;

        public HometownBean getHometown() {
            return hometown;
        }

        public List<PanoramaListBean> getPanoramaList() {
            return panoramaList;
        }

        public void setHometown(HometownBean hometown) {
            this.hometown = hometown;
        }

        public void setPanoramaList(List<PanoramaListBean> panoramaList) {
            this.panoramaList = panoramaList;
        }

        /**
         * One panorama entry. likeCount, pvCount and page are ints, so a missing or null JSON
         * value reads as 0 and cannot be told apart from a real 0.
         */
        public static class PanoramaListBean {
            
            private String img;
            private String keyName;
            private int likeCount;
            private String name;
            private int page;
            private int pvCount;
            private String titleKeywords;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public String getKeyName() {
                return keyName;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getName() {
                return name;
            }

            public int getPage() {
                return page;
            }

            public int getPvCount() {
                return pvCount;
            }

            public String getTitleKeywords() {
                return titleKeywords;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setKeyName(String keyName) {
                this.keyName = keyName;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPvCount(int pvCount) {
                this.pvCount = pvCount;
            }

            public void setTitleKeywords(String titleKeywords) {
                this.titleKeywords = titleKeywords;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Pairs a URL with a nested headers object whose fields Gson fills by their JSON key
         * names.
         */
        public static class HometownBean {
           
            private HeadersBean headers;
            private String url;

            public HeadersBean getHeaders() {
                return headers;
            }

            public String getUrl() {
                return url;
            }

            public void setHeaders(HeadersBean headers) {
                this.headers = headers;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Carries two header values, app-key and origin.
             */
            public static class HeadersBean {
               

                /**
                 * The JSON key contains a hyphen, which a Java field name cannot have, so the
                 * annotation maps it to appkey.
                 */
                @SerializedName("app-key")
                private String appkey;
                private String origin;

                public String getAppkey() {
                    return appkey;
                }

                public String getOrigin() {
                    return origin;
                }

                public void setAppkey(String appkey) {
                    this.appkey = appkey;
                }

                public void setOrigin(String origin) {
                    this.origin = origin;
                }
            }
        }
    }
}

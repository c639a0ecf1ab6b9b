/*
 * Models a status flag and a DataBean holding a list of CellDataBean cells. Each cell combines one
 * ListSceneBean, with an imageList, url, title and city, and a list of ListExploreBean entries,
 * each with image, name, string lat and lng, and an integer level. An explore entry is reached
 * through getData().getCellData().get(i).getListExplore().get(j).
 */
package com.fentevel.app.bean;

import java.util.List;

public class MapExploreIndex {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CellDataBean> cellData;

        public List<CellDataBean> getCellData() {
            return cellData;
        }

        public static class CellDataBean {
            /**
             * A cell holds exactly one scene object but any number of explore entries, and either
             * may be null.
             */
            private ListSceneBean listScene;
            private List<ListExploreBean> listExplore;

            public ListSceneBean getListScene() {
                return listScene;
            }

            public List<ListExploreBean> getListExplore() {
                return listExplore;
            }

            public static class ListExploreBean {
                private String image;
                private String name;
                /**
                 * lat and lng are strings here, so they must be parsed before use as numbers, and
                 * parsing fails on non-numeric text.
                 */
                private String lat;
                private String lng;
                private int level;

                public String getImage() {
                    return image;
                }

                public String getName() {
                    return name;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }

                public int getLevel() {
                    return level;
                }
            }

            public static class ListSceneBean {
                /**
                 * imageList lets a single scene carry several images.
                 */
                private List<String> imageList;
                private String url;
                private String title;
                private String city;

                public List<String> getImageList() {
                    return imageList;
                }

                public String getUrl() {
                    return url;
                }

                public String getTitle() {
                    return title;
                }

                public String getCity() {
                    return city;
                }
            }
        }
    }
}

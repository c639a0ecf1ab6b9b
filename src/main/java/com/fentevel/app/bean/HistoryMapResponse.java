/*
 * Models a status flag and a list of DataBean entries, each pairing a dynasty string with a list
 * of NationsBean. Each NationsBean carries its own dynasty, dynasty_name and time_quantum strings
 * plus two lists: dynasty_area entries, made of area_name and tile, and tiles entries, made of
 * name, time and tile. Navigation runs from the response to a DataBean, then to a NationsBean,
 * then into either list.
 */
package com.fentevel.app.bean;

import java.util.List;

public class HistoryMapResponse {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dynasty;
        private List<NationsBean> nations;

        public String getDynasty() {
            return dynasty;
        }

        public List<NationsBean> getNations() {
            return nations;
        }

        public static class NationsBean {
            /**
             * This dynasty is separate from the enclosing DataBean's dynasty, and nothing here
             * keeps the two equal.
             */
            private String dynasty;
            private String dynasty_name;
            private String time_quantum;
            private List<DynastyAreaBean> dynasty_area;
            private List<TilesBean> tiles;

            public String getDynasty() {
                return dynasty;
            }

            /**
             * This is the only setter in the file, so callers can rewrite a nation's dynasty after
             * it exists. All other fields are read-only.
             */
            public void setDynasty(String dynasty) {
                this.dynasty = dynasty;
            }

            public String getDynasty_name() {
                return dynasty_name;
            }

            public String getTime_quantum() {
                return time_quantum;
            }

            public List<DynastyAreaBean> getDynasty_area() {
                return dynasty_area;
            }

            public List<TilesBean> getTiles() {
                return tiles;
            }

            public static class DynastyAreaBean {
                private String area_name;
                private String tile;

                public String getArea_name() {
                    return area_name;
                }

                public String getTile() {
                    return tile;
                }
            }

            /**
             * Both DynastyAreaBean and TilesBean carry a tile string. The two classes differ only
             * in name versus area_name and in the extra time field.
             */
            public static class TilesBean {
                private String name;
                private String time;
                private String tile;

                public String getName() {
                    return name;
                }

                public String getTime() {
                    return time;
                }

                public String getTile() {
                    return tile;
                }
            }
        }
    }
}

/*
 * Models a status flag and a Data object holding a list of ListsBean entries. Each entry has
 * description, category_name, create_time, address and status strings and an integer id.
 */
package com.fentevel.app.bean;

import java.util.List;

public class ListOfFound {
    private boolean status;
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String description;
            private String category_name;
            private String create_time;
            private String address;
            /**
             * This status is a string, distinct from the response's outer boolean status.
             */
            private String status;
            /**
             * id is a primitive int, so an entry without one reads 0.
             */
            private int id;

            public String getDescription() {
                return description;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAddress() {
                return address;
            }

            public String getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }
        }
    }
}

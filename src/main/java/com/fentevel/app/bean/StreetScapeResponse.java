/*
 * Holds a serializable status flag, a des string and a DataBean listing StreetBean entries, each
 * with an int status and a name.
 */
package com.fentevel.app.bean;

import java.io.Serializable;
import java.util.List;

public class StreetScapeResponse implements Serializable {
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

    /**
     * Each nested type implements Serializable, which Java serialization needs for every non-null
     * object it reaches.
     */
    public static class DataBean implements Serializable {
        private List<StreetBean> street;

        public List<StreetBean> getStreet() {
            return street;
        }

        public static class StreetBean implements Serializable {
            /**
             * An int, separate from and unrelated to the outer boolean status.
             */
            private int status;
            private String name;

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }
        }
    }
}

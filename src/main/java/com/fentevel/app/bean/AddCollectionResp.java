/*
 * Response with a des message, a status flag and data whose list holds one Collection.
 */
package com.fentevel.app.bean;

public class AddCollectionResp {
    private String des;
    private boolean status;
    private DataBean data;

    public String getDes() {
        return des;
    }

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Typed as the package's own Collection bean, a single entry and not java.util.Collection.
         */
        private Collection list;

        public Collection getList() {
            return list;
        }
    }
}

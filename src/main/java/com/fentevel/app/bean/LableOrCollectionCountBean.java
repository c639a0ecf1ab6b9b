/*
 * Models a status flag and a DataBean holding one integer count, which reads 0 when unset.
 */
package com.fentevel.app.bean;

public class LableOrCollectionCountBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}

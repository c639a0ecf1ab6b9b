/*
 * Wraps a DataBean whose folders list holds PostPublicLableBean trees; it carries no status flag.
 */
package com.fentevel.app.bean;

import java.util.List;

public class PostPublicLableBeanResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PostPublicLableBean> folders;

        public List<PostPublicLableBean> getFolders() {
            return folders;
        }
    }
}

/*
 * Response for user requests: status is the success flag, des a message, and data.user the User.
 * Unlike the other wrappers, the accessor is getStatus, not isStatus.
 */
package com.fentevel.app.bean;

public class UserResp {
    private boolean status;
    private DataBean data;
    private String des;

    public boolean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public static class DataBean {
        private User user;

        public User getUser() {
            return user;
        }
    }
}

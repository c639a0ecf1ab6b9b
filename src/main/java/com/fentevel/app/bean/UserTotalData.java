/*
 * Response carrying site statistics: a status flag and a DataBean with today's registrations
 * (total, by WeChat, by phone), today's logins, the total number of registrations and
 * todayCallBackUser.
 */
package com.fentevel.app.bean;

public class UserTotalData {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every count arrives as a String, so sums or sorting need Integer parsing first; a
         * non-numeric or null value fails at that parse, not when the response loads.
         */
        private String todayTotalRigist;
        private String todayWechatRigist;
        private String todayPhoneRigist;
        private String todayTotalLogin;
        private String totalRigist;
        private String todayCallBackUser;

        public String getTodayTotalRigist() {
            return todayTotalRigist;
        }

        public String getTodayWechatRigist() {
            return todayWechatRigist;
        }

        public String getTodayPhoneRigist() {
            return todayPhoneRigist;
        }

        public String getTodayTotalLogin() {
            return todayTotalLogin;
        }

        public String getTotalRigist() {
            return totalRigist;
        }

        public String getTodayCallBackUser() {
            return todayCallBackUser;
        }
    }
}

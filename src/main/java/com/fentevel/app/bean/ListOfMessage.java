/*
 * Declares no fields itself. It only nests DataBean, which in turn nests Message with read-only
 * title and create_time strings.
 */
package com.fentevel.app.bean;

public class ListOfMessage {
    public static class DataBean {
        public static class Message {
            private String title;
            private String create_time;

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}

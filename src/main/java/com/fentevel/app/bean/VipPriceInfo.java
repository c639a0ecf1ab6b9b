/*
 * List of VIP price plans, with no status field around it. Each DataBean has id, score,
 * score_intro, short_name and price, plus a select flag.
 */
package com.fentevel.app.bean;

import java.util.List;

public class VipPriceInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The only field with a setter, so it can hold a local choice among the plans after
         * loading.
         */
        private boolean select;
        private int id;
        private int score;
        private String score_intro;
        private String short_name;
        /**
         * Kept as a String, so it is shown with the formatting the server sent.
         */
        private String price;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public String getScore_intro() {
            return score_intro;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getPrice() {
            return price;
        }
    }
}

/*
 * Holds a status flag and a DataBean with an is_score flag and an int score, all read-only.
 */
package com.fentevel.app.bean;

public class ScoreCheckResponse {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean is_score;
        private int score;

        /**
         * The getter keeps the field's is_ prefix, which gives the name isIs_score.
         */
        public boolean isIs_score() {
            return is_score;
        }

        public int getScore() {
            return score;
        }
    }
}

/*
 * Reads a features list in which each feature's properties carry an integer ele. Each level
 * exposes only getters.
 */
package com.fentevel.app.bean;

import java.util.List;

public class AltitudeMapBoxResp {
    private List<FeaturesBean> features;

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public static class FeaturesBean {
        private Properties properties;

        public Properties getProperties() {
            return properties;
        }

        public static class Properties {
            private int ele;

            public int getEle() {
                return ele;
            }
        }
    }
}

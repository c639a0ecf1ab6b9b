// Stand-in for the AMap search SDK: a driving path with its strategy and traffic-light count.
package com.amap.api.services.route;

public class DrivePath extends Path {
    private String strategy;
    private int totalTrafficlights;

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getTotalTrafficlights() {
        return totalTrafficlights;
    }

    public void setTotalTrafficlights(int totalTrafficlights) {
        this.totalTrafficlights = totalTrafficlights;
    }
}

// Stand-in for the Baidu search SDK: a planned route made of steps (distance in metres, duration in seconds).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private List<T> steps = new ArrayList<>();
    private int distance;
    private int duration;

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public interface StepFactory<T extends RouteStep> {
        T create();
    }

    /**
     * Fills the line with one straight step between each pair of neighbouring points, travelled
     * at speed metres per second; returns the steps so a caller can add their own fields.
     */
    public List<T> plan(List<LatLng> points, double speed, StepFactory<T> factory) {
        steps = new ArrayList<>();
        distance = 0;
        duration = 0;
        for (int i = 1; i < points.size(); i++) {
            T step = factory.create();
            LatLng from = points.get(i - 1);
            LatLng to = points.get(i);
            step.distance = (int) Math.round(PlaceLookup.distance(from, to));
            step.duration = (int) Math.round(step.distance / speed);
            List<LatLng> way = new ArrayList<>();
            way.add(from);
            way.add(to);
            step.wayPoints = way;
            distance += step.distance;
            duration += step.duration;
            steps.add(step);
        }
        return steps;
    }
}

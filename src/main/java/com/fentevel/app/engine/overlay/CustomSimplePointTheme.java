package com.fentevel.app.engine.overlay;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;

import java.util.Iterator;
import java.util.List;

/**
 * Points for a SimpleFastPointOverlay, like osmdroid's SimplePointTheme, that can grow: add
 * appends to the list it was made with (the list is kept, not copied).
 */
public class CustomSimplePointTheme implements SimpleFastPointOverlay.PointAdapter {

    private final List<IGeoPoint> points;
    private final boolean labelled;

    public CustomSimplePointTheme(List<IGeoPoint> points, boolean labelled) {
        this.points = points;
        this.labelled = labelled;
    }

    public void add(IGeoPoint point) {
        points.add(point);
    }

    @Override
    public int size() {
        return points.size();
    }

    @Override
    public IGeoPoint get(int i) {
        return points.get(i);
    }

    @Override
    public boolean isLabelled() {
        return labelled;
    }

    @Override
    public boolean isStyled() {
        return false;
    }

    @Override
    public Iterator<IGeoPoint> iterator() {
        return points.iterator();
    }
}

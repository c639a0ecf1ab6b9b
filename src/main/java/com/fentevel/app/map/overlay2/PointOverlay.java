package com.fentevel.app.map.overlay2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * The luopan (compass rose) image over the map. It stays at the screen centre while the map pans,
 * as a square of 85% of the screen width times the scale, drawn with the given alpha; moveTo
 * changes scale and alpha.
 */
public class PointOverlay extends Overlay {

    private final Activity context;
    private final GeoPoint position;
    private final Drawable icon;
    private float scale = 1f;
    private float alpha = 1f;

    public PointOverlay(Activity context, GeoPoint position, Drawable icon) {
        super();
        this.context = context;
        this.position = position;
        this.icon = icon;
    }

    public GeoPoint getPosition() {
        return position;
    }

    /**
     * Redraws the image with a new scale (1 = 85% of the screen width) and alpha (0..1).
     */
    public void moveTo(MapView mapView, float scale, float alpha) {
        this.scale = scale;
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (icon == null || position == null) {
            return;
        }
        int side = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85 * scale);
        Rect bounds = new Rect(0, 0, side, side);
        bounds.offset(-side / 2, -side / 2);
        icon.setBounds(bounds);
        icon.setAlpha((int) (alpha * 255));
        drawAt(canvas, icon, projection.getScreenCenterX(), projection.getScreenCenterY(), false, 0);
    }
}

package com.fentevel.app.map.overlay2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * An image fixed to a point of the map (the luopan's direction lines when the luopan is locked):
 * centred on the anchor, fitted into 95% x 75% of the screen like the luopan's centre image, and
 * turned by the given angle. It moves with the map.
 */
public class ImageOverlay extends Overlay {

    private final Activity context;
    private final IGeoPoint anchor;
    private final Drawable icon;
    private final float rotation;
    private final Point pixels = new Point();

    public ImageOverlay(Activity context, IGeoPoint anchor, Drawable icon, float rotation) {
        super();
        this.context = context;
        this.anchor = anchor;
        this.icon = icon;
        this.rotation = rotation;
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (icon == null || anchor == null) {
            return;
        }
        projection.toPixels(anchor, pixels);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float boxWidth = metrics.widthPixels * 0.95f;
        float boxHeight = metrics.heightPixels * 0.75f;
        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();
        int width;
        int height;
        if (iconWidth > 0 && iconHeight > 0) {
            float fit = Math.min(boxWidth / iconWidth, boxHeight / iconHeight);
            width = (int) (iconWidth * fit);
            height = (int) (iconHeight * fit);
        } else {
            width = (int) boxWidth;
            height = (int) boxWidth;
        }
        icon.setBounds(pixels.x - width / 2, pixels.y - height / 2,
                pixels.x + width / 2, pixels.y + height / 2);
        canvas.save();
        canvas.rotate(rotation, pixels.x, pixels.y);
        icon.draw(canvas);
        canvas.restore();
    }
}

package com.fentevel.app.engine.overlay;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.fentevel.app.utils.Tools;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.IconOverlay;

/**
 * 自定義測量地圖，會隨著地圖的縮放而改變的控件，比如說風水羅盤圖標。
 */
public class CustomLuopanOverly extends IconOverlay {
    /**
     * Declared here, so the methods of this class read these fields and not the IconOverlay fields
     * of the same names.
     */
    protected Drawable mIcon = null;
    protected IGeoPoint mPosition = null;
    protected float mBearing = 0;

    protected float mAnchorU = ANCHOR_CENTER;
    protected float mAnchorV = ANCHOR_CENTER;

    protected float mAlpha = 1.0f;

    protected boolean mFlat = false;

    /**
     * Size factor applied in draw, set through reDrwa.
     */
    private float scaleLevel = 1f;

    protected Point mPositionPixels = new Point();

    protected Activity context;

    /* Anchor points. */
    public static final float ANCHOR_CENTER = 0.5f;
    public static final float ANCHOR_LEFT = 0.0f;
    public static final float ANCHOR_RIGHT = 1.0f;
    public static final float ANCHOR_TOP = 0.0f;
    public static final float ANCHOR_BOTTOM = 1.0f;

    /* Constructors and initialisation //////////////////////////////////////// */

    /**
     * The Constructor.
     *
     * @param aPosition the position of the Icon
     * @param aIcon     the Icon to be drawn at the aPosition point
     */
    public CustomLuopanOverly(Activity context, IGeoPoint aPosition, Drawable aIcon) {
        super();
        this.context = context;
        set(aPosition, aIcon);
    }

    /* Coordinates-mapped Overlay drawing.  ///////////////////////////////// */
    public void draw(final Canvas aCanvas, final Projection projection) {
        // Nothing is drawn until both an icon and a position are set.
        if (mIcon == null) {
            return;
        }

        if (mPosition == null) {
            return;
        }
        // The square's side is 85% of the screen width times scaleLevel, truncated to int. For
        // example, a 1080 px screen gives 918 px at scale 1 and 1836 px at scale 2.
        int screenWidth = (int) ((Tools.getScreenWidth(context) * 0.85) * scaleLevel);
        int mScreenHeigth = Tools.getScreenHeigth(context);
        projection.toPixels(mPosition, mPositionPixels);

        /* Calculate the center of the Icon. */
        final int width = mIcon.getIntrinsicWidth() / 2;
        final int height = mIcon.getIntrinsicHeight() / 2;

        Rect rcIcon = new Rect(0, 0, screenWidth, screenWidth);

        float dx = screenWidth * mAnchorU;
        float dy = screenWidth * mAnchorV;

        // Centered anchors shift the square by half its side, so its middle lands on the draw
        // point.
        rcIcon.offset(-(int) dx, -(int) dy);
        mIcon.setBounds(rcIcon);
        mIcon.setAlpha((int) (mAlpha * 255));

        // The icon is always drawn at the screen center, so it stays in place while the map pans;
        // only its size and alpha change.
        drawAt(aCanvas, mIcon, projection.getScreenCenterX(), projection.getScreenCenterY(), false, 0);

    }

    /* Positional management. ///////////////////////////////////////////////// */


    /**
     * get the geographical coordinate of the Icon.
     *
     * @return the position
     */
    public IGeoPoint getPosition() {
        return mPosition;
    }

    /**
     * All-in-one setting for position and Icon.
     * (The Icon drawable bounds and anchor will allow to rebuild the display
     * rectangle centered on the given Icon position)
     *
     * @param aPosition the position of the Icon
     *                  <br>
     * @param aIcon     the Icon to be drawn at the aPosition point
     */
    public IconOverlay set(final IGeoPoint aPosition,
                           final Drawable aIcon) {
        mPosition = aPosition;
        mIcon = aIcon;
        return this;
    }

    /* Positional management. ///////////////////////////////////////////////// */


    /**
     * move the Icon.
     *
     * @param pos     location and drawable icon coordinate on map.
     * @param mapView MapView.
     */
    public IconOverlay moveTo(MotionEvent pos,
                              MapView mapView) {

        moveTo(mapView.getProjection().fromPixels((int) pos.getX(), (int) pos.getY()), mapView);

        return this;
    }

    /**
     * moves this marker to a new location
     *
     * @param aGeopoint the new location for this marker
     * @param mapView   the map to redraw
     */
    public IconOverlay moveTo(final IGeoPoint aGeopoint,
                              MapView mapView) {
        mPosition = aGeopoint;

        mapView.invalidate();

        return this;

    }

    /**
     * Stores the alpha and the scale, then recomputes the icon bounds and asks the map to redraw.
     * The alpha is expected in 0..1 and is multiplied by 255 when drawn.
     */
    public void reDrwa(MapView mapView, float scale, float alpha) {
        mAlpha = alpha;
        scaleLevel = scale;
        draw(new Canvas(), mapView.getProjection());
        mapView.invalidate();
    }
}

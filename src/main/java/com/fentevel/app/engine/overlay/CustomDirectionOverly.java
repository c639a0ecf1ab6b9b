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
 * 垂直居中的 显示示意圖标
 */
public class CustomDirectionOverly extends IconOverlay {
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
     */
    public CustomDirectionOverly() {
        super();
    }

    /**
     * The Constructor.
     *
     * @param aPosition the position of the Icon
     * @param aIcon     the Icon to be drawn at the aPosition point
     */
    public CustomDirectionOverly(Activity context, IGeoPoint aPosition, Drawable aIcon) {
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
        // Half the screen width becomes the side of the square icon; for example, a 1080 px wide
        // screen gives a 540 px side. The screen height does not affect the size.
        int screenWidth = Tools.getScreenWidth(context) / 2;
        int mScreenHeigth = Tools.getScreenHeigth(context) / 2;
        projection.toPixels(mPosition, mPositionPixels);

        /* Calculate the center of the Icon. */
        final int width = mIcon.getIntrinsicWidth() / 2;
        final int height = mIcon.getIntrinsicHeight() / 2;

        Rect rcIcon = new Rect(0, 0, screenWidth, screenWidth);

        float dx = screenWidth * mAnchorU;
        float dy = screenWidth * mAnchorV;

        // With both anchors at 0.5 the square is shifted by half its side, for example to
        // (-270,-270,270,270), so its middle lands on the draw point.
        rcIcon.offset(-(int) dx, -(int) dy);
        mIcon.setBounds(rcIcon);
        // mAlpha is expected in 0..1, while Drawable.setAlpha takes 0..255; 1.0 gives 255.
        mIcon.setAlpha((int) (mAlpha * 255));

        // The icon is drawn at the screen center whatever mPosition holds; mPosition only has to
        // be non-null.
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
}

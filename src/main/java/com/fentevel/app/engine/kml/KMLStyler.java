/*
 * Styles the overlays that osmdroid builds while it loads an imported KML document, with one
 * callback for folders and one for each kind of placemark geometry. Each placemark callback looks
 * up the placemark's style id in the document's style table and resolves a StyleMap to its normal
 * style. It then applies the icon or the line and fill paint, gives the overlay an id, attaches an
 * info window and rewrites its coordinates through GPSConverterUtils when the global map
 * projection equals Projection3857. Showing and closing info windows and changing folder
 * visibility are posted to the activity's UI thread. Tapping a point writes the document and the
 * icon to Global before the edit screen starts, and it reads the label colour, label size and map
 * view from Global.
 */
package com.fentevel.app.engine.kml;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.activity.KmlModifyMarkerQuickActivity;
import com.fentevel.app.bean.ImportLableRelatedBean;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.PolygonAreaUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlLineString;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.kml.KmlPoint;
import org.osmdroid.bonuspack.kml.KmlPolygon;
import org.osmdroid.bonuspack.kml.KmlTrack;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleMap;
import org.osmdroid.bonuspack.kml.StyleSelector;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.PolyOverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

/**
 * Styler for imported KML items: applies the document styles, handles the
 * visibility/hidden attribute and sets up the info windows.
 *
 * @see KmlFeature.Styler
 */
public class KMLStyler implements KmlFeature.Styler {
    /**
     * Used to post work to the UI thread, load drawables, inflate info-window views and start the
     * edit screen, and as the Glide context.
     */
    private Activity context;
    /**
     * Supplies the style table that every placemark callback looks up by id, and is published to
     * Global.myKmlDocument when a point is tapped.
     */
    private MyKmlDocument kmlDocument;
    /**
     * When false, no info window opens on its own; for points, the style's title mode must also
     * allow it.
     */
    private boolean isShowTitle;
    /**
     * When false, the description view in the shared info-window layout is never filled, so
     * polygons show no area or perimeter text.
     */
    private boolean isShowAreaLength;


    public KMLStyler(Activity context, MyKmlDocument kmlDocument, boolean isShowTitle, boolean isShowAreaLength) {
        this.context = context;
        this.kmlDocument = kmlDocument;
        this.isShowTitle = isShowTitle;
        this.isShowAreaLength = isShowAreaLength;
    }

    /**
     * called before any other onXXX callback.
     */
    public void onFeature(final Overlay overlay, KmlFeature kmlFeature) {
        // Posted to the UI thread so that enabling overlays and closing windows run there,
        // whatever thread calls the styler.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only folders react here; placemark visibility is applied inside the geometry
                // callbacks.
                if (overlay instanceof FolderOverlay) {
                    boolean mVisibility = kmlFeature.mVisibility;
                    overlay.setEnabled(mVisibility);
                    // A hidden folder closes its open windows and then recursively hides every
                    // Marker, Polyline and Polygon it contains, including those in nested folders.
                    if (!mVisibility) {
                        ((FolderOverlay) overlay).closeAllInfoWindows();
                        setOverlayClose((FolderOverlay) overlay);
                    }
                }
            }
        });
    }

    public void onPoint(final Marker marker, final KmlPlacemark kmlPlacemark, KmlPoint kmlPoint) {
        // The default label icon is set first, so the marker has a drawable when no style matches
        // or while a remote icon is still loading.
        marker.setIcon(context.getDrawable(R.mipmap.lable_icon));
        // An id is the current timestamp followed by the hash code as text, e.g. timestamp 1000
        // and hash 42 give "100042"; each of these three lines reads the clock again.
        marker.setId(Tools.getCurrentTimestamp() + "" + marker.hashCode());
        kmlPlacemark.mId = Tools.getCurrentTimestamp() + "" + marker.hashCode();
        kmlPoint.mId = Tools.getCurrentTimestamp() + "" + marker.hashCode();
        marker.setEnabled(kmlPlacemark.mVisibility);
        // Title mode 0 means the title is shown; it is taken from the icon style's colour mode, so
        // any nonzero mode hides the title window and sends false to the edit screen.
        int mMTitleMode = 0;
        HashMap<String, StyleSelector> styleSelectorHashMap = kmlDocument.getStyles();
        if (styleSelectorHashMap != null && kmlPlacemark.mStyle != null) {
            // The placemark's style id keys the document table; a Style is used directly, a
            // StyleMap is resolved to its normal style, and a missing or other entry leaves the
            // default icon and title mode 0.
            StyleSelector styleSelector = styleSelectorHashMap.get(kmlPlacemark.mStyle);
            if (styleSelector instanceof Style) {
                Style style = (Style) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (style != null && style.mIconStyle != null) {
                    String mHref = style.mIconStyle.mHref;
                    mMTitleMode = style.mIconStyle.mColorMode;
                    // The icon loads asynchronously, so the default icon stays in place until the
                    // load succeeds.
                    setPointIcon(mHref, marker);
                    // The bean keeps the href (only when it is non-empty) and the show-title flag
                    // with the marker, where getRelatedObject can read them later.
                    ImportLableRelatedBean ilr = new ImportLableRelatedBean();
                    if (!TextUtils.isEmpty(mHref)) {
                        ilr.setmHref(mHref);
                    }
                    ilr.setShowTitle(mMTitleMode == 0);
                    marker.setRelatedObject(ilr);
                }
            } else if (styleSelector instanceof StyleMap) {
                StyleMap styleMap = (StyleMap) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (styleMap != null) {
                    // The normal style is resolved against the document, because a StyleMap only
                    // refers to styles by id.
                    Style normalStyle = styleMap.getNormalStyle(kmlDocument);
                    if (normalStyle != null && normalStyle.mIconStyle != null) {
                        String mHref = normalStyle.mIconStyle.mHref;
                        mMTitleMode = normalStyle.mIconStyle.mColorMode;
                        setPointIcon(mHref, marker);
                        ImportLableRelatedBean ilr = new ImportLableRelatedBean();
                        if (!TextUtils.isEmpty(mHref)) {
                            ilr.setmHref(mHref);
                        }
                        ilr.setShowTitle(mMTitleMode == 0);
                        marker.setRelatedObject(ilr);
                    }
                }
            }
        } else {
            // With no style table or no style id, the marker keeps the default label icon.
            marker.setIcon(context.getDrawable(R.mipmap.lable_icon));
        }
        // The position is converted after styling, and the click handler below reads the converted
        // position.
        revisePointGeoPoint(marker);
        final int finalMTitleMode = mMTitleMode;
        // A tap opens the edit screen with the marker's title, enabled flag, description, id and
        // position as they are at tap time; only the title flag is fixed when the point is styled.
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // The document and the current icon Drawable reach the edit screen through Global
                // rather than through intent extras, so both must be assigned before
                // startActivity.
                Global.myKmlDocument = kmlDocument;
                Intent intent = new Intent(context, KmlModifyMarkerQuickActivity.class);
                intent.putExtra("title", marker.getTitle());
                intent.putExtra("isShow", marker.isEnabled());
                intent.putExtra("isShowTitle", finalMTitleMode == 0);
                intent.putExtra("des", marker.getSnippet());
                intent.putExtra("id", marker.getId());
                intent.putExtra("lat", marker.getPosition().getLatitude());
                intent.putExtra("lon", marker.getPosition().getLongitude());
                Global.kmlLableIcon = marker.getIcon();
                context.startActivity(intent);
                // Returning false leaves the tap unconsumed, so osmdroid can still pass it on to
                // other handling.
                return false;
            }
        });
        // Both conditions must hold, e.g. isShowTitle true with colour mode 1 takes the else
        // branch and closes the window.
        if (isShowTitle&&mMTitleMode == 0) {
            // The empty onOpen means the view is not refilled when the window opens; the title
            // text set below is what stays on screen.
            MarkerInfoWindow infoWindow = new MarkerInfoWindow(R.layout.kml_infowindow_point, Global.osmMapView) {
                public void onOpen(Object item) {
                }

                public void onClose() {
                }
            };
            // The title goes into the view with id altitude in the point layout, styled with the
            // global label colour and size in dp.
            TextView markerTitle = (TextView) (infoWindow.getView().findViewById(R.id.altitude));
            markerTitle.setTextColor(Global.lableTitleColor);
            markerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
            markerTitle.setText(TextUtils.isEmpty(marker.getTitle()) ? "" : marker.getTitle());
            // Registering a listener makes the label clickable, so taps on the label itself are
            // consumed by it.
            markerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            marker.setInfoWindow(infoWindow);
            // Only markers with a title open automatically, and only if the placemark is visible
            // when the posted task runs.
            if (!TextUtils.isEmpty(marker.getTitle())) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (kmlPlacemark.mVisibility) {
                            marker.showInfoWindow();
                        }
                    }
                });
            }
        } else {
            // When titles are disabled for this marker, any open window is closed on the UI
            // thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    marker.closeInfoWindow();
                }
            });
        }
        // Hidden placemarks are made invisible and their window is closed at once, on the calling
        // thread.
        if (!kmlPlacemark.mVisibility) {
            marker.setVisible(false);
            marker.closeInfoWindow();
        }
    }

    /**
     * Line strings take only the line colour and width from the style; without a line style the
     * default paint stays.
     */
    public void onLineString(final Polyline polyline, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString) {
        polyline.setId(Tools.getCurrentTimestamp() + "" + polyline.hashCode());
        polyline.setEnabled(kmlPlacemark.mVisibility);
        HashMap<String, StyleSelector> styleSelectorHashMap = kmlDocument.getStyles();
        if (styleSelectorHashMap != null && kmlPlacemark.mStyle != null) {
            StyleSelector styleSelector = styleSelectorHashMap.get(kmlPlacemark.mStyle);
            if (styleSelector instanceof Style) {
                Style style = (Style) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (style != null && style.mLineStyle != null) {
                    int mColor = style.mLineStyle.mColor;
                    float mWidth = style.mLineStyle.mWidth;
                    polyline.getOutlinePaint().setColor(mColor);
                    polyline.getOutlinePaint().setStrokeWidth(mWidth);

                }
            } else if (styleSelector instanceof StyleMap) {
                StyleMap styleMap = (StyleMap) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (styleMap != null) {
                    Style normalStyle = styleMap.getNormalStyle(kmlDocument);
                    if (normalStyle != null && normalStyle.mLineStyle != null) {
                        int mColor = normalStyle.mLineStyle.mColor;
                        float mWidth = normalStyle.mLineStyle.mWidth;
                        polyline.getOutlinePaint().setColor(mColor);
                        polyline.getOutlinePaint().setStrokeWidth(mWidth);
                    }
                }
            }
        }
        // Lines pass an empty description, so their window opens automatically only when the title
        // is non-empty.
        setInfowindow(polyline, polyline.getTitle(), "");
        reviseLineGeoPoint(polyline);
        // A tap toggles the window according to its open state at tap time, and the change is
        // posted to the UI thread.
        polyline.setOnClickListener(new Polyline.OnClickListener() {
            @Override
            public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                if (polyline.getInfoWindow().isOpen()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            polyline.closeInfoWindow();
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            polyline.showInfoWindow();
                        }
                    });
                }
                // Returning false lets the tap continue to other handling after the toggle.
                return false;
            }
        });
        // Hidden lines are made invisible as well as disabled.
        if (!kmlPlacemark.mVisibility) {
            polyline.setVisible(false);
            polyline.closeInfoWindow();
        }
    }

    public void onPolygon(final Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon) {
        polygon.setId(Tools.getCurrentTimestamp() + "" + polygon.hashCode());
        polygon.setEnabled(kmlPlacemark.mVisibility);
        HashMap<String, StyleSelector> styleSelectorHashMap = kmlDocument.getStyles();
        if (styleSelectorHashMap != null && kmlPlacemark.mStyle != null) {
            StyleSelector styleSelector = styleSelectorHashMap.get(kmlPlacemark.mStyle);
            if (styleSelector instanceof Style) {
                Style style = (Style) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                // Colours are applied only when the style has both a poly style and a line style;
                // if either is missing, the default outline and fill stay.
                if (style != null && style.mPolyStyle != null && style.mLineStyle != null) {
                    int mColor = style.mLineStyle.mColor;
                    int mFillColor = style.mPolyStyle.mColor;
                    float mWidth = style.mLineStyle.mWidth;
                    polygon.getOutlinePaint().setStrokeWidth(mWidth);
                    polygon.getOutlinePaint().setColor(mColor);
                    polygon.getFillPaint().setColor(mFillColor);
                }
            } else if (styleSelector instanceof StyleMap) {
                StyleMap styleMap = (StyleMap) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (styleMap != null) {
                    Style normalStyle = styleMap.getNormalStyle(kmlDocument);
                    if (normalStyle != null && normalStyle.mPolyStyle != null && normalStyle.mLineStyle != null) {
                        int mColor = normalStyle.mLineStyle.mColor;
                        int mFillColor = normalStyle.mPolyStyle.mColor;
                        float mWidth = normalStyle.mLineStyle.mWidth;
                        polygon.getOutlinePaint().setStrokeWidth(mWidth);
                        polygon.getOutlinePaint().setColor(mColor);
                        polygon.getFillPaint().setColor(mFillColor);
                    }
                }
            }
        }
        // Area and perimeter are both computed from the outer ring before the coordinate
        // conversion below. The perimeter is the distance in metres along a temporary Polyline
        // built on the same points.
        float area = (float) PolygonAreaUtils.getAreaByxy(polygon.getActualPoints());
        Polyline perimeter = new Polyline();
        perimeter.setPoints(polygon.getActualPoints());
        float length = (float) perimeter.getDistance();
        // Each value is formatted to two decimals, e.g. area 1234.567 and perimeter 89.1 become
        // 1234.57 and 89.10, followed by square metres and metres.
        String info = "面积:" + String.format("%.2f", area) + "m\u00B2,周长:" + String.format("%.2f", length) + "m";
        // Because this description is never empty, polygons always open their window automatically
        // when isShowTitle is true, even if isShowAreaLength hides the text.
        setInfowindow(polygon, polygon.getTitle(), info);
        reviseSufaceGeoPoint(polygon);
        // On a tap, the window moves to the tap position before it opens, so it appears where the
        // user touched and not at a fixed anchor.
        polygon.setOnClickListener(new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {
                if (polygon.getInfoWindow().isOpen()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            polygon.closeInfoWindow();
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            polygon.setInfoWindowLocation(eventPos);
                            polygon.showInfoWindow();
                        }
                    });
                }
                // Unlike lines and points, polygon taps return true, which consumes the event.
                return true;
            }
        });
        // Hidden polygons are disabled above and also get their window closed on the UI thread.
        if (!kmlPlacemark.mVisibility) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    polygon.closeInfoWindow();
                }
            });
        }
    }

    /**
     * Tracks are styled like line strings but get no click handler, so their window appears only
     * through the automatic opening in setInfowindow.
     */
    public void onTrack(Polyline polyline, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack) {
        polyline.setId(Tools.getCurrentTimestamp() + "" + polyline.hashCode());
        HashMap<String, StyleSelector> styleSelectorHashMap = kmlDocument.getStyles();
        if (styleSelectorHashMap != null && kmlPlacemark.mStyle != null) {
            StyleSelector styleSelector = styleSelectorHashMap.get(kmlPlacemark.mStyle);
            if (styleSelector instanceof Style) {
                Style style = (Style) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (style != null && style.mLineStyle != null) {
                    int mColor = style.mLineStyle.mColor;
                    float mWidth = style.mLineStyle.mWidth;
                    polyline.getOutlinePaint().setColor(mColor);
                    polyline.getOutlinePaint().setStrokeWidth(mWidth);
                }
            } else if (styleSelector instanceof StyleMap) {
                StyleMap styleMap = (StyleMap) styleSelectorHashMap.get(kmlPlacemark.mStyle);
                if (styleMap != null) {
                    Style normalStyle = styleMap.getNormalStyle(kmlDocument);
                    if (normalStyle != null && normalStyle.mLineStyle != null) {
                        int mColor = normalStyle.mLineStyle.mColor;
                        float mWidth = normalStyle.mLineStyle.mWidth;
                        polyline.getOutlinePaint().setColor(mColor);
                        polyline.getOutlinePaint().setStrokeWidth(mWidth);
                    }
                }
            }
        }
        setInfowindow(polyline, polyline.getTitle(), "");
        reviseLineGeoPoint(polyline);
        // Hidden tracks are made invisible and their window is closed.
        if (!kmlPlacemark.mVisibility) {
            polyline.setVisible(false);
            polyline.closeInfoWindow();
        }
    }

    /**
     * common code from onLineString, onPolygon and onTrack:
     */
    private void setInfowindow(final PolyOverlayWithIW polyOverlay, String title, String desc) {
        // A fresh view is inflated for each overlay, so no two overlays share a window or its
        // text.
        View infoView = View.inflate(context, R.layout.kml_infowindo_view, null);
        TextView titleView = infoView.findViewById(R.id.title);
        TextView descriptionView = infoView.findViewById(R.id.info);
        descriptionView.setTextColor(Global.lableTitleColor);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
        titleView.setTextColor(Global.lableTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // Only the description depends on isShowAreaLength; the title is always set.
        if (isShowAreaLength) {
            descriptionView.setText(TextUtils.isEmpty(desc) ? "" : desc);
        }
        // Empty onOpen and onClose keep the text set here unchanged whenever the window opens or
        // closes.
        polyOverlay.setInfoWindow(new InfoWindow(infoView, Global.osmMapView) {
            public void onOpen(Object item) {
            }

            public void onClose() {
            }
        });
        // Opens automatically only if the title or the description is non-empty, e.g. an untitled
        // line stays closed while an untitled polygon opens.
        if (isShowTitle) {
            // Default: showing InfoWindow if info (title or description) available:
            if ((title != null && !title.equals("")) || (desc != null && !desc.equals(""))) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        polyOverlay.showInfoWindow();
                    }
                });
            }
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    polyOverlay.closeInfoWindow();
                }
            });
        }
    }

    /**
     * The point is replaced by the converter's result; when the converter returns null, the
     * original position stays.
     */
    private void revisePointGeoPoint(Marker marker) {
        GeoPoint geoPoint = marker.getPosition();
        if (Global.currentMapProjection.equals(Global.Projection3857)) {
            GeoPoint newTestPoint = GPSConverterUtils.gps84_To_Gcj02(geoPoint.getLatitude(), geoPoint.getLongitude());
            if (newTestPoint != null) {
                marker.setPosition(newTestPoint);
            }
        }
    }

    /**
     * A new list is built in which each point is either converted or, when the converter returns
     * null, the original point, and it replaces the line's points in one call.
     */
    private void reviseLineGeoPoint(Polyline polyline) {
        if (Global.currentMapProjection.equals(Global.Projection3857)) {
            List<GeoPoint> list = polyline.getActualPoints();
            List<GeoPoint> newList = new ArrayList<>();
            for (GeoPoint geoPoint : list) {
                GeoPoint newTestPoint = GPSConverterUtils.gps84_To_Gcj02(geoPoint.getLatitude(), geoPoint.getLongitude());
                newList.add(newTestPoint != null ? newTestPoint : geoPoint);
            }
            polyline.setPoints(newList);
        }
    }

    /**
     * Hole points are changed in place on the existing GeoPoint objects, while the outer ring is
     * rebuilt as a new list; a null converter result leaves a point unchanged in both.
     */
    private void reviseSufaceGeoPoint(Polygon polygon) {
        if (Global.currentMapProjection.equals(Global.Projection3857)) {
            List<List<GeoPoint>> holes = polygon.getHoles();
            if (holes.size() != 0) {
                for (int i = 0; i < holes.size(); i++) {
                    List<GeoPoint> geoPoints = holes.get(i);
                    if (geoPoints.size() != 0) {
                        Iterator<GeoPoint> iterator = geoPoints.iterator();
                        while (iterator.hasNext()) {
                            GeoPoint geoPoint = iterator.next();
                            GeoPoint newTestPoint = GPSConverterUtils.gps84_To_Gcj02(geoPoint.getLatitude(), geoPoint.getLongitude());
                            if (newTestPoint != null) {
                                geoPoint.setLongitude(newTestPoint.getLongitude());
                                geoPoint.setLatitude(newTestPoint.getLatitude());
                            }
                        }
                    }
                }
            }
            // The holes are set back after they are changed in place, so the polygon takes up the
            // new coordinates.
            polygon.setHoles(holes);
            List<GeoPoint> geoPoints = polygon.getActualPoints();
            List<GeoPoint> newList = new ArrayList<>();
            for (GeoPoint geoPoint : geoPoints) {
                GeoPoint newTestPoint = GPSConverterUtils.gps84_To_Gcj02(geoPoint.getLatitude(), geoPoint.getLongitude());
                newList.add(newTestPoint != null ? newTestPoint : geoPoint);
            }
            polygon.setPoints(newList);
        }
    }

    private void setPointIcon(String mHref, Marker marker) {
        if (!TextUtils.isEmpty(mHref)) {
            // Any href that contains the first host has that host replaced by the second, and the
            // same path is then fetched from the replacement host.
            if (mHref.contains("maps.google.com")) {
                mHref = mHref.replace("maps.google.com", "oss.tiantianditu.com");
            }
            String finalMHref = mHref;
            // Only onResourceReady touches the marker, so the placeholder and error drawables
            // never reach it; when a load fails, the icon set earlier stays.
            Glide.with(context)
                    .load(finalMHref)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            marker.setIcon(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // A style with an empty href falls back to a fixed pushpin image loaded the same way.
            Glide.with(context)
                    .load("https://oss.tiantianditu.com/mapfiles/kml/pushpin/ylw-pushpin.png")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            marker.setIcon(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Walks the folder tree depth-first and hides each Marker, Polyline and Polygon; other overlay
     * types are left as they are.
     */
    private void setOverlayClose(FolderOverlay folderOverlay) {
        for (Overlay overlayItem : folderOverlay.getItems()) {
            if (overlayItem instanceof FolderOverlay) {
                setOverlayClose((FolderOverlay) overlayItem);
            } else {
                if (overlayItem instanceof Marker) {
                    ((Marker) overlayItem).setVisible(false);
                } else if (overlayItem instanceof Polyline) {
                    ((Polyline) overlayItem).setVisible(false);
                } else if (overlayItem instanceof Polygon) {
                    ((Polygon) overlayItem).setVisible(false);
                }
            }
        }
    }
}

package com.fentevel.app.core.import_engine;

import android.app.Activity;
import android.text.TextUtils;

import com.fentevel.app.R;
import com.fentevel.app.bean.ImportLableRelatedBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.bonuspack.kml.ColorStyle;
import org.osmdroid.bonuspack.kml.IconStyle;
import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlGeometry;
import org.osmdroid.bonuspack.kml.KmlLineString;
import org.osmdroid.bonuspack.kml.KmlMultiGeometry;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.kml.KmlPoint;
import org.osmdroid.bonuspack.kml.KmlPolygon;
import org.osmdroid.bonuspack.kml.KmlTrack;
import org.osmdroid.bonuspack.kml.LineStyle;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleMap;
import org.osmdroid.bonuspack.kml.StyleSelector;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * Styler hooks called while the document's features are turned into overlays. Each placemark
 * callback stamps an id, copies style from the document's shared style table, sets title
 * visibility and, under the web projection, converts coordinates.
 */
public class KmlImportListener implements KmlFeature.Styler {

    private Activity activity;
    private CustomKmlDocument document;

    public KmlImportListener(Activity activity, CustomKmlDocument document) {
        this.activity = activity;
        this.document = document;
    }

    /**
     * 是否显示标题
     */
    private void applyTitleVisibility(KmlPlacemark placemark, OverlayWithIW overlay, String title) {
        // Only overlays with a non-empty title and an ImportLableRelatedBean from K() are changed.
        // Any other object from K() is left as it is.
        if (!TextUtils.isEmpty(title)) {
            Object extras = overlay.K();
            if (extras != null && extras instanceof ImportLableRelatedBean) {
                ImportLableRelatedBean relatedBean = (ImportLableRelatedBean) extras;

                KmlGeometry kmlGeometry = placemark.h;
                if (kmlGeometry != null) {
                    // A KmlMultiGeometry placemark gets showTitle false and any other geometry
                    // gets true. With no geometry, the flag set by the caller stays.
                    if (kmlGeometry instanceof KmlMultiGeometry) {
                        relatedBean.setShowTitle(false);
                    } else {
                        relatedBean.setShowTitle(true);
                    }
                }

                overlay.S(relatedBean);
            }
        }
    }

    /**
     * 轨迹转换
     */
    private void convertTrackCoordinates(Polyline track) {
        // Conversion runs only when the map projection equals the web projection. Otherwise points
        // keep the file's coordinates.
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            List<GeoPoint> webPoints = track.c0();

            ArrayList<GeoPoint> webgis = new ArrayList<>();
            for (GeoPoint geoPoint : webPoints) {
                webgis.add(CoordinateConverter.convert(geoPoint.getLatitude(), geoPoint.getLongitude()));
            }
            track.w0(webgis);
        }
    }

    /**
     * 标记点转换
     */
    private void convertMarkerCoordinates(Marker marker) {
        // The position is read before the projection check. If convert returns null, the marker
        // keeps its original position.
        GeoPoint pt = marker.c0();
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            pt = CoordinateConverter.convert(pt.getLatitude(), pt.getLongitude());
            if (pt != null) {
                marker.C0(pt);
            }
        }
    }

    /**
     * 面转换（含内环）
     */
    private void convertPolygonCoordinates(Polygon polygon) {
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            // Ring points are overwritten in place through o and n, so the lists from B0 are
            // changed before K0 receives them. A point whose conversion returns null keeps its
            // original values.
            List<List<GeoPoint>> polygonreaContour = polygon.B0();
            if (polygonreaContour.size() != 0) {
                for (int i = 0; i < polygonreaContour.size(); i++) {
                    List<GeoPoint> geoPoints = polygonreaContour.get(i);
                    if (geoPoints.size() != 0) {
                        for (GeoPoint geoPoint : geoPoints) {
                            GeoPoint pt = CoordinateConverter.convert(geoPoint.getLatitude(), geoPoint.getLongitude());
                            if (pt != null) {
                                geoPoint.o(pt.getLongitude());
                                geoPoint.n(pt.getLatitude());
                            }
                        }
                    }
                }
            }
            polygon.K0(polygonreaContour);

            // The list from c0 is converted separately into a new list for w0. It is not written
            // in place.
            List<GeoPoint> webPoints = polygon.c0();
            ArrayList<GeoPoint> webgis = new ArrayList<>();
            for (GeoPoint geoPoint : webPoints) {
                webgis.add(CoordinateConverter.convert(geoPoint.getLatitude(), geoPoint.getLongitude()));
            }
            polygon.w0(webgis);
        }
    }

    /**
     * 隐藏map中的overlay
     */
    private void hideOverlayItems(FolderOverlay folder) {
        // Recurses through nested folders. Markers go through I0(false), and polylines and
        // polygons through x0(false). Other overlay types are skipped.
        for (Overlay overlayItem : folder.K()) {
            if (overlayItem instanceof FolderOverlay) {
                FolderOverlay subFolder = (FolderOverlay) overlayItem;
                hideOverlayItems(subFolder);
            } else if (overlayItem instanceof Marker) {
                Marker marker = (Marker) overlayItem;
                marker.I0(false);
            } else if (overlayItem instanceof Polyline) {
                Polyline track = (Polyline) overlayItem;
                track.x0(false);
            } else if (overlayItem instanceof Polygon) {
                Polygon polygon = (Polygon) overlayItem;
                polygon.x0(false);
            }
        }
    }

    @Override
    public void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint) {
        // The leading "" forces string concatenation; without it the time and hashCode would be
        // added as numbers. For example, time 1000 and hashCode 42 give "100042". The same id goes
        // on the overlay, the placemark and the geometry.
        String markerId = "" + CommonUtils.getCurrentTime() + marker.hashCode();
        marker.Q(markerId);
        kmlPlacemark.a_4 = markerId;
        kmlPoint.a = markerId;

        // The default icon is always set. A styled IconStyle only records its href in the bean and
        // does not change the drawable.
        marker.v0(activity.getDrawable(R.mipmap.lable_icon));
        marker.G(kmlPlacemark.d);

        // The style is looked up by kmlPlacemark.f. A Style is used directly and a StyleMap is
        // resolved through b(document). A bean with showTitle true is attached only when the
        // resolved style has an IconStyle. The href is kept only when it is non-empty.
        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.f != null) {
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.f);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.f);
                    if (style != null) {
                        IconStyle iconStyle = style.c;
                        if (iconStyle != null) {
                            String mHref = iconStyle.g;
                            ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                            if (!TextUtils.isEmpty(mHref)) {
                                rightText.setmHref(mHref);
                            }
                            rightText.setShowTitle(true);
                            marker.S(rightText);
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.f);
                    if (styleMap != null) {
                        Style styleUrl = styleMap.b(document);
                        if (styleUrl != null) {
                            IconStyle iconStyle = styleUrl.c;
                            if (iconStyle != null) {
                                String mHref = iconStyle.g;
                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                if (!TextUtils.isEmpty(mHref)) {
                                    rightText.setmHref(mHref);
                                }
                                rightText.setShowTitle(true);
                                marker.S(rightText);
                            }
                        }
                    }
                }
            } else {
                marker.v0(activity.getDrawable(R.mipmap.lable_icon));
            }
        } else {
            marker.v0(activity.getDrawable(R.mipmap.lable_icon));
        }

        // Must come after the bean is attached, because applyTitleVisibility only updates an
        // existing ImportLableRelatedBean. Without a style, no bean exists and the title flag is
        // not set.
        applyTitleVisibility(kmlPlacemark, marker, marker.N());

        convertMarkerCoordinates(marker);
    }

    @Override
    public void onTrack(Polyline track, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack) {
        String trackId = "" + CommonUtils.getCurrentTime() + track.hashCode();
        track.Q(trackId);
        kmlPlacemark.a_4 = trackId;
        kmlTrack.a = trackId;

        // lineStyle.a is applied as the paint colour and lineStyle.e as the stroke width. A bean
        // is attached only when the resolved style has a LineStyle.
        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.f != null) {
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.f);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.f);
                    if (style != null) {
                        LineStyle lineStyle = style.b;
                        if (lineStyle != null) {
                            int width = lineStyle.a;
                            float height = lineStyle.e;

                            track.h0().setColor(width);
                            track.h0().setStrokeWidth(height);

                            ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                            rightText.setShowTitle(true);
                            track.S(rightText);
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.f);
                    if (styleMap != null) {
                        Style styleUrl = styleMap.b(document);
                        if (styleUrl != null) {
                            LineStyle lineStyle = styleUrl.b;
                            if (lineStyle != null) {
                                int width = lineStyle.a;
                                float height = lineStyle.e;

                                track.h0().setColor(width);
                                track.h0().setStrokeWidth(height);
                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                track.S(rightText);
                            }
                        }
                    }
                }
            }
        }

        // Runs after styling for the same reason as in onPoint: it needs the bean attached above.
        applyTitleVisibility(kmlPlacemark, track, track.N());

        convertTrackCoordinates(track);
    }

    @Override
    public void onFeature(Overlay overlayItem, KmlFeature kmlFeature) {
        // Posted to the UI thread. When called from the background import thread, this runs later,
        // not before buildOverlay returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only folders are handled here; other overlays ignore the feature's visibility in
                // this hook.
                if (overlayItem instanceof FolderOverlay) {
                    FolderOverlay folder = (FolderOverlay) overlayItem;
                    boolean fileVisible = kmlFeature.d;
                    overlayItem.G(fileVisible);
                    // A hidden folder also calls I() and then hides every nested marker, polyline
                    // and polygon one by one.
                    if (!fileVisible) {
                        folder.I();
                        hideOverlayItems(folder);
                    }
                }
            }
        });
    }

    @Override
    public void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon) {
        String polygonId = "" + CommonUtils.getCurrentTime() + polygon.hashCode();
        polygon.Q(polygonId);
        kmlPlacemark.a_4 = polygonId;
        kmlPolygon.a = polygonId;

        // Visibility comes from the placemark before styling, as in onPoint and onLineString.
        polygon.G(kmlPlacemark.d);

        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.f != null) {
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.f);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.f);
                    if (style != null) {
                        // Polygon styling needs both a ColorStyle and a LineStyle. If either is
                        // missing, no colours are set and no bean is attached. The outline uses
                        // the LineStyle, and the fill from f0 takes colorStyle.a.
                        ColorStyle colorStyle = style.a;
                        if (colorStyle != null) {
                            LineStyle lineStyle = style.b;
                            if (lineStyle != null) {
                                int width = lineStyle.a;
                                int color = colorStyle.a;
                                float height = lineStyle.e;

                                polygon.h0().setStrokeWidth(height);
                                polygon.h0().setColor(width);
                                polygon.f0().setColor(color);

                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                polygon.S(rightText);
                            }
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.f);
                    if (styleMap != null) {
                        Style styleUrl = styleMap.b(document);
                        if (styleUrl != null) {
                            LineStyle lineStyle = styleUrl.b;
                            // The StyleMap branch applies the same rule: both the LineStyle and
                            // styleUrl.a must be present.
                            if (lineStyle != null && styleUrl.a != null) {
                                int width = lineStyle.a;
                                int color = styleUrl.a.a;
                                float height = lineStyle.e;

                                polygon.h0().setStrokeWidth(height);
                                polygon.h0().setColor(width);
                                polygon.f0().setColor(color);

                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                polygon.S(rightText);
                            }
                        }
                    }
                }
            }
        }

        // Title visibility needs the bean, so it runs after styling. Conversion runs last.
        applyTitleVisibility(kmlPlacemark, polygon, polygon.N());
        convertPolygonCoordinates(polygon);
    }

    @Override
    public void onLineString(Polyline track, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString) {
        String trackId = "" + CommonUtils.getCurrentTime() + track.hashCode();
        track.Q(trackId);
        kmlPlacemark.a_4 = trackId;
        kmlLineString.a = trackId;
        track.G(kmlPlacemark.d);

        // Same style resolution as onTrack: LineStyle colour and width, and a bean only when a
        // LineStyle exists.
        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.f != null) {
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.f);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.f);
                    if (style != null) {
                        LineStyle lineStyle = style.b;
                        if (lineStyle != null) {
                            int width = lineStyle.a;
                            float height = lineStyle.e;

                            track.h0().setColor(width);
                            track.h0().setStrokeWidth(height);

                            ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                            rightText.setShowTitle(true);
                            track.S(rightText);
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.f);
                    if (styleMap != null) {
                        Style styleUrl = styleMap.b(document);
                        if (styleUrl != null) {
                            LineStyle lineStyle = styleUrl.b;
                            if (lineStyle != null) {
                                int width = lineStyle.a;
                                float height = lineStyle.e;

                                track.h0().setColor(width);
                                track.h0().setStrokeWidth(height);

                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                track.S(rightText);
                            }
                        }
                    }
                }
            }
        }

        applyTitleVisibility(kmlPlacemark, track, track.N());
        convertTrackCoordinates(track);
    }

}

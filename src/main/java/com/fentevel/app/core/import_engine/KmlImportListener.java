/*
 * Styles and places the map overlays that osmdroid bonuspack builds from a parsed KML document,
 * acting as the Styler whose callbacks run during buildOverlay. Each placemark callback (point,
 * line string, track, polygon) gives the overlay and its KML objects one shared id and enables the
 * overlay from the placemark's visibility. It then looks the placemark's style up in the
 * document's style table, applies colours and widths, and attaches an ImportLableRelatedBean that
 * LabelImporter later reads back. The title flag is then corrected for multi-geometry placemarks,
 * and when the map projection equals the web projection the coordinates go through
 * CoordinateConverter. Folder callbacks post visibility changes to the UI thread.
 */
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
 * Keeps the activity for drawables and UI-thread posting, and the document whose style table every
 * placemark callback reads.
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
        // Only overlays with a non-empty title and an ImportLableRelatedBean from
        // getRelatedObject() are changed. Any other related object is left as it is.
        if (!TextUtils.isEmpty(title)) {
            Object extras = overlay.getRelatedObject();
            if (extras != null && extras instanceof ImportLableRelatedBean) {
                ImportLableRelatedBean relatedBean = (ImportLableRelatedBean) extras;

                // A placemark with no geometry leaves the flag as the style step set it. A
                // KmlMultiGeometry turns it off and any other geometry turns it on, so a bean set
                // to true by a style ends up false for a multi-geometry placemark.
                KmlGeometry kmlGeometry = placemark.mGeometry;
                if (kmlGeometry != null) {
                    if (kmlGeometry instanceof KmlMultiGeometry) {
                        relatedBean.setShowTitle(false);
                    } else {
                        relatedBean.setShowTitle(true);
                    }
                }

                // The bean was changed in place, so this stores the same reference back on the
                // overlay.
                overlay.setRelatedObject(relatedBean);
            }
        }
    }

    /**
     * 轨迹转换
     */
    private void convertTrackCoordinates(Polyline track) {
        // Points stay exactly as read from the file unless the map projection equals the web
        // projection.
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            List<GeoPoint> webPoints = track.getActualPoints();

            ArrayList<GeoPoint> webgis = new ArrayList<>();
            for (GeoPoint geoPoint : webPoints) {
                GeoPoint pt = CoordinateConverter.convert(geoPoint.getLatitude(), geoPoint.getLongitude());
                // A null result keeps the original point, so the new list keeps the same length
                // and order as the old one.
                webgis.add(pt != null ? pt : geoPoint);
            }
            // setPoints receives a new list. createLineLabel later reads these converted points
            // back through getActualPoints.
            track.setPoints(webgis);
        }
    }

    /**
     * 标记点转换
     */
    private void convertMarkerCoordinates(Marker marker) {
        GeoPoint pt = marker.getPosition();
        // The old position is read first so that a null conversion leaves the marker where it was.
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            pt = CoordinateConverter.convert(pt.getLatitude(), pt.getLongitude());
            if (pt != null) {
                marker.setPosition(pt);
            }
        }
    }

    /**
     * 面转换（含内环）
     */
    private void convertPolygonCoordinates(Polygon polygon) {
        if (AppState.mapProjection.equals(AppState.webProjection)) {
            // Ring points are overwritten in place through setLongitude and setLatitude, so the lists from getHoles are
            // changed before setHoles receives them. A point whose conversion returns null keeps its
            // original values.
            List<List<GeoPoint>> polygonreaContour = polygon.getHoles();
            // An empty holes list skips the loop, but setHoles below is still called with it.
            if (polygonreaContour.size() != 0) {
                for (int i = 0; i < polygonreaContour.size(); i++) {
                    List<GeoPoint> geoPoints = polygonreaContour.get(i);
                    if (geoPoints.size() != 0) {
                        for (GeoPoint geoPoint : geoPoints) {
                            GeoPoint pt = CoordinateConverter.convert(geoPoint.getLatitude(), geoPoint.getLongitude());
                            if (pt != null) {
                                geoPoint.setLongitude(pt.getLongitude());
                                geoPoint.setLatitude(pt.getLatitude());
                            }
                        }
                    }
                }
            }
            // The holes were already changed in place above. This call hands the same lists back
            // to the polygon.
            polygon.setHoles(polygonreaContour);

            // The list from getActualPoints is converted separately into a new list for setPoints. It is not written
            // in place.
            List<GeoPoint> webPoints = polygon.getActualPoints();
            ArrayList<GeoPoint> webgis = new ArrayList<>();
            for (GeoPoint geoPoint : webPoints) {
                GeoPoint pt = CoordinateConverter.convert(geoPoint.getLatitude(), geoPoint.getLongitude());
                webgis.add(pt != null ? pt : geoPoint);
            }
            polygon.setPoints(webgis);
        }
    }

    /**
     * 隐藏map中的overlay
     */
    private void hideOverlayItems(FolderOverlay folder) {
        // Recurses through nested folders. Markers go through setVisible(false), and polylines and
        // polygons through setVisible(false). Other overlay types are skipped.
        for (Overlay overlayItem : folder.getItems()) {
            // Folders are tested first so nested folders recurse. Each item matches at most one
            // branch.
            if (overlayItem instanceof FolderOverlay) {
                FolderOverlay subFolder = (FolderOverlay) overlayItem;
                hideOverlayItems(subFolder);
            } else if (overlayItem instanceof Marker) {
                Marker marker = (Marker) overlayItem;
                marker.setVisible(false);
            } else if (overlayItem instanceof Polyline) {
                Polyline track = (Polyline) overlayItem;
                track.setVisible(false);
            } else if (overlayItem instanceof Polygon) {
                Polygon polygon = (Polygon) overlayItem;
                polygon.setVisible(false);
            }
        }
    }

    @Override
    public void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint) {
        // The id is the time value followed by the hash code as text. For example, a time value of
        // 1000 and a hash of 42 give "100042". The same id goes on the marker, the placemark and
        // the point so they can be matched later.
        String markerId = "" + CommonUtils.getCurrentTime() + marker.hashCode();
        marker.setId(markerId);
        kmlPlacemark.mId = markerId;
        kmlPoint.mId = markerId;

        // The style branches below only attach a bean and never replace this icon, so every path
        // ends with this drawable.
        marker.setIcon(activity.getDrawable(R.mipmap.lable_icon));
        // The enabled state comes from the placemark's KML visibility. createMarkerLabel stores it
        // as the row's show flag.
        marker.setEnabled(kmlPlacemark.mVisibility);

        // The style is looked up by kmlPlacemark.mStyle. A Style is used directly and a StyleMap is
        // resolved through b(document). A bean with showTitle true is attached only when the
        // resolved style has an IconStyle. The href is kept only when it is non-empty.
        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.mStyle != null) {
                // A style key missing from the table gives null, which fails both instanceof
                // checks, so no bean is attached and createMarkerLabel falls back to its defaults.
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.mStyle);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.mStyle);
                    if (style != null) {
                        IconStyle iconStyle = style.mIconStyle;
                        if (iconStyle != null) {
                            String mHref = iconStyle.mHref;
                            ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                            if (!TextUtils.isEmpty(mHref)) {
                                rightText.setmHref(mHref);
                            }
                            rightText.setShowTitle(true);
                            marker.setRelatedObject(rightText);
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.mStyle);
                    if (styleMap != null) {
                        // The StyleMap is resolved to its normal-state Style against the document.
                        // A null result attaches nothing.
                        Style styleUrl = styleMap.getNormalStyle(document);
                        if (styleUrl != null) {
                            IconStyle iconStyle = styleUrl.mIconStyle;
                            if (iconStyle != null) {
                                String mHref = iconStyle.mHref;
                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                if (!TextUtils.isEmpty(mHref)) {
                                    rightText.setmHref(mHref);
                                }
                                rightText.setShowTitle(true);
                                marker.setRelatedObject(rightText);
                            }
                        }
                    }
                }
            } else {
                marker.setIcon(activity.getDrawable(R.mipmap.lable_icon));
            }
        } else {
            marker.setIcon(activity.getDrawable(R.mipmap.lable_icon));
        }

        // This runs after styling so that the multi-geometry rule overrides the true set by the
        // style branches.
        applyTitleVisibility(kmlPlacemark, marker, marker.getTitle());

        // Conversion comes last. createMarkerLabel stores the position read back from the marker,
        // so saved coordinates are the converted ones.
        convertMarkerCoordinates(marker);
    }

    @Override
    public void onTrack(Polyline track, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack) {
        // The id is built the same way as in onPoint: time value, then hash code.
        String trackId = "" + CommonUtils.getCurrentTime() + track.hashCode();
        track.setId(trackId);
        kmlPlacemark.mId = trackId;
        kmlTrack.mId = trackId;
        // Placemark visibility becomes the enabled flag, which createLineLabel saves as the row's
        // show value.
        track.setEnabled(kmlPlacemark.mVisibility);

        // lineStyle.mColor is applied as the paint colour and lineStyle.mWidth as the stroke width. A bean
        // is attached only when the resolved style has a LineStyle.
        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.mStyle != null) {
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.mStyle);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.mStyle);
                    if (style != null) {
                        LineStyle lineStyle = style.mLineStyle;
                        if (lineStyle != null) {
                            // The colour int and the width float go straight to the outline paint,
                            // and createLineLabel reads them back from that paint. The width is
                            // truncated there, so 2.5 is saved as 2.
                            int width = lineStyle.mColor;
                            float height = lineStyle.mWidth;

                            track.getOutlinePaint().setColor(width);
                            track.getOutlinePaint().setStrokeWidth(height);

                            ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                            rightText.setShowTitle(true);
                            track.setRelatedObject(rightText);
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.mStyle);
                    if (styleMap != null) {
                        // As in onPoint, a StyleMap is resolved to its normal Style before the
                        // LineStyle is read.
                        Style styleUrl = styleMap.getNormalStyle(document);
                        if (styleUrl != null) {
                            LineStyle lineStyle = styleUrl.mLineStyle;
                            if (lineStyle != null) {
                                int width = lineStyle.mColor;
                                float height = lineStyle.mWidth;

                                track.getOutlinePaint().setColor(width);
                                track.getOutlinePaint().setStrokeWidth(height);
                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                track.setRelatedObject(rightText);
                            }
                        }
                    }
                }
            }
        }

        // Title correction runs after the bean may have been attached. Without a bean it does
        // nothing.
        applyTitleVisibility(kmlPlacemark, track, track.getTitle());

        // The line's points are replaced with converted ones only under the web projection.
        convertTrackCoordinates(track);
    }

    @Override
    public void onFeature(Overlay overlayItem, KmlFeature kmlFeature) {
        // The import calls buildOverlay from a background thread, so the folder's enabled state
        // and info windows are changed on the UI thread instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only folders are handled here. Placemark overlays get their state in the
                // geometry-specific callbacks.
                if (overlayItem instanceof FolderOverlay) {
                    FolderOverlay folder = (FolderOverlay) overlayItem;
                    boolean fileVisible = kmlFeature.mVisibility;
                    overlayItem.setEnabled(fileVisible);
                    // A hidden folder also calls closeAllInfoWindows() and then hides every nested
                    // marker, polyline and polygon one by one.
                    if (!fileVisible) {
                        folder.closeAllInfoWindows();
                        hideOverlayItems(folder);
                    }
                }
            }
        });
    }

    @Override
    public void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon) {
        // The id is the time value followed by the hash code, and it is shared by the polygon, the
        // placemark and the KmlPolygon.
        String polygonId = "" + CommonUtils.getCurrentTime() + polygon.hashCode();
        polygon.setId(polygonId);
        kmlPlacemark.mId = polygonId;
        kmlPolygon.mId = polygonId;

        // The enabled flag is later saved as the polygon row's show value.
        polygon.setEnabled(kmlPlacemark.mVisibility);

        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.mStyle != null) {
                // An unknown style key gives null, so neither branch runs and the polygon keeps
                // bonuspack's default paints.
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.mStyle);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.mStyle);
                    if (style != null) {
                        // Polygon styling needs both a ColorStyle and a LineStyle. If either is
                        // missing, no colours are set and no bean is attached. The outline uses
                        // the LineStyle, and the fill from getFillPaint takes colorStyle.mColor.
                        ColorStyle colorStyle = style.mPolyStyle;
                        if (colorStyle != null) {
                            LineStyle lineStyle = style.mLineStyle;
                            if (lineStyle != null) {
                                int width = lineStyle.mColor;
                                int color = colorStyle.mColor;
                                float height = lineStyle.mWidth;

                                // Stroke width and outline colour come from the LineStyle, and
                                // createPolygonLabel reads them back from the outline paint.
                                polygon.getOutlinePaint().setStrokeWidth(height);
                                polygon.getOutlinePaint().setColor(width);
                                polygon.getFillPaint().setColor(color);

                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                polygon.setRelatedObject(rightText);
                            }
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.mStyle);
                    if (styleMap != null) {
                        Style styleUrl = styleMap.getNormalStyle(document);
                        if (styleUrl != null) {
                            LineStyle lineStyle = styleUrl.mLineStyle;
                            // The StyleMap branch applies the same rule: both the LineStyle and
                            // styleUrl.mPolyStyle must be present.
                            if (lineStyle != null && styleUrl.mPolyStyle != null) {
                                int width = lineStyle.mColor;
                                int color = styleUrl.mPolyStyle.mColor;
                                float height = lineStyle.mWidth;

                                polygon.getOutlinePaint().setStrokeWidth(height);
                                polygon.getOutlinePaint().setColor(width);
                                polygon.getFillPaint().setColor(color);

                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                polygon.setRelatedObject(rightText);
                            }
                        }
                    }
                }
            }
        }

        // The title flag is corrected first, then coordinates are converted, in the same order as
        // the other callbacks.
        applyTitleVisibility(kmlPlacemark, polygon, polygon.getTitle());
        // Under the web projection both the holes and the outer ring are converted before
        // LabelImporter reads them.
        convertPolygonCoordinates(polygon);
    }

    @Override
    public void onLineString(Polyline track, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString) {
        // The id is built as in onTrack. Line strings and tracks share the same handling apart
        // from which KML object receives the id.
        String trackId = "" + CommonUtils.getCurrentTime() + track.hashCode();
        track.setId(trackId);
        kmlPlacemark.mId = trackId;
        kmlLineString.mId = trackId;
        // The placemark's visibility becomes the overlay's enabled state.
        track.setEnabled(kmlPlacemark.mVisibility);

        HashMap<String, StyleSelector> styleList = document.getStyles();
        if (styleList != null) {
            if (kmlPlacemark.mStyle != null) {
                StyleSelector kmlStyle = styleList.get(kmlPlacemark.mStyle);
                if (kmlStyle instanceof Style) {
                    Style style = (Style) styleList.get(kmlPlacemark.mStyle);
                    if (style != null) {
                        LineStyle lineStyle = style.mLineStyle;
                        if (lineStyle != null) {
                            int width = lineStyle.mColor;
                            float height = lineStyle.mWidth;

                            // The paint values set here are what createLineLabel later saves as
                            // the row's line colour and width.
                            track.getOutlinePaint().setColor(width);
                            track.getOutlinePaint().setStrokeWidth(height);

                            ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                            rightText.setShowTitle(true);
                            track.setRelatedObject(rightText);
                        }
                    }
                } else if (kmlStyle instanceof StyleMap) {
                    StyleMap styleMap = (StyleMap) styleList.get(kmlPlacemark.mStyle);
                    if (styleMap != null) {
                        // The normal-state Style of the map supplies the LineStyle. A null result
                        // leaves the paint untouched.
                        Style styleUrl = styleMap.getNormalStyle(document);
                        if (styleUrl != null) {
                            LineStyle lineStyle = styleUrl.mLineStyle;
                            if (lineStyle != null) {
                                int width = lineStyle.mColor;
                                float height = lineStyle.mWidth;

                                track.getOutlinePaint().setColor(width);
                                track.getOutlinePaint().setStrokeWidth(height);

                                ImportLableRelatedBean rightText = new ImportLableRelatedBean();
                                rightText.setShowTitle(true);
                                track.setRelatedObject(rightText);
                            }
                        }
                    }
                }
            }
        }

        // For a multi-geometry placemark this turns the title flag off after styling set it on.
        applyTitleVisibility(kmlPlacemark, track, track.getTitle());
        // The conversion result is what getActualPoints returns when the line is saved.
        convertTrackCoordinates(track);
    }

}

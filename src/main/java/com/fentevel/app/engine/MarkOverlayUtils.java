/*
 * Creates and removes osmdroid map markers: a one-item tap overlay, altitude and distance pins
 * with inflated info windows, a reused annotation marker, shared-location avatar markers and a
 * reused search marker that opens a dialog. All state is held in static fields (marker lists, the
 * reused markers, and a cached dialog with the context it was built for), so every caller and map
 * view shares it. The clear and close methods undo what the create methods added, and the map
 * redraws the change once it is invalidated.
 */
package com.fentevel.app.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.MarkContent;
import com.fentevel.app.component.dialog.MapLongPressDialog;
import com.fentevel.app.engine.overlay.CustomMarker;
import com.fentevel.app.util.BitmapUtil;
import com.fentevel.app.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/*
 * 创建 覆盖物工具类
 */
public class MarkOverlayUtils {
    /**
     * Filled only by the delayed step in setFirstShareLocationIcon; memberCloseShare and
     * closeAddShareLocationMarkers read it to take those markers off the map.
     */
    private static ArrayList<Marker> shareLocationMarkList = new ArrayList<>();
    /**
     * Holds every marker from createAltitudeMarkOverlay until clearAltitudeMark removes them from
     * the map and empties the list.
     */
    private static ArrayList<Marker> altitudeMarkList = new ArrayList<>();
    /**
     * Created on the first createMarkOverlay call, and each point passed to that method is
     * appended to it.
     */
    private static ArrayList<GeoPoint> list;

    /**
     * One instance shared by every createMarkOverlay call, so repeated calls on one map move this
     * marker instead of stacking copies.
     */
    private static Marker marker; //标点信息
    /**
     * Built once with the search icon; later calls to createSearchMarkOverlay only move it.
     */
    private static CustomMarker searchMarker;
    /**
     * Cached so repeated taps reuse one dialog; mapLongPressDialogContext records the activity it
     * was created for, so the dialog is rebuilt when that activity changes.
     */
    private static MapLongPressDialog mapLongPressDialog;
    private static Context mapLongPressDialogContext;

    /**
     * Each call adds a new overlay holding one item. Nothing stores it, so no method in this class
     * removes it.
     */
    public static void createItemizedIconOverlay(MapView osmMapView, GeoPoint geoPoint) {
        final ArrayList<OverlayItem> overlayItemsList = new ArrayList<OverlayItem>();
        overlayItemsList.add(new OverlayItem("Here", "SampleDescription", geoPoint));
        ItemizedIconOverlay<OverlayItem> currentLocationOverlay = new ItemizedIconOverlay<>(overlayItemsList,
                new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                    @Override
                    public boolean onItemSingleTapUp(int index, OverlayItem item) {
                        // The overlay list holds a single item, so index is always 0 and the toast
                        // shows its title, "Here".
                        ToastUtils.showShort(osmMapView.getContext(), overlayItemsList.get(index).getTitle());
                        return true;
                    }

                    @Override
                    public boolean onItemLongPress(int index, OverlayItem item) {
                        // Returning false leaves the long press unconsumed, so other map handlers
                        // can still act on it.
                        return false;
                    }
                }, osmMapView.getContext());
        currentLocationOverlay.setEnabled(true);
        osmMapView.getOverlays().add(currentLocationOverlay);
    }

    //创建海拔图标overly
    public static Marker createAltitudeMarkOverlay(GeoPoint geoPoint, MapView osmMapView, String altitude) {
        Marker marker = new Marker(osmMapView);
        marker.setPosition(geoPoint); //设置经纬度
        // The (0.5, 1.0) anchor puts the bottom center of the icon on the point, so the pin's tip
        // marks the location.
        marker.setAnchor(0.5f, 1.0f);
        marker.setIcon(osmMapView.getResources().getDrawable(R.mipmap.haiba_location));

        View mInfo = View.inflate(osmMapView.getContext(), R.layout.altitude_view, null);

        TextView altitudeTextView = (TextView) mInfo.findViewById(R.id.altitude);
        String heightString = altitude;
        // The unit is appended to the text as given, so "1520" is shown as "1520米".
        altitudeTextView.setText(heightString + "米");
        // The content view is filled once here, so the empty onOpen and onClose mean nothing is
        // refreshed when the window reopens.
        marker.setInfoWindow(new InfoWindow(mInfo, osmMapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        });
        marker.showInfoWindow();
        // The tap toggles the window. Returning true consumes it, so the marker's default click
        // handling is skipped.
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker currentMarker, MapView mapView) {

                if (currentMarker.isInfoWindowShown()) {
                    currentMarker.closeInfoWindow();
                } else {
                    currentMarker.showInfoWindow();
                }
                return true;
            }
        });
        marker.setEnabled(true);
        osmMapView.getOverlays().add(marker);
        // Recording the marker here is what lets clearAltitudeMark find and remove it later.
        altitudeMarkList.add(marker);
        return marker;
    }

    //取消 画笔创建海拔
    public static void clearAltitudeMark(MapView osmMapView) {
        // An empty list skips the loop and the invalidate call.
        if (altitudeMarkList.size() != 0) {
            for (Marker altitudeMark : altitudeMarkList) {
                // Markers in this list got their window in createAltitudeMarkOverlay, so it is
                // closed explicitly before the marker leaves the map.
                InfoWindow infoWindow = altitudeMark.getInfoWindow();
                infoWindow.close();
                osmMapView.getOverlays().remove(altitudeMark);
            }
            // The list is cleared after the loop, not inside it, because removing entries while
            // iterating would throw ConcurrentModificationException.
            altitudeMarkList.clear();
            osmMapView.invalidate();
        }
    }


    /**
     * Uses the marker's default info window, filled from changeMarkContent's title, snippet and
     * description. A null changeMarkContent throws a NullPointerException at the setTitle call.
     */
    public static Marker createMarkOverlay(GeoPoint geoPoint, MapView osmMapView, MarkContent changeMarkContent) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(geoPoint);

        if (marker == null) {
            marker = new Marker(osmMapView);
        } else {
            // Removing the marker before it is re-added below keeps exactly one overlay entry for
            // it on this map.
            osmMapView.getOverlayManager().remove(marker);
        }
        marker.setPosition(geoPoint); //设置经纬度
        marker.setAnchor(0.5f, 1.0f);
        marker.setIcon(osmMapView.getResources().getDrawable(R.mipmap.haiba_location));
        marker.setTitle(changeMarkContent.title);
        marker.setSnippet(changeMarkContent.snippet);
        marker.setSubDescription(changeMarkContent.description);
        marker.showInfoWindow();
        // A fresh listener is set on every call and replaces the previous one.
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker currentMarker, MapView mapView){

                if (currentMarker.isInfoWindowShown()) {
                    currentMarker.closeInfoWindow();
                } else {
                    currentMarker.showInfoWindow();
                }
                return true;

            }
        });
        marker.setEnabled(true);
        osmMapView.getOverlays().add(marker);
        return marker;
    }


    /**
     * Removes the shared marker only if this map holds it. The instance is kept, so the next
     * createMarkOverlay call reuses it.
     */
    public static void clearHeightOverly(MapView osmMapView) {
        if (marker != null && osmMapView.getOverlays().contains(marker)) {
            osmMapView.getOverlays().remove(marker);
            marker.closeInfoWindow();
            osmMapView.invalidate();
        }
    }

    /**
     * Glide loads the avatar into the inflated view and also stores it as the marker's image,
     * which setFreshShareLocationIconDirection reads later. After 1000 ms the whole view is
     * rendered to a bitmap and used as the icon. If the load is not done by then, the icon shows
     * the placeholder.
     */
    private static void setFirstShareLocationIcon(MapView osmMapView, Marker marker, double direction, String imgUrl) {
        Context context = osmMapView.getContext();
        View mInfo = View.inflate(context, R.layout.share_user_layout, null);
        CircleImageView iv = (CircleImageView) mInfo.findViewById(R.id.iv_logo);

        Glide.with(context).load(imgUrl).apply(new RequestOptions().error(R.drawable.upload_photo).placeholder(R.drawable.upload_photo)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide still place the error drawable in the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                marker.setImage(resource);
                // Returning false lets Glide also set the loaded drawable into iv, so the later
                // bitmap snapshot includes it.
                return false;
            }
        }).into(iv);

        // A Handler built with no arguments uses the calling thread's Looper, so this method must
        // run on a Looper thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.convertViewToBitmap(mInfo);
                Drawable targetDrawable = BitmapUtil.bitmap2Drawable(context, bitmap);
                marker.setIcon(targetDrawable);
                marker.setEnabled(true);
                osmMapView.getOverlays().add(marker);
                shareLocationMarkList.add(marker);
                osmMapView.invalidate();

            }
        }, 1000);
    }

    /**
     * Rebuilds the avatar view from the stored image, then draws it rotated by direction minus 245
     * degrees about its center. For example, 245 gives no rotation and 290 gives 45 degrees.
     */
    private static void setFreshShareLocationIconDirection(MapView osmMapView, Marker marker, double direction, String imgUrl) {
        Context context = osmMapView.getContext();
        Drawable targetDrawable = marker.getImage();
        View mInfo = View.inflate(context, R.layout.share_user_layout, null);
        CircleImageView iv = (CircleImageView) mInfo.findViewById(R.id.iv_logo);
        iv.setImageDrawable(targetDrawable);

        Bitmap srcBitmap = BitmapUtil.convertViewToBitmap(mInfo);
        // A blank ARGB_8888 bitmap of the same size keeps the area around the rotated image
        // transparent.
        Bitmap requireBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
                srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(requireBitmap);
        canvas.rotate((float) (direction - 245), srcBitmap.getWidth() / 2,
                srcBitmap.getHeight() / 2);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        marker.setIcon(BitmapUtil.bitmap2Drawable(context, requireBitmap));
        osmMapView.invalidate();
    }

    public static void memberCloseShare(MapView osmMapView, String memberId) {
        // Every marker whose id equals memberId is closed and removed, not only the first match.
        for (Marker marker : shareLocationMarkList) {
            if (marker.getId().equals(memberId)) {
                marker.closeInfoWindow();
                osmMapView.getOverlays().remove(marker);
            }
        }
        osmMapView.invalidate();
    }

    /**
     * Unlike memberCloseShare, this does not invalidate the map, so the removal appears on the
     * next redraw.
     */
    public static void closeAddShareLocationMarkers(MapView osmMapView) {
        if (shareLocationMarkList.size() != 0) {
            for (Marker shareLocationMark : shareLocationMarkList) {
                shareLocationMark.closeInfoWindow();
                osmMapView.getOverlays().remove(shareLocationMark);
            }
        }
    }


    //创建 浏览海拔图标overly
    public static Marker createExploreMarkOverlay(MapView osmMapView, GeoPoint geoPoint, String distance) {
        // CustomMarker is used because it supports the long-click listener set below. The info
        // text is the distance string exactly as given, with no unit added.
        CustomMarker marker = new CustomMarker(osmMapView);
        marker.setPosition(geoPoint); //设置经纬度
        marker.setAnchor(0.5f, 1.0f);
        marker.setIcon(osmMapView.getResources().getDrawable(R.mipmap.haiba_location));

        View mInfo = View.inflate(osmMapView.getContext(), R.layout.altitude_view, null);

        TextView altitudeTextView = (TextView) mInfo.findViewById(R.id.altitude);

        altitudeTextView.setText(distance);
        marker.setInfoWindow(new InfoWindow(mInfo, osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        });
        marker.showInfoWindow();
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker currentMarker, MapView mapView) {

                if (currentMarker.isInfoWindowShown()) {
                    currentMarker.closeInfoWindow();
                } else {
                    currentMarker.showInfoWindow();
                }
                return true;
            }
        });
        marker.setEnabled(true);

        // A long press closes the window and removes this marker. The marker is kept in no list,
        // so this is the only way it leaves the map from here.
        marker.setOnMarkerLongClickListener(new CustomMarker.OnMarkerLongClickListener() {
            @Override
            public boolean onMarkerLongClick(Marker currentMarker, MapView mapview) {
                currentMarker.closeInfoWindow();
                osmMapView.getOverlays().remove(currentMarker);
                return false;
            }
        });

        osmMapView.getOverlays().add(marker);


        return marker;
    }

    /**
     * Listeners are set again on every call, so the dialog always opens at the latest geoPoint
     * passed in.
     */
    public static void createSearchMarkOverlay(MapView osmMapView, GeoPoint geoPoint) {
        try {
            if (searchMarker == null) {
                searchMarker = new CustomMarker(osmMapView);
                searchMarker.setPosition(geoPoint); //设置经纬度
                searchMarker.setAnchor(0.5f, 1.0f);
                searchMarker.setIcon(osmMapView.getResources().getDrawable(R.mipmap.search_location));
            } else {
                searchMarker.setPosition(geoPoint);
            }
            // The contains check stops a repeat call, or a call after a long-press removal, from
            // adding the marker twice.
            if (!osmMapView.getOverlays().contains(searchMarker)) {
                osmMapView.getOverlays().add(searchMarker);
            }
            // The cast throws a ClassCastException if the map's context is not MainActivity. The
            // catch below swallows it, which leaves the marker on the map without this call's
            // listeners.
            MainActivity context = (MainActivity) osmMapView.getContext();
            searchMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    if (context != null && !context.isFinishing()) {
                        // A dialog is bound to the activity it was created with, so a different
                        // activity instance forces a new one; otherwise only the position is
                        // updated.
                        if (mapLongPressDialog == null || mapLongPressDialogContext != context) {
                            mapLongPressDialog = new MapLongPressDialog(context, geoPoint);
                            mapLongPressDialogContext = context;
                        } else {
                            mapLongPressDialog.upDatePosition(geoPoint);
                        }
                        if (!context.isFinishing()) {
                            mapLongPressDialog.show();
                        }
                    }
                    return true;
                }
            });
            searchMarker.setOnMarkerLongClickListener(new CustomMarker.OnMarkerLongClickListener() {
                @Override
                public boolean onMarkerLongClick(Marker marker, MapView mapView) {
                    // The instance survives removal, so a later call moves it and adds it back.
                    osmMapView.getOverlays().remove(searchMarker);
                    return true;
                }
            });
            osmMapView.invalidate();
        } catch (Exception e) {

        }
    }

}

/*
 * Keeps the map's label markers in two lists: markers placed by the user through initLabelPoint
 * (drawMarkerLists) and markers rebuilt from saved PublicFileBean records (pointMarkerLists). Each
 * marker gets an info window with a title, is added to the MapView overlays and to its list, and
 * carries a PublicFileBean as its related object. A long press stores the marker in
 * Global.currentLongClickMarker and opens LableQuickEidtDialog. The remove, undo and clear methods
 * take markers off the overlays and the lists, close their info windows and invalidate the map so
 * it redraws.
 */
package com.fentevel.app.engine.lable;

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
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.component.dialog.LableQuickEidtDialog;
import com.fentevel.app.engine.overlay.CustomMarker;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class LableMarkerEngine {
    /**
     * Created eagerly, and the private constructor blocks any other instance, so every caller
     * shares the same lists.
     */
    private static LableMarkerEngine instance = new LableMarkerEngine();
    /**
     * Markers built by drawNativePoint; only clearAll and removeMarker take entries out.
     */
    ArrayList<Marker> pointMarkerLists = new ArrayList<Marker>();
    /**
     * Markers from drawPoint in placement order; backLablePointStep treats the last entry as the
     * newest.
     */
    ArrayList<Marker> drawMarkerLists = new ArrayList<Marker>();
    /**
     * Scratch list for backLablePointStep only, emptied at the start of each call.
     */
    ArrayList<Marker> backLablePointGeopointList = new ArrayList<Marker>();

    private LableMarkerEngine() {

    }

    public static LableMarkerEngine getInstance() {
        return instance;
    }

    public void initLabelPoint(MapView osmMapView, GeoPoint geoPoint) {
        drawPoint(osmMapView, geoPoint);

    }

    /**
     * 画点
     */
    private void drawPoint(MapView osmMapView, GeoPoint geoPoint) {
        // The cast needs the map view's context to be a MainActivity; any other context throws
        // ClassCastException.
        MainActivity context = (MainActivity) osmMapView.getContext();

        CustomMarker customMarker = new CustomMarker(osmMapView);
        /**
         * hashCode+时间戳
         */
        String id = "" + customMarker.hashCode() + Tools.getCurrentTimestamp();
        customMarker.setId(id);
        customMarker.setPosition(geoPoint);
        // Anchor (0.5, 1.0) puts the icon's bottom centre on the geo point, so the pin tip marks
        // the spot.
        customMarker.setAnchor(0.5f, 1.0f);
        customMarker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.lable_icon));

        InfoWindow infoWindow;
        View view = View.inflate(context, R.layout.infowindow_quick_point, null);
        // Only colour and size are set here, so the title text stays as the layout defines it,
        // while the bean's title is "未命名".
        TextView titleView = view.findViewById(R.id.altitude);
        titleView.setTextColor(Global.lableTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
        // The empty callbacks mean the window only shows the inflated view.
        infoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        customMarker.setInfoWindow(infoWindow);
        // Opened at once so the label shows without a tap.
        customMarker.showInfoWindow();
        osmMapView.getOverlays().add(customMarker);
        drawMarkerLists.add(customMarker);

        //封装对象
        PublicFileBean publicFileBean = new PublicFileBean();
        publicFileBean.setId(customMarker.getId());
        publicFileBean.setTitle("未命名");
        publicFileBean.setDes("");
        publicFileBean.setType(1);
        publicFileBean.setIconUrl("");
        publicFileBean.setShow(true);
        publicFileBean.setCreateTime(Tools.getCurrentTimestamp());
        publicFileBean.setModifyTime(-1L);
        publicFileBean.setPointLat(geoPoint.getLatitude());
        publicFileBean.setPointLon(geoPoint.getLongitude());

        // Lets code that holds only the marker reach its record, as getRelatedObject does in
        // drawNativePoint's listener.
        customMarker.setRelatedObject(publicFileBean);

        /**
         * 长按标记
         */
        customMarker.setOnMarkerLongClickListener(new CustomMarker.OnMarkerLongClickListener() {

            @Override
            public boolean onMarkerLongClick(Marker marker, MapView osmMapView) {

                Global.currentLongClickMarker = marker;
                // The dialog gets the bean captured when the marker was made, not the marker's
                // current related object.
                LableQuickEidtDialog lableQuickEidtDialog = new LableQuickEidtDialog(context, publicFileBean);
                lableQuickEidtDialog.show();

                // Returning true consumes the long press.
                return true;
            }
        });

    }


    /**
     * Returns the engine's own list, so changes made by the caller change the engine's state.
     */
    public ArrayList<Marker> getDrawPointList() {
        return drawMarkerLists;
    }

    /**
     * 获取所有的画点和加点
     *
     * @return
     */
    public ArrayList<Marker> getScreenAllPointList() {
        // The returned list is a new list holding the added and drawn markers, so callers share
        // the same entries that clearAll and removeMarker act on.
        ArrayList<Marker> allMarkerLists = new ArrayList<Marker>(pointMarkerLists);
        // Added markers come first, then drawn markers.
        allMarkerLists.addAll(drawMarkerLists);
        return allMarkerLists;
    }

    public void removeMarker(Marker customMarker) {

        // The marker may sit in either list, so both are tried; removing an absent entry changes
        // nothing.
        pointMarkerLists.remove(customMarker);
        drawMarkerLists.remove(customMarker);

        // Uses Global.osmMapView rather than a parameter, so that global must already point at the
        // map holding the marker.
        Global.osmMapView.getOverlays().remove(customMarker);
        customMarker.closeInfoWindow();
        Global.osmMapView.invalidate();
    }


    /**
     * 画点撤销一步
     */
    public void backLablePointStep(MapView osmMapView) {
        // Undo keeps all drawn markers but the last: with A, B, C, the loop (i < 2) copies A and
        // B. All three leave the overlays and A and B are re-added, so they now sit at the end of
        // the overlay list.
        backLablePointGeopointList.clear();
        if (drawMarkerLists.size() != 0) {
            // drawPoint always sets an info window, so this close() finds one; an empty list skips
            // the whole step.
            drawMarkerLists.get(drawMarkerLists.size() - 1).getInfoWindow().close();

            for (int i = 0; i < drawMarkerLists.size() - 1; i++) {
                Marker customMarker = drawMarkerLists.get(i);
                backLablePointGeopointList.add(customMarker);
            }
            osmMapView.getOverlays().removeAll(drawMarkerLists);

            drawMarkerLists.clear();
            drawMarkerLists.addAll(backLablePointGeopointList);

            osmMapView.getOverlays().addAll(drawMarkerLists);
            osmMapView.invalidate();
        }
    }


    /**
     * 清除画图标记
     *
     * @param osmMapView
     */
    public void clearDraw(MapView osmMapView) {
        // Unlike clearAll, no null check on the info window; every marker from drawPoint has one.
        osmMapView.getOverlays().removeAll(drawMarkerLists);
        if (drawMarkerLists.size() != 0) {
            for (Marker customMarker : drawMarkerLists) {
                InfoWindow infoWindow = customMarker.getInfoWindow();
                if (infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            drawMarkerLists.clear();
        }
        osmMapView.invalidate();
    }


    /**
     * 清除所有marker
     *
     * @param osmMapView
     */
    public void clearAll(MapView osmMapView) {
        // Clears both lists, added markers first, and checks each info window for null before
        // closing it.
        osmMapView.getOverlays().removeAll(pointMarkerLists);
        if (pointMarkerLists.size() != 0) {
            for (Marker customMarker : pointMarkerLists) {
                InfoWindow infoWindow = customMarker.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            pointMarkerLists.clear();
        }

        osmMapView.getOverlays().removeAll(drawMarkerLists);
        if (drawMarkerLists.size() != 0) {
            for (Marker customMarker : drawMarkerLists) {
                InfoWindow infoWindow = customMarker.getInfoWindow();
                if (infoWindow != null && infoWindow.isOpen()) {
                    infoWindow.close();
                }
            }
            drawMarkerLists.clear();
        }
        osmMapView.invalidate();
    }


    /**
     * 绘制本地标记点
     *
     * @param osmMapView
     * @param publicFileBean
     */

    public void drawNativePoint(MapView osmMapView, PublicFileBean publicFileBean) {
        // Builds a marker from a saved record; unlike drawPoint it keeps the record's id, title
        // and icon URL.
        MainActivity context = (MainActivity) osmMapView.getContext();
        CustomMarker customMarker = new CustomMarker(osmMapView);
        String id = publicFileBean.getId();
        customMarker.setId(id);
        customMarker.setPosition(new GeoPoint(publicFileBean.getPointLat(), publicFileBean.getPointLon()));
        customMarker.setAnchor(0.5f, 1.0f);
        // The loading icon shows first; the branch below replaces it at once with the default
        // icon, or later with the icon Glide loads.
        customMarker.setIcon(context.getResources().getDrawable(R.mipmap.marker_loading));
        if (TextUtils.isEmpty(publicFileBean.getIconUrl())) {
            customMarker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.lable_icon));
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading)
                    .error(R.mipmap.kml_lable_point);
            // Loading runs asynchronously; when it finishes, the icon is swapped and the map is
            // invalidated so the new icon is drawn.
            Glide.with(context).load(publicFileBean.getIconUrl()).apply(options).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    customMarker.setIcon(resource);
                    osmMapView.invalidate();
                }

                // Left empty, so the marker keeps its last icon when Glide clears the request.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

            });

        }

        InfoWindow infoWindow;
        View view = View.inflate(context, R.layout.infowindow_quick_point, null);
        TextView titleView = view.findViewById(R.id.altitude);
        titleView.setText(publicFileBean.getTitle());
        titleView.setTextColor(Global.lableTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Global.lableTitleSize);
        infoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        customMarker.setInfoWindow(infoWindow);
        customMarker.showInfoWindow();
        osmMapView.getOverlays().add(customMarker);
        // Stored in pointMarkerLists, so clearDraw and backLablePointStep never touch these
        // markers.
        pointMarkerLists.add(customMarker);
        customMarker.setRelatedObject(publicFileBean);


        /**
         * 长按标记
         */
        customMarker.setOnMarkerLongClickListener(new CustomMarker.OnMarkerLongClickListener() {
            @Override
            public boolean onMarkerLongClick(Marker marker, MapView mapView) {


                // Reads the bean from the marker when clicked, so a replaced related object is
                // used; the dialog opens only while the activity is not finishing.
                MainActivity context = (MainActivity) osmMapView.getContext();
                if (!context.isFinishing()) {
                    Global.currentLongClickMarker = marker;
                    PublicFileBean currentPublicFileBean = (PublicFileBean) marker.getRelatedObject();
                    LableQuickEidtDialog lableQuickEidtDialog = new LableQuickEidtDialog(context, currentPublicFileBean);
                    lableQuickEidtDialog.show();
                }
                return true;
            }
        });

    }

}

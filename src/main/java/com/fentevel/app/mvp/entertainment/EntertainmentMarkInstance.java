/*
 * Places place-name markers from plate point beans on a MapView and files each one under nation,
 * capital or city, so callers can show or hide one level at a time. addAddressOverly calls
 * drawAddress for each bean. drawAddress builds a marker whose custom info window opens
 * MovieGameIntroduceDialog when clicked. A remote icon is loaded on a background thread through
 * Glide and applied on the UI thread. After each marker is drawn, city and capital markers are
 * hidden, so only nation markers stay visible until a show method is called.
 * createItemizedIconOverlay is separate and adds a one-item icon overlay.
 */
package com.fentevel.app.mvp.entertainment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentevel.app.R;
import com.fentevel.app.bean.YyPlatePointBean;
import com.fentevel.app.component.dialog.MovieGameIntroduceDialog;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * All state is static. Each load first drops listed markers that are not among the given MapView's
 * overlays, then appends, so hide/show act on the markers of the MapView loaded last.
 */
public class EntertainmentMarkInstance {

    /**
     * Markers drawn for beans of type "nation", in drawing order. The nation, capital and city
     * lists are the only handles the show/hide methods use.
     */
    private static ArrayList<Marker> nationMarkerList = new ArrayList<Marker>();

    private static ArrayList<Marker> capitalMarkerList = new ArrayList<Marker>();

    private static ArrayList<Marker> cityMarkerList = new ArrayList<Marker>();


    //创建图标覆盖物。（简单的覆盖物加点位）
    public static void createItemizedIconOverlay(final MapView osmMapView, GeoPoint gp) {

        // The gesture listener reads titles from this list by index, so the list must match the
        // overlay's items.
        final ArrayList<OverlayItem> overlayItemsList = new ArrayList<>();
        overlayItemsList.add(new OverlayItem("Here", "SampleDescription", gp));
        //设置点击事件
        ItemizedIconOverlay<OverlayItem> myLocationOverlay = new ItemizedIconOverlay<>(overlayItemsList,
                new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                    @Override
                    public boolean onItemSingleTapUp(final int index, final OverlayItem item) {
                        // Shows the tapped item's title, which is always "Here" for the single
                        // item created above.
                        ToastUtils.showShort(osmMapView.getContext(), overlayItemsList.get(index).getTitle());
                        return true; // We 'handled' this event.
                    }

                    @Override
                    public boolean onItemLongPress(final int index, final OverlayItem item) {
                        return false;
                    }
                }, osmMapView.getContext());
        // The overlay is added last, so it sits above every overlay already on the map.
        myLocationOverlay.setEnabled(true);
        osmMapView.getOverlays().add(myLocationOverlay);
    }


    //添加地名图标到覆盖物层次
    public static void addAddressOverly(Activity activity, MapView osmMapView, List<YyPlatePointBean> mapEntityList) {
        keepMarkersOn(osmMapView, nationMarkerList);
        keepMarkersOn(osmMapView, capitalMarkerList);
        keepMarkersOn(osmMapView, cityMarkerList);
        // An empty list only trims the three marker lists. A null list throws
        // NullPointerException.
        for (YyPlatePointBean yyPlatePointBean : mapEntityList) {
            drawAddress(activity, osmMapView, yyPlatePointBean);
        }
    }

    //绘制地图、地名图标
    private static void drawAddress(Activity activity, final MapView mapView, YyPlatePointBean yyPlatePointBean) {
        // The lat and lng strings are parsed with Double.parseDouble. A null or non-numeric value
        // throws, which stops the loop in addAddressOverly for the remaining beans.
        Marker nm = new Marker(mapView);
        //设置标记的位置
        nm.setPosition(new GeoPoint(Double.parseDouble(yyPlatePointBean.getLat()), Double.parseDouble(yyPlatePointBean.getLng())));
        //设置图标
        Drawable drawable;
        // With an icon URL, the marker is added at once without a custom icon and receives it
        // later from the background load.
        if (!TextUtils.isEmpty(yyPlatePointBean.getIcon())) {
            getDrawableGlide(activity, mapView, nm, yyPlatePointBean.getIcon());
        } else {
            drawable = mapView.getContext().getResources().getDrawable(R.mipmap.location);
            nm.setIcon(drawable);
        }
        // Anchor (0.5, 1.0) puts the bottom-centre of the icon on the geographic point.
        nm.setAnchor(0.5f, 1.0f);
        //创建获取自定义弹窗
        // 定位窗口自定义布局，对位置的标记
        View defaultInfoWindow = View.inflate(mapView.getContext(), R.layout.game_second_item, null);
        // Each marker's click handler holds its own bean, so clicking the label opens the dialog
        // for that place.
        defaultInfoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickNation(activity, yyPlatePointBean);
            }
        });
        //找到定位一个显示的布局。
        TextView nationinfo = defaultInfoWindow.findViewById(R.id.tv_title);
        //设置标题
        nationinfo.setText(yyPlatePointBean.getName());
        //设置标记的窗口信息
        nm.setInfoWindow(new InfoWindow(defaultInfoWindow, mapView) {
            // onOpen and onClose do nothing, so the inflated view is shown as built, with the
            // title set above.
            @Override
            public void onOpen(final Object item) {

            }

            @Override
            public void onClose() {

            }
        });

        // The info window is opened right away, so the name label shows together with the marker.
        // The hide methods close it again.
        nm.showInfoWindow();
        nm.setEnabled(true);
        //添加地图覆盖物
        mapView.getOverlays().add(nm);

        // getType() must not be null. A type other than the three is still drawn but joins no
        // list, so no show or hide method affects it. Text sizes are 18, 15 and 13 for nation,
        // capital and city.
        if (yyPlatePointBean.getType().equals("nation")) {
            nationMarkerList.add(nm);
            nationinfo.setTextSize(18);
        } else if (yyPlatePointBean.getType().equals("capital")) {
            capitalMarkerList.add(nm);
            nationinfo.setTextSize(15);
        } else if (yyPlatePointBean.getType().equals("city")) {
            cityMarkerList.add(nm);
            nationinfo.setTextSize(13);
        }

        //默认启动地图时展示国家数据
        hideCityMarks(mapView);
        // This runs after every marker, so for n beans the city and capital lists are walked n
        // times. The net result is that only nation markers are visible when loading ends.
        hideCapitalMarks(mapView);
    }

    private static void keepMarkersOn(MapView mapView, ArrayList<Marker> markerList) {
        // retainAll keeps only markers that are still in the map's overlay list, comparing them
        // with equals.
        markerList.retainAll(mapView.getOverlays());
    }

    private static void clickNation(Activity activity, YyPlatePointBean yyPlatePointBean) {
        // A new dialog is created on each click.
        new MovieGameIntroduceDialog(activity, yyPlatePointBean).show();

    }

    /**
     * The info window is closed before the marker is hidden so that its label does not stay on
     * screen. invalidate runs even when the list is empty.
     */
    public static void hideCityMarks(MapView mapView) {
        if (cityMarkerList.size() != 0) {
            for (int i = 0; i < cityMarkerList.size(); i++) {
                Marker city_marker = cityMarkerList.get(i);
                city_marker.closeInfoWindow();
                city_marker.setVisible(false);
            }
        }
        mapView.invalidate();
    }

    /**
     * This reverses hideCityMarks by reopening each info window and making the marker visible
     * again.
     */
    public static void showCityMarks(MapView mapView) {
        if (cityMarkerList.size() != 0) {
            for (int i = 0; i < cityMarkerList.size(); i++) {
                Marker city_marker = cityMarkerList.get(i);
                city_marker.showInfoWindow();
                city_marker.setVisible(true);
            }
        }
        mapView.invalidate();
    }

    /**
     * This works like hideCityMarks, applied to the capital list.
     */
    public static void hideCapitalMarks(MapView mapView) {
        if (capitalMarkerList.size() != 0) {
            for (int i = 0; i < capitalMarkerList.size(); i++) {
                Marker capital_marker = capitalMarkerList.get(i);
                capital_marker.closeInfoWindow();
                capital_marker.setVisible(false);
            }
        }
        mapView.invalidate();
    }

    /**
     * This works like showCityMarks, applied to the capital list.
     */
    public static void showCapitalMarks(MapView mapView) {
        if (capitalMarkerList.size() != 0) {
            for (int i = 0; i < capitalMarkerList.size(); i++) {
                Marker capital_marker = capitalMarkerList.get(i);
                capital_marker.showInfoWindow();
                capital_marker.setVisible(true);
            }
        }
        mapView.invalidate();
    }

    /**
     * This works like hideCityMarks, applied to the nation list.
     */
    public static void hideNationMarks(MapView mapView) {
        if (nationMarkerList.size() != 0) {
            for (int i = 0; i < nationMarkerList.size(); i++) {
                Marker nation_marker = nationMarkerList.get(i);
                nation_marker.closeInfoWindow();
                nation_marker.setVisible(false);
            }
        }
        mapView.invalidate();
    }

    /**
     * This works like showCityMarks, applied to the nation list.
     */
    public static void showNationMarks(MapView mapView) {
        if (nationMarkerList.size() != 0) {
            for (int i = 0; i < nationMarkerList.size(); i++) {
                Marker nation_marker = nationMarkerList.get(i);
                nation_marker.showInfoWindow();
                nation_marker.setVisible(true);
            }
        }
        mapView.invalidate();
    }

    /**
     * getDrawable blocks until Glide finishes, so each call starts its own thread. The result is
     * posted with runOnUiThread because the marker and the view are changed on the UI thread.
     */
    public static void getDrawableGlide(Activity activity, final MapView osmMapView, final Marker marker, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = getDrawable(osmMapView.getContext(), url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // drawable is null when getDrawable caught an exception, and it is passed
                        // on as is.
                        marker.setIcon(drawable);
                        osmMapView.invalidate();
                    }
                });
            }
        }).start();
    }

    // 加载网络图片
    private static Drawable getDrawable(final Context context, final String url) {
        Drawable drawable = null;
        try {
            // submit().get() blocks the calling thread until the image is loaded or fails.
            drawable = Glide.with(context).load(url).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns null after an ExecutionException or InterruptedException. Other exceptions
        // propagate to the caller.
        return drawable;
    }


}

/*
 * Puts aerial panorama points on an osmdroid map as one clustering overlay, rebuilt from a list of
 * AirPanoBean items on each showMarkers call. Every item becomes a marker at its latitude and
 * longitude that starts with a loading icon. When the item has a folder, the marker is later given
 * a Glide-loaded thumbnail with the item's name painted along its bottom edge. Tapping a marker
 * sends the user to login, to VIP recharge or to the panorama page, checked in that order. The
 * singleton keeps the latest cluster overlay and its markers; clear2 takes them off the map and
 * forgets them, and reaches only the overlay built by the latest showMarkers call.
 */
package com.fentevel.app.label;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fentevel.app.R;
import com.fentevel.app.bean.AirPanoBean;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.map.overlay2.ClusterIconFactory;
import com.fentevel.app.map.overlay2.TapInterceptOverlay;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.page.Activity_X5AirPanoWebView;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.net.Net_Retrofit;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * 航拍全景批量展示辅助控制类
 */
public class AirPanoMarkerManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so
     * markerOverlay and markers are shared by all callers.
     */
    private static AirPanoMarkerManager instance = new AirPanoMarkerManager();

    // 标记图层
    private org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer markerOverlay;
    final float scale = 3.0f;
    /**
     * Mirrors the markers that showMarkers puts into markerOverlay; clear2 empties both.
     */
    private ArrayList<TapInterceptOverlay> markers = new ArrayList<>();

    // 私有化构造方法
    private AirPanoMarkerManager() {

    }

    public static AirPanoMarkerManager getInstance() {
        return instance;
    }


    /**
     * Replaces the marker's info window with one inflated from infowindow_quick_point, titled with
     * the related AirPanoBean's name in the colour and dip size from mapSetting, and opens it. The
     * old window is detached first so it does not stay attached to the map. A marker with no
     * related object only has its window closed.
     */
    private void bindInfoWindow(MapView mapView, Marker marker, OsmMapSetting mapSetting) {
        org.osmdroid.views.overlay.infowindow.InfoWindow oldInfoWindow = marker.getInfoWindow();
        final AirPanoBean label = (AirPanoBean) marker.getRelatedObject();
        if (label != null) {
            if (oldInfoWindow != null) {
                oldInfoWindow.onDetach();
            }
            // 更新标记悬浮窗口UI样式
            final View myInfoWindow = View.inflate(mapView.getContext(), R.layout.infowindow_quick_point, null);
            marker.setInfoWindow(new org.osmdroid.views.overlay.infowindow.InfoWindow(myInfoWindow, mapView) {
                @Override
                public void onClose() {

                }

                @Override
                public void onOpen(Object o) {

                }
            });

            TextView title = myInfoWindow.findViewById(R.id.altitude);
            title.setText(label.getName());
            title.setTextColor(mapSetting.getLableTitleColor());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mapSetting.getLableTitleSize());

            marker.showInfoWindow();
        } else {
            marker.closeInfoWindow();
        }
    }


    /**
     * The items are cleared and the overlay invalidated before it leaves the map. The field is
     * then nulled, so a second call does nothing to the map. The markers list is cleared even when
     * no overlay exists.
     */
    public void clear2(MapView mapView) {
        if (markerOverlay != null) {
            markerOverlay.getItems().clear();
            markerOverlay.invalidate();
            mapView.getOverlays().remove(markerOverlay);
            markerOverlay = null;
        }

        markers.clear();
    }


    /**
     * 展示标记点
     *
     * @param markers   标记点集合
     */
    public void showMarkers(MapView mapView, List<AirPanoBean> markers) {
        // The map's context must be an Activity_Main, or the cast throws; it also supplies
        // resources, Glide's lifecycle and the context for starting activities.
        Activity_Main mContext = (Activity_Main) mapView.getContext();
        markerOverlay = new ClusterIconFactory(mContext);
        // Markers that fall within this radius of each other are drawn as one cluster icon.
        markerOverlay.setRadius(80);

        for (int i = 0; i < markers.size(); i++) {
            final AirPanoBean item = markers.get(i);
            if (mapView == null || markerOverlay == null) {
                continue;
            }
            TapInterceptOverlay newMarker = new TapInterceptOverlay(mapView);
            // The id is the item's name, so items with the same name share an id.
            newMarker.setId(item.getName());
            newMarker.setPosition(new GeoPoint(item.getLat(), item.getLng()));
            //设置锚点
            newMarker.setAnchor(0.5f, 1.0f);

            // Items with an empty folder get no later setIcon call, so this drawable stays.
            newMarker.setIcon(mContext.getResources().getDrawable(R.mipmap.marker_loading));

            // 异步获取图片
            if (!TextUtils.isEmpty(item.getFolder())) {
                String url = Net_Retrofit.localUrl("img", "https://www.airpano.com/files/"+item.getFolder()+"/panos/hi/01/t400.jpg");
                // The thumbnail is requested at 120 by 120. This target overrides only
                // onResourceReady and onLoadCleared, so after the loading icon those two callbacks
                // are the only places the marker icon changes.
                com.bumptech.glide.Glide.with(mContext).asBitmap().load(url).apply(new com.bumptech.glide.request.RequestOptions()
                        .override(120, 120)
                        .placeholder(R.mipmap.marker_loading)
                        .error(R.drawable.airpano_fail)
                ).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // 将图片资源赋值给marker
                        Bitmap copy = resource.copy(Bitmap.Config.ARGB_8888, true);
                        // Canvas can draw only into a mutable bitmap, which is why the resource is
                        // first copied as a mutable ARGB_8888 bitmap; drawing on the copy leaves
                        // Glide's own bitmap untouched.
                        Canvas canvas = new Canvas(copy);
                        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        textPaint.setColor(Color.WHITE);
                        // Paint text size is in pixels of the bitmap, not dip, so the label keeps
                        // the same size relative to the thumbnail on every screen density.
                        textPaint.setTextSize(15);
                        // 添加阴影
                        textPaint.setShadowLayer(4, 0, 0, Color.BLACK);
                        float paddingX = 3;
                        // The text wraps inside the bitmap minus a padding on each side; a
                        // 120-pixel-wide thumbnail gives a wrap width of 120 - 2 * 3 = 114.
                        float width = copy.getWidth() - 2 * paddingX;
                        StaticLayout staticLayout;
                        // 检查 Android 版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // StaticLayout.Builder exists only from API 23, hence the version
                            // check; both branches wrap the whole name with no extra line spacing
                            // and no font padding.
                            staticLayout = StaticLayout.Builder.obtain(item.getName(), 0, item.getName().length(), textPaint, (int) width)
                                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                    .setLineSpacing(0, 1)
                                    .setIncludePad(false)
                                    .build();
                        } else {
                            // 对于 Android 6.0 以下的版本，使用旧方法
                            staticLayout = new StaticLayout(item.getName(), textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        }
                        // 文字贴着图片底部绘制
                        float y = copy.getHeight() - paddingX - staticLayout.getHeight();
                        // 绘制文字到 Canvas
                        canvas.save();
                        // Moves the origin to the top-left of the text block, and the save and
                        // restore around it keep the translation out of later drawing. With a
                        // 120-pixel-high bitmap and a two-line layout 36 pixels high, y is 120 - 3
                        // - 36 = 81, so the last line ends 3 pixels above the bottom.
                        canvas.translate(paddingX, y);
                        staticLayout.draw(canvas);
                        canvas.restore();

                        // The icon is swapped on the marker itself, and invalidate makes the map
                        // redraw it at once.
                        newMarker.setIcon(new BitmapDrawable(mContext.getResources(), copy));
                        mapView.invalidate();

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable errorDrawable) {
                        // Runs when Glide clears the request and sets the failure drawable, even
                        // if a thumbnail was already shown.
                        newMarker.setIcon(mContext.getResources().getDrawable(R.drawable.airpano_fail));
                    }
                });
            }

            // Added both to the cluster and to markers, so clear2 can reach it.
            markerOverlay.add(newMarker);
            this.markers.add(newMarker);
            // 设置数据
            newMarker.setRelatedObject(item);

            // Checks run in order: with no token, login opens; without VIP access, recharge opens;
            // otherwise the panorama page opens with the name as title and the folder as name.
            // Every path returns true, so the tap is always consumed.
            newMarker.setOnMarkerClickListener((clickedMarker, clickedMapView) -> {
                if (!UserHelper.hasToken(mContext)) {
                    Intent intent = new Intent(mContext, Activity_UserLogin.class);
                    mContext.startActivity(intent);
                    return true;
                }

                if (!UserHelper.checkVipAccess(mContext)) {
                    Intent intent = new Intent(mContext, Activity_VipRecharge.class);
                    mContext.startActivity(intent);
                    return true;
                }

                Intent intent = new Intent(mContext, Activity_X5AirPanoWebView.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("name", item.getFolder());
                mContext.startActivity(intent);
                return true;
            });
        }
        // The overlay is added once, after the loop; an empty list still adds an empty cluster
        // overlay.
        mapView.getOverlays().add(markerOverlay);
    }
}

/*
 * Drives a map refresh: redraws labels, fetches the user's newest collections from the server and
 * puts the visible ones on the map as markers, and redraws stored tracks from the tracker table.
 * When the map projection equals the geo projection, both collection and track coordinates pass
 * through CoordinateTransform.toRaw before drawing. A separate entry point reads air-pano markers
 * from a bundled JSON asset. The class is a single eagerly created instance with no state of its
 * own.
 */
package com.fentevel.app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevel.app.bean.AirPanoBean;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.label.AirPanoMarkerManager;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.tracker.TrackOverlayManager;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CoordinateTransform;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class CollectionLoader {
    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static CollectionLoader instance = new CollectionLoader();

    private CollectionLoader() {
    }

    public static CollectionLoader getInstance() {
        return instance;
    }

    /**
     * Entry point for a full reload, and a null map makes it a no-op. The label refresh and the
     * track redraw run synchronously, while the collection markers arrive later, when the network
     * reply comes back.
     */
    public void refresh(MapView mapView) {
        if (mapView == null) {
            return;
        }
        Context context = mapView.getContext();

        //Label
        LableOverlayManager.getInstance().refresh(mapView);

        //Collection
        loadCollections(mapView, context);

        //轨迹+航线
        syncTrackers(context);
    }

    private void loadCollections(MapView mapView, Context context) {
        // Without a token nothing is requested, and markers already on the map stay as they are.
        if (!UserHelper.hasToken(context)) {
            return;
        }

        Gson gson = new Gson();

        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + UserHelper.getUserId(context));
        // Asks for page 1 with 50 items per page; no further pages are requested.
        map.put("pageNum", "1");
        map.put("pageSize", "50");
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        io.reactivex.Observable<CollectionResp> request = Net_Retrofit.getInstance().getApiService().getNewestCollections(requestBody);
        new BasePresenter(null).subscribeSingle(request, new BaseObserver<CollectionResp>(null) {
            @Override
            public void onSuccess(CollectionResp resp) {
                //清除所有图标
                showCollections(mapView, resp);
            }

            @Override
            public void onFailure(String message) {
                // Failure only shows the message as a long toast, and existing markers are not
                // cleared.
                ToastUtil.showToastTextLong(context, message);
            }
        });
    }


    private void showCollections(MapView mapView, CollectionResp resp) {
        //清除之前所有的图标标注
        if (resp.isStatus() && resp.getData() != null && resp.getData().getLists() != null) {
            List<Collection> lists = resp.getData().getLists();
            CollectionOverlays.getInstance().clearMarkers(mapView);
            if (lists.size() != 0) {
                for (Collection collection : lists) {
                    if (collection.getIsShow().equals("1")) {
                        if (AppState.mapProjection.equals(AppState.geoProjection)) {
                            GeoPoint pointNew = CoordinateTransform.toRaw(collection.getLat(), collection.getLng());

                            collection.setLat(pointNew.getLatitude());
                            collection.setLng(pointNew.getLongitude());
                        }
                        CollectionOverlays.getInstance().addMarker(mapView, collection);
                    }
                }
            }
        }
    }

    private void syncTrackers(Context context) {
        //轨迹 + 航线
        TrackOverlayManager.getInstance().clearOverlays();

        List<DB_Tracker> trackers = TrackerDao.getInstance().findAll();
        // In the geo projection, each tracker's points JSON is parsed into DB_Points and every
        // point is run through toRaw. The converted list is then serialised back into the same
        // tracker object, so drawTracks receives converted coordinates; in other projections the
        // stored points are drawn as read.
        if (AppState.mapProjection.equals(AppState.geoProjection)) {
            //拾取坐标，要拿到所有坐标点之后，转换以后，再转成json
            for (DB_Tracker tracker : trackers) {
                DB_Points db_points = new DB_Points();

                ArrayList<GeoPoint> points = new ArrayList<>();
                String jsonTemp = tracker.getPoints();
                DB_Points p = new Gson().fromJson(jsonTemp, DB_Points.class);
                List<org.osmdroid.util.GeoPoint> lists = p.getPoints();

                for (org.osmdroid.util.GeoPoint src : lists) {
                    GeoPoint geoPoint = new GeoPoint(src.getLatitude(), src.getLongitude());
                    GeoPoint newPoint = CoordinateTransform.toRaw(geoPoint.getLatitude(), geoPoint.getLongitude());
                    points.add(newPoint);
                }
                db_points.setPoints(points);
                tracker.setPoints(new Gson().toJson(db_points));
            }
        }

        TrackOverlayManager.getInstance().drawTracks(context, trackers);
    }

    /**
     * Clears only the air-pano markers through clear2; collection markers and tracks are not
     * touched.
     */
    public void clearOverlays(MapView mapView) {
        AirPanoMarkerManager.getInstance().clear2(mapView);
    }

    //加载已经创建的airmap marker
    public void loadAirPanoMarkers(Context context, MapView mapView) {
        if (mapView == null) {
            return;
        }
        String json = null;
        // The asset is read with a single read() call sized by available(). Any exception leaves
        // json null, and a null or empty json, like a null parse result, shows no markers.
        try {
            InputStream is = context.getAssets().open("airpano.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<AirPanoBean> infos = gson.fromJson(json, new TypeToken<List<AirPanoBean>>() {
            }.getType());
            if (infos != null) {
                AirPanoMarkerManager.getInstance().showMarkers(mapView, infos);
            }
        }
    }


}

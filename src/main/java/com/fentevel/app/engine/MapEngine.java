package com.fentevel.app.engine;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.engine.overlay.CustomDirectionOverly;
import com.fentevel.app.engine.overlay.CustomLuopanOverly;
import com.fentevel.app.engine.tile_source.ThirdMapTileSource;
import com.fentevel.app.global.Global;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * The online map's engine (old layer): OfflineMapEngine's tile, location, rotation and scale bar
 * set-up with its own state, plus the street-view coverage layer ("third" tiles, from the map's
 * street template), the map centre, and the luopan and direction images. Adding or removing
 * the luopan / direction image sets Global.isShowLuopan / Global.isShowDirection.
 */
public class MapEngine extends OfflineMapEngine {

    private static final MapEngine instance = new MapEngine();

    private TilesOverlay thirdTilesOverlay;
    private boolean secondShown;
    private CustomLuopanOverly luopanOverly;
    private CustomDirectionOverly directionOverly;

    private MapEngine() {
        super();
    }

    public static MapEngine getInstance() {
        return instance;
    }

    /**
     * Besides the base and road sources, builds the street coverage layer when the map has a
     * street template. With isRemove the shown road and street layers are taken off first.
     */
    @Override
    public MapEngine changeMapTile2Show(MapView mapView, DB_MapDetail mapInfo, boolean isRemove) {
        if (isRemove) {
            secondShown = false;
            if (thirdTilesOverlay != null) {
                mapView.getOverlays().remove(thirdTilesOverlay);
            }
        }
        super.changeMapTile2Show(mapView, mapInfo, isRemove);
        thirdTilesOverlay = null;
        String streetUrl = mapInfo.getUrlTemplateStreet();
        if (!TextUtils.isEmpty(streetUrl)) {
            ThirdMapTileSource source = new ThirdMapTileSource("third_tile:" + mapInfo.getId(),
                    mapInfo.getMinzoom(), mapInfo.getMaxzoom(), tansferUrl("", streetUrl),
                    mapInfo.getMaptype(), mapInfo.getStreetKey(), mapInfo.getStreetStatus());
            thirdTilesOverlay = new TilesOverlay(new MapTileProviderBasic(mapView.getContext(), source), mapView.getContext());
            thirdTilesOverlay.setLoadingLineColor(0);
            thirdTilesOverlay.setLoadingBackgroundColor(0);
            thirdTilesOverlay.setUseDataConnection(true);
            thirdTilesOverlay.setEnabled(true);
        }
        return this;
    }

    @Override
    public MapEngine isShowSecondOverTile(MapView mapView, boolean isShow) {
        super.isShowSecondOverTile(mapView, isShow);
        secondShown = isShow;
        return this;
    }

    /**
     * Whether the road layer was last asked to show.
     */
    public boolean isAlreadyShowSecondOverTile(MapView mapView) {
        return secondShown;
    }

    /**
     * Shows or hides the street coverage layer; nothing happens when the map has none.
     */
    public MapEngine isShowThirdOverTile(MapView mapView, boolean isShow) {
        if (thirdTilesOverlay != null) {
            mapView.getOverlays().remove(thirdTilesOverlay);
            if (isShow) {
                mapView.getOverlays().add(thirdTilesOverlay);
            }
        }
        mapView.invalidate();
        return this;
    }

    public IGeoPoint getScreenCenterGeoPoint(MapView mapView) {
        return mapView.getMapCenter();
    }

    public void addLuopanOverly(MapView mapView, GeoPoint geoPoint, int drawableRes) {
        addLuopanOverly(mapView, geoPoint, mapView.getContext().getResources().getDrawable(drawableRes));
    }

    /**
     * Shows the luopan image (the map's context must be an Activity), replacing one shown before.
     */
    public void addLuopanOverly(MapView mapView, GeoPoint geoPoint, Drawable drawable) {
        removeLuopanOverly(mapView);
        luopanOverly = new CustomLuopanOverly((Activity) mapView.getContext(), geoPoint, drawable);
        mapView.getOverlays().add(luopanOverly);
        Global.isShowLuopan = true;
        mapView.invalidate();
    }

    public void removeLuopanOverly(MapView mapView) {
        if (luopanOverly != null) {
            mapView.getOverlays().remove(luopanOverly);
            luopanOverly = null;
            mapView.invalidate();
        }
        Global.isShowLuopan = false;
    }

    /**
     * Scale (1 = 85% of the screen width) and alpha (0..1) of the luopan image.
     */
    public void setLuopanOverlyScale(MapView mapView, float scale, float alpha) {
        if (luopanOverly != null) {
            luopanOverly.reDrwa(mapView, scale, alpha);
        }
    }

    public void addDirectionOverly(MapView mapView, GeoPoint geoPoint) {
        removeDirectionOverly(mapView);
        directionOverly = new CustomDirectionOverly((Activity) mapView.getContext(), geoPoint,
                mapView.getContext().getResources().getDrawable(R.drawable.compass_line));
        mapView.getOverlays().add(directionOverly);
        Global.isShowDirection = true;
        mapView.invalidate();
    }

    public void removeDirectionOverly(MapView mapView) {
        if (directionOverly != null) {
            mapView.getOverlays().remove(directionOverly);
            directionOverly = null;
            mapView.invalidate();
        }
        Global.isShowDirection = false;
    }
}

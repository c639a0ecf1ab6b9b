/*
 * Adds and removes WMS tile overlays on an osmdroid MapView, and this singleton keeps one overlay
 * per WMS record id. addWms picks a tile source by the current app projection and wraps it in a
 * TilesOverlay. It calls removeWms first, so an earlier overlay for the same id comes off the map
 * before the new one is registered and drawn.
 */
package com.fentevel.app.wms;

import android.content.Context;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Wms;
import com.fentevel.app.cache.MapViewUtils;
import com.fentevel.app.config.AppState;

import java.util.HashMap;
import java.util.Random;

import org.osmdroid.tileprovider.MapTileProviderBasic;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

public class WmsOverlayManager {

	private static WmsOverlayManager instance = new WmsOverlayManager();
	public static WmsOverlayManager getInstance(){
		return instance;
	}
	private WmsOverlayManager(){}
	
	/**
	 * Keyed by the DB_Wms id; putting a new overlay for an id replaces the old entry.
	 */
	private HashMap<Integer, TilesOverlay> overlays = new HashMap<Integer, TilesOverlay>();
	
	public void addWms(MapView map, DB_Wms wms){
		String[] url = new String[1];
		url[0] = wms.getUrl();
		// The web projection uses WmsTileSource and the geographic projection uses
		// WmsBoundsTileSource; any other projection adds nothing.
		if(AppState.mapProjection.equals(AppState.webProjection)){
			// The random suffix gives each new tile source a different name, even when the same
			// record is added again.
			WmsTileSource ts = new WmsTileSource(
					"second_tile1:" + wms.getId() + new Random().nextInt(), url, wms.getLayers(), wms.getVersion(),
					wms.getSrs(),
					"", wms.getWidth(), wms.getMinzoom(),
					wms.getMaxzoom());
			Context ctx = map.getContext();
			TilesOverlay overlay = new TilesOverlay(
					new MapTileProviderBasic(ctx, ts), ctx);
			overlay.setUseDataConnection(true);
			overlay.setEnabled(true);
			// The transparent loading drawable and background colour 0 keep tiles that are still
			// loading from covering the layers below.
			overlay.setLoadingDrawable(ctx.getResources().getDrawable(R.drawable.transparent));
			overlay.setLoadingBackgroundColor(0);
			removeWms(map, wms.getId());
			overlays.put(wms.getId(), overlay);
			map.getOverlayManager().add(overlay);
			MapViewUtils.invalidateMapView(map);
		}else if(AppState.mapProjection.equals(AppState.geoProjection)){
			WmsBoundsTileSource ts = new WmsBoundsTileSource(
					"second_tile1:" + wms.getId() + new Random().nextInt(), url, wms.getLayers(), wms.getVersion(),
					wms.getSrs(),
					"", wms.getWidth(), wms.getMinzoom(),
					wms.getMaxzoom());
			Context ctx = map.getContext();
			TilesOverlay overlay = new TilesOverlay(
					new MapTileProviderBasic(ctx, ts), ctx);
			overlay.setUseDataConnection(true);
			overlay.setEnabled(true);
			overlay.setLoadingDrawable(ctx.getResources().getDrawable(R.drawable.transparent));
			overlay.setLoadingBackgroundColor(0);
			removeWms(map, wms.getId());
			overlays.put(wms.getId(), overlay);
			map.getOverlayManager().add(overlay);
			MapViewUtils.invalidateMapView(map);
		}
	}
	
	public void removeWms(MapView map, int id){
		if(!overlays.isEmpty()){
			TilesOverlay overlay = overlays.get(id);
			if(null != overlay){
				map.getOverlays().remove(overlay);
				overlay.onDetach(map);
				MapViewUtils.invalidateMapView(map);
			}
		}
	}
}

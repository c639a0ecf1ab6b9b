/*
 * Turns an osmdroid tile index into a WMS GetMap URL. getTileURLString appends the fixed query
 * parameters, then asks getBboxParam for the extent. That method goes from tile index to Mercator
 * metres, on to degrees, through CoordinateConverter, and back to metres unless the SRS is
 * EPSG:4326. The private helpers and constants below carry each of those conversions.
 */
package com.fentevel.app.wms;

import android.util.Log;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;

import com.fentevel.app.util.CoordinateConverter;

/**
 * Builds WMS GetMap URLs. The BBOX is the tile's Mercator extent (in degrees for EPSG:4326)
 * after its corners pass through CoordinateConverter.
 */
public class WmsTileSource extends OnlineTileSourceBase {

	private String layers = "";
	private String version = "1.1.1";
	private String srs = "EPSG:3857";
	private String style = "";
	private boolean useHttps = false;
	private boolean useHttp = false;
	/**
	 * This fixed pixel count is used only for the BBOX, so the extent stays the same when width
	 * changes the WIDTH and HEIGHT that are sent.
	 */
	private static int TILE_SIZE = 256;
	private int width = 256;

	public WmsTileSource(String aName, String[] aBaseUrl, String aLayers,
			String aVersion, String aSrs, String aStyle, int width, int aZoomMinLevel,
			int aZoomMaxLevel) {
		super(aName, aZoomMinLevel, aZoomMaxLevel, width, "png", aBaseUrl);
		Log.i("OsmDroid", "WMS support is BETA. Please report any issues");
		layers = aLayers;
		version = aVersion;
		if (aSrs != null)
			srs = aSrs;
		style = aStyle;
		this.width = width;
	}

	@Override
	public String getTileURLString(final long pMapTileIndex) {
		String baseUrl = getBaseUrl();
		// If both flags are set, the second replacement undoes the first and the URL ends up on
		// http.
		if (useHttps)
			baseUrl = baseUrl.replace("http://", "https://");
		if (useHttp)
			baseUrl = baseUrl.replace("https://", "http://");
		StringBuilder builder = new StringBuilder(baseUrl);

		if (!baseUrl.endsWith("?"))
			builder.append("?");

		builder.append("SERVICE=WMS&REQUEST=GetMap");
		builder.append("&LAYERS=");
		// Layer names always get the "fentevel:" prefix: "roads" is sent as LAYERS=fentevel:roads.
		builder.append("fentevel:" + layers);
		builder.append("&STYLES=&FORMAT=image/png&TRANSPARENT=true&VERSION=");
		builder.append(version);
		builder.append("&WIDTH=");
		builder.append(width);
		builder.append("&HEIGHT=");
		builder.append(width);
		builder.append("&SRS=");
		builder.append(srs);
		builder.append("&BBOX=");

		// For any other SRS, the URL ends with an empty BBOX= value.
		if (srs.equals("EPSG:3857") || srs.equals("EPSG:4326"))
			builder.append(getBboxParam(MapTileIndex.getX(pMapTileIndex), MapTileIndex.getY(pMapTileIndex),
					MapTileIndex.getZoom(pMapTileIndex)));

		Log.e("abc", builder.toString());
		return builder.toString();
	}

	private double lonToMeters(double lon) {
		return lon * METERS_PER_DEGREE;
	}

	private double latToMercatorY(double lat) {
		// This is the inverse of mercatorYToLat: ln(tan((lat + 90) / 2)) converted to degrees and
		// scaled to metres, so latitude 0 gives 0.
		return Math.log(Math.tan((lat + 90.0) * HALF_DEG_TO_RAD)) / DEG_TO_RAD
				* METERS_PER_DEGREE;
	}

	private double mercatorYToLat(double mercatorY) {
		return (Math.atan(Math.exp(mercatorY * DEGREES_PER_METER * DEG_TO_RAD))
				* 2.0 - HALF_PI) * 57.29577951308232;
	}

	private double metersToLon(double meters) {
		return meters * DEGREES_PER_METER;
	}

	private double tileToMeters(int tx, int zoom) {
		// The pixel coordinate times metres per pixel, shifted by half the Mercator world width so
		// that pixel 0 sits at the west edge (or, once the caller negates it, the north edge).
		return tx * getResolution(zoom) - ORIGIN_SHIFT;
	}
	
	private double getResolution(int zoom) {
		return INITIAL_RESOLUTION / Math.pow(2.0, zoom);
	}

	// 计算瓦片的墨卡托范围，经纬度先经过坐标转换
	private String getBboxParam(int tx, int ty, int zoom) {
    	// At zoom 0, tile (0,0): minx is -ORIGIN_SHIFT and maxx is +ORIGIN_SHIFT, while miny is
    	// +ORIGIN_SHIFT and maxy is -ORIGIN_SHIFT, because the sign flip turns southward tile rows
    	// into northward metres.
    	double minx = tileToMeters(tx*TILE_SIZE, zoom); 
    	double miny = -tileToMeters(ty*TILE_SIZE, zoom); 
    	double maxx = tileToMeters((tx+1)*TILE_SIZE, zoom); 
    	double maxy = -tileToMeters((ty+1)*TILE_SIZE, zoom);
    	
    	double minlon = metersToLon(minx);
    	// maxy is the southern edge, so it yields minlat; for the zoom 0 tile that is about
    	// -85.05, maxlat about 85.05, and the longitudes -180 to 180.
    	double minlat = mercatorYToLat(maxy);
    	double maxlon = metersToLon(maxx);
    	double maxlat = mercatorYToLat(miny);
    	GeoPoint point = CoordinateConverter.convert(minlat, minlon);
    	minlon = point.getLongitude();
    	minlat = point.getLatitude();
    	point = CoordinateConverter.convert(maxlat, maxlon);
    	maxlon = point.getLongitude();
    	maxlat = point.getLatitude();
    	if (srs.equals("EPSG:4326"))
    		return minlon + "," + minlat + "," + maxlon + "," + maxlat;
    	
    	minx = lonToMeters(minlon);
    	miny = latToMercatorY(minlat);
    	maxx = lonToMeters(maxlon);
    	maxy = latToMercatorY(maxlat);
    	String bbox = minx + "," + miny + "," + maxx + "," + maxy;
		return minx + "," + miny + "," + maxx + "," + maxy;
	}

	/**
	 * Metres per pixel at zoom 0 for 256-pixel tiles; each zoom level halves it.
	 */
	private final double INITIAL_RESOLUTION = 156543.03392804062;
	private final double ORIGIN_SHIFT = 2.0037508342789244E07;
	private final double HALF_PI = 1.5707963267948966;
	private final double DEG_TO_RAD = 0.017453292519943295;
	private final double HALF_DEG_TO_RAD = 0.008726646259971648;
	private final double METERS_PER_DEGREE = 111319.49079327358;
	private final double DEGREES_PER_METER = 8.983152841195214e-06;

	public boolean isUseHttp() {
		return useHttp;
	}

	public boolean isUseHttps() {
		return useHttps;
	}

	public void setUseHttp(boolean useHttp) {
		this.useHttp = useHttp;
	}

	public void setUseHttps(boolean useHttps) {
		this.useHttps = useHttps;
	}

}

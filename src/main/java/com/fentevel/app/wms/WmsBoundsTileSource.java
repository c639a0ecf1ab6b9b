package com.fentevel.app.wms;

import android.util.Log;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.MapTileIndex;

/**
 * This implementation of a TileSource is for use with WMS Servers. In addition
 * to regular MapTileServers, WMS servers require a bounding box to be added to
 * the url as well as some other misc elements.
 */
public class WmsBoundsTileSource extends OnlineTileSourceBase {

	private String layerName = "xinzhi:CN_Cultural_XingZhengQuHua_Area";
	private String version = "1.1.1";
	private String srs = "EPSG:900913";
	private String style = null;
	private int tileSize = 256;
	private boolean useHttps = false;
	private boolean useHttp = false;

	final String bboxUrlFormat = "%s&version=%s&request=GetMap&layers=%s&bbox=%f,%f,%f,%f&width=256&height=256&srs=%s&format=image/png&style=%s&transparent=true";

	protected static final int WEST = 0;
	protected static final int EAST = 1;
	protected static final int SOUTH = 2;
	protected static final int NORTH = 3;

	public WmsBoundsTileSource(final String aName, String[] aBaseUrl,
			final String aLayers, final String aVersion, final String aSrs,
			final String aStyle, final int tileSize, final int aZoomMinLevel,
			final int aZoomMaxLevel) {
		super(aName, aZoomMinLevel, aZoomMaxLevel, tileSize, "png", aBaseUrl);
		Log.i("OsmDroid", "WMS support is BETA. Please report any issues");
		layerName = aLayers;
		version = aVersion;
		// A null srs keeps EPSG:900913, which takes the metre branch when the URL is built.
		if (aSrs != null)
			srs = aSrs;
		style = aStyle;
		this.tileSize = tileSize;
	}

	/**
	 * Converts MapTileIndex coordinates (tile number and zoom level as ints) to
	 * WGS-84 Bounding Box
	 * 
	 * @param x
	 *            X/Longitudinal number of tile
	 * @param y
	 *            Y/Latitudinal number of tile
	 * @param zoom
	 *            The zoom level
	 * @return the bounding box of the tile
	 */
	public static BoundingBox tileToBoundingBox(final int x, final int y,
			final int zoom) {
		// Arguments are north, east, south and west. Row y gives the north edge and y + 1 the
		// south; column x + 1 gives the east edge and x the west.
		return new BoundingBox(tileYToLatitude(y, zoom),
				tileXToLongitude(x + 1, zoom), tileYToLatitude(y + 1, zoom),
				tileXToLongitude(x, zoom));
	}

	/**
	 * Converts tile Y numbers to latitude.
	 * 
	 * @param y
	 *            The tile Y number.
	 * @param zoom
	 *            The zoom level you want the latitude for.
	 * @return the corresponding latitude.
	 */
	public static double tileYToLatitude(final int y, final int zoom) {
		// This is inverse Web Mercator. y = 0 gives about 85.0511°, y = 2^zoom gives about
		// -85.0511°, and zoom 1 with y = 1 gives 0°.
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI - y * (2 * Math.PI) / Math.pow(2, zoom))));
	}

	/**
	 * Converts tile X numbers to longitude.
	 * 
	 * @param x
	 *            The tile X number.
	 * @param zoom
	 *            The zoom level you want the longitude for.
	 * @return the corresponding longitude.
	 */
	public static double tileXToLongitude(final int x, final int zoom) {
		// x = 0 gives -180 and x = 2^zoom gives 180. Zoom 2 with x = 1 gives -90.
		return x / Math.pow(2, zoom) * 360 - 180;
	}

	@Override
	public String getTileURLString(final long pMapTileIndex) {
		String baseUrl = getBaseUrl();
		// https is applied before http, so when both flags are set the URL ends up as http.
		if (useHttps)
			baseUrl = baseUrl.replace("http://", "https://");
		if (useHttp)
			baseUrl = baseUrl.replace("https://", "http://");
		StringBuilder builder = new StringBuilder(baseUrl);
		if (!baseUrl.endsWith("?"))
			builder.append("?");

		builder.append("SERVICE=WMS&REQUEST=GetMap");
		builder.append("&LAYERS=");
		builder.append("fentevel:" + layerName);
		builder.append("&STYLES=&FORMAT=image/png&TRANSPARENT=true&VERSION=");
		builder.append(version);
		builder.append("&WIDTH=");
		builder.append(tileSize);
		builder.append("&HEIGHT=");
		builder.append(tileSize);
		builder.append("&SRS=");
		builder.append(srs);
		builder.append("&BBOX=");

		// These two SRS values get the BBOX in Mercator metres. Index 2 holds the lower northing
		// and index 3 the higher, so the order 0, 2, 1, 3 yields minx, miny, maxx, maxy.
		if (srs.equals("EPSG:900913") || srs.equals("EPSG:3857")) {
			double[] bbox = getTileBounds(MapTileIndex.getX(pMapTileIndex),
					MapTileIndex.getY(pMapTileIndex), MapTileIndex.getZoom(pMapTileIndex));
			builder.append(bbox[0]);
			builder.append(",");
			builder.append(bbox[2]);
			builder.append(",");
			builder.append(bbox[1]);
			builder.append(",");
			builder.append(bbox[3]);
		} else {
			// Every other SRS gets a degree BBOX from tileToBoundingBox, appended in the order
			// these accessors are called.
			BoundingBox bb = tileToBoundingBox(MapTileIndex.getX(pMapTileIndex),
					MapTileIndex.getY(pMapTileIndex), MapTileIndex.getZoom(pMapTileIndex));
			builder.append(bb.getLonWest());
			builder.append(",");
			builder.append(bb.getLatSouth());
			builder.append(",");
			builder.append(bb.getLonEast());
			builder.append(",");
			builder.append(bb.getLatNorth());
		}

		Log.e("abc2", builder.toString());
		return builder.toString();
	}

	private static final int DEFAULT_INDEX = 0;
	private static final int DEFAULT_LEVEL = 1;
	/**
	 * This is the square Mercator extent as min and max. EARTH_CIRCUMFERENCE equals max minus min.
	 * DEFAULT_INDEX and DEFAULT_LEVEL only index this array.
	 */
	private static final double[] MERCATOR_BOUNDS = { -20037508.34789244,
			20037508.34789244 };
	private static final double EARTH_CIRCUMFERENCE = 40075016.69578488;

	// 瓦片在墨卡托坐标下的范围：左、右、上、下
	public double[] getTileBounds(int tx, int ty, int zoom) {
		// Tile width in metres: zoom 0 gives 40075016.7, one tile for the whole world. Zoom 1 with
		// tx = 1 and ty = 0 gives left 0, right 20037508.3, top 0 and bottom 20037508.3.
		double delta = EARTH_CIRCUMFERENCE / Math.pow(2.0, zoom);
		double left, right, top, bottom;
		left = MERCATOR_BOUNDS[DEFAULT_INDEX] + (tx * delta);
		right = MERCATOR_BOUNDS[DEFAULT_INDEX] + ((tx + 1) * delta);
		top = MERCATOR_BOUNDS[DEFAULT_LEVEL] - ((ty + 1) * delta);
		bottom = MERCATOR_BOUNDS[DEFAULT_LEVEL] - (ty * delta);
		return new double[] { left, right, top, bottom };
	}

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

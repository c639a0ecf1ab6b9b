/*
 * Builds tile URLs by converting each osmdroid tile to a geographic corner point and then to
 * projected values that fill the {x} and {y} placeholders. getTileURLString caps zoom at 17, gets
 * the tile corner from tileToLatLng, and passes it through CoordinateConverter.wgs84ToBd09. It
 * then feeds the resulting longitude and latitude to lonLatToMercator, whose banded polynomial
 * rows come from the static tables. The other static helpers convert between tile numbers, degrees
 * and spherical Mercator metres without shared state, and each URL request logs its intermediate
 * values.
 */
package com.fentevel.app.tile;

import android.util.Log;

import com.fentevel.app.util.CoordinateConverter;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;

public class WgsBaiduTileSource extends XYTileSource {
   /**
    * Only latLngToMercator reads this radius.
    */
   private static final double EARTH_RADIUS = 6378137;
   /**
    * 初始分辨率
    */
   private static final double INITIAL_RESOLUTION = 78271.51696402048;
   /**
    * 原点偏移量
    */
   private static final double ORIGIN_SHIFT = 20037508.342789244;
   /**
    * The same 512 pixels passed to the superclass; tileToLatLng multiplies tile numbers by it.
    */
   private static final double TILE_SIZE = 512;
   // 魔术数据0-5
   private static final double[] mercatorBandThresholds = {1.289059486E7, 8362377.87, 5591021,
           3481989.83, 1678043.12, 0};

   // 系数
   private static final double[][] mercatorBandCoefficients = {
           {1.410526172116255e-8, 0.00000898305509648872, -1.9939833816331,
                   200.9824383106796, -187.2403703815547, 91.6087516669843,
                   -23.38765649603339, 2.57121317296198, -0.03801003308653, 17337981.2},
           {-7.435856389565537e-9, 0.000008983055097726239, -0.78625201886289,
                   96.32687599759846, -1.85204757529826, -59.36935905485877,
                   47.40033549296737, -16.50741931063887,
                   2.28786674699375,
                   10260144.86},
           {-3.030883460898826e-8, 0.00000898305509983578, 0.30071316287616,
                   59.74293618442277, 7.357984074871, -25.38371002664745,
                   13.45380521110908, -3.29883767235584, 0.32710905363475,
                   6856817.37},
           {-1.981981304930552e-8, 0.000008983055099779535, 0.03278182852591,
                   40.31678527705744, 0.65659298677277, -4.44255534477492,
                   0.85341911805263, 0.12923347998204, -0.04625736007561,
                   4482777.06},
           {3.09191371068437e-9, 0.000008983055096812155, 0.00006995724062,
                   23.10934304144901, -0.00023663490511, -0.6321817810242,
                   -0.00663494467273, 0.03430082397953, -0.00466043876332,
                   2555164.4},
           {2.890871144776878e-9, 0.000008983055095805407, -3.068298e-8,
                   7.47137025468032, -0.00000353937994, -0.02145144861037,
                   -0.00001234426596, 0.00010322952773, -0.00000323890364,
                   826088.5}};

   /**
    * Descending lower bounds in degrees; for a positive latitude, row i of latBandCoefficients is
    * used from latBands[i] up to the bound before it.
    */
   private static final double[] latBands = {75, 60, 45, 30, 15, 0};

   private static final double[][] latBandCoefficients = {
           {-0.0015702102444, 111320.7020616939, 1704480524535203D,
                   -10338987376042340D, 26112667856603880D, -35149669176653700D,
                   26595700718403920D,
                   -10725012454188240D,
                   1800819912950474D, 82.5},
           {0.0008277824516172526, 111320.7020463578,
                   647795574.6671607,
                   -4082003173.641316,
                   10774905663.51142,
                   -15171875531.51559,
                   12053065338.62167,
                   -5124939663.577472,
                   913311935.9512032,
                   67.5},
           {0.00337398766765, 111320.7020202162, 4481351.045890365,
                   -23393751.19931662, 79682215.47186455,
                   -115964993.2797253,
                   97236711.15602145,
                   -43661946.33752821, 8477230.501135234, 52.5},
           {0.00220636496208, 111320.7020209128, 51751.86112841131,
                   3796837.749470245, 992013.7397791013,
                   -1221952.21711287,
                   1340652.697009075,
                   -620943.6990984312,
                   144416.9293806241,
                   37.5},
           {-0.0003441963504368392, 111320.7020576856, 278.2353980772752,
                   2485758.690035394, 6070.750963243378, 54821.18345352118,
                   9540.606633304236, -2710.55326746645, 1405.483844121726,
                   22.5},
           {-0.0003218135878613132, 111320.7020701615,
                   0.00369383431289, 823725.6402795718,
                   0.46104986909093, 2351.343141331292, 1.58060784298199,
                   8.77738589078284, 0.37238884252424, 7.45}};
   String signKey;
   int signEnabled;
   String provider;

   public WgsBaiduTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, String[] hosts, String provider, String signKey, int signEnabled) {
      super(aName, aZoomMinLevel, aZoomMaxLevel, 512, "", hosts);
      this.provider = provider;
      this.signKey = signKey;
      this.signEnabled = signEnabled;
   }
   /**
    * 墨卡托坐标转经纬度
    */
   public static double[] mercatorToLonLat(double x, double y) {
      double[] result = null;
      double absX = Math.abs(x);
      double absY = Math.abs(y);
      double[] points = null;

      // Find the coefficient band we want
      for (int i = 0; i < mercatorBandThresholds.length; i++) {
         // Thresholds descend to 0, so any finite |y| picks a row. |y| = 6,000,000 is below
         // 12,890,594.86 and 8,362,377.87 but not 5,591,021, so row 2 is used. A NaN y matches
         // none and throws below.
         if (absY >= mercatorBandThresholds[i]) {
            points = mercatorBandCoefficients[i];
            break;
         }
      }

      // Can't transform
      if (points == null) {
         throw new IllegalArgumentException("Coordinate out of range");
      }

      double delta = absX;

      // Each row holds ten values: entries 0 and 1 form a linear term in |x|, and entries 2 to 8
      // form a sixth-degree polynomial in |y| divided by entry 9.
      double cX = points[0] + points[1] * Math.abs(delta);
      double cY = Math.abs(y) / points[9];
      double cX2 = points[2] + points[3] * cY + points[4] * cY * cY + points[5] * cY * cY
              * cY + points[6] * cY * cY * cY * cY + points[7] * cY * cY * cY * cY * cY
              + points[8] * cY * cY * cY * cY * cY * cY;

      // Both results are folded to non-negative values and returned as {from x, from y}.
      cX2 = cX2 * (((cX2 < 0) ? -1 : 1));
      cX = cX * (((cX < 0) ? -1 : 1));

      result = new double[]{cX, cX2};
      return result;
   }

   /**
    * 经纬度转墨卡托坐标
    */
   public static double[] lonLatToMercator(double longit, double lat) {
      double[] result = null;
      // wrapValue and clamp keep longitude in -180..180 and latitude in -74..74, so the 75 bound
      // in latBands is never met.
      double X = wrapValue(longit, -180, 180);
      double Y = clamp(lat, -74, 74);

      double[] points = null;

      // Find the coefficient band we want
      for (int i = 0; i < latBands.length; i++) {
         // Latitude 50 is below 75 and 60 and meets 45, so row 2 is used; latitude 80 is first
         // clamped to 74 and takes row 1.
         if (Y >= latBands[i]) {
            points = latBandCoefficients[i];
            break;
         }
      }

      // Only a negative latitude reaches this loop, which compares it against the negated bounds,
      // starting from the last band.
      if (points == null) for (int i = latBands.length - 1; i >= 0; --i) {
         if (Y <= -latBands[i]) {
            points = latBandCoefficients[i];
            break;
         }
      }

      double delta = X;

      double cX = points[0] + points[1] * Math.abs(delta);
      double cY = Math.abs(Y) / points[9];
      // Evaluated as in mercatorToLonLat, with longitude in the linear term and latitude in the
      // polynomial; the pair is returned as {longitude-derived, latitude-derived}.
      double cX2 = points[2] + points[3] * cY + points[4] * cY * cY + points[5] * cY * cY * cY + points[6] * cY * cY * cY * cY + points[7] * cY * cY * cY * cY * cY + points[8] * cY * cY * cY * cY * cY * cY;

      cX2 = cX2 * (((cX2 < 0) ? -1 : 1));

      cX = cX * (((cX < 0) ? -1 : 1));

      result = new double[]{cX, cX2};
      return result;
   }

   /**
    * 经纬度　-->　瓦片号
    *
    * @param zoom   缩放级别
    */
   public static int[] lonLatToTileXY(double longit, double lat, int zoom) {
      // 纬度转弧度
      double latRad = Math.toRadians(lat);
      // n, 总个数
      double n = Math.pow(2, zoom);
      // The usual slippy-map numbering from the top-left corner, truncated by the int cast: at
      // zoom 1, longitude 0 gives 2 * 180 / 360 = 1.
      int xTile = (int) (n * ((longit + 180) / 360));
      // At latitude 0 the log term is ln(0 + 1) = 0, so zoom 1 gives 2 * 1 / 2 = 1; northern
      // latitudes give smaller rows.
      int yTile = (int) (n * (1 - (Math.log(Math.tan(latRad) + (1 / Math.cos(latRad))) / Math.PI)) / 2);
      return new int[]{xTile, yTile};
   }

   private static double clamp(double value, double min, double max) {
      // A bound equal to 0 is skipped: clamp(-5, 0, 3) stays -5, while clamp(5, 0, 3) gives 3.
      if (min != 0) {
         value = Math.max(value, min);
      }
      if (max != 0) {
         value = Math.min(value, max);
      }
      return value;
   }

   /**
    * 瓦片坐标转经纬度
    */
   public static double[] tileToLatLng(int tx, int ty, int zoom) {
      // At zoom 0 one tile spans 512 * 78271.517 ≈ 40,075,016.7 metres, so tx = 0 gives longitude
      // -180 and tx = 1 gives 180.
      double resolution = INITIAL_RESOLUTION / Math.pow(2, zoom);
      double x = tx * TILE_SIZE * resolution - ORIGIN_SHIFT;
      // Rows also start at -ORIGIN_SHIFT, so ty = 0 is the southern edge near -85.05 degrees and
      // rows count northward. The returned point is a tile corner, not its centre.
      double y = ty * TILE_SIZE * resolution - ORIGIN_SHIFT;
      // 转弧度
      double radLat = (y / ORIGIN_SHIFT) * 180.0 * Math.PI / 180;

      // 57.29577951308232 is 180 / π, turning 2·atan(e^y) - π/2 into degrees; the result is
      // ordered {lat, lng}, unlike the longitude-first helpers.
      double lat = 57.29577951308232 * (Math.atan(Math.exp(radLat)) * 2 - Math.PI / 2);
      double lng = (x / ORIGIN_SHIFT) * 180.0;
      return new double[]{lat, lng};
   }

   /**
    * 经纬度转墨卡托坐标
    */
   public static double[] latLngToMercator(double lng, double lat) {
      // 角度转弧度，平面坐标系的y轴和经线平行，圆弧长度=半径*弧度,x轴和纬线是平行的
      double x = EARTH_RADIUS * Math.toRadians(lng);
      // Latitude stays just inside ±90 because the tangent term grows without bound at the poles.
      // Longitude 180 gives x = 6378137 * π ≈ 20,037,508.34, equal to ORIGIN_SHIFT.
      lat = Math.max(Math.min(lat, 89.99999), -89.99999);
      double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
      return new double[]{x, y};
   }

   /**
    * Steps by max - min, which is 360 for -180..180: 190 becomes -170 and -200 becomes 160.
    */
   private static double wrapValue(double value, double min, double max) {
      while (value > max) value -= (max - min);
      while (value < min) value += (max - min);

      return value;
   }

   @Override
   public String getTileURLString(final long pMapTileIndex) {

      int x = MapTileIndex.getX(pMapTileIndex);
      int y = MapTileIndex.getY(pMapTileIndex);
      int zoom = MapTileIndex.getZoom(pMapTileIndex);
         // Zooms above 17 are sent as 17, and tileToLatLng then reads the original x and y at that
         // capped zoom.
         int bdZoom = zoom <= 17 ? MapTileIndex.getZoom(pMapTileIndex) : 17;
         double[] latlng = tileToLatLng(x, y, bdZoom);
         Log.e("abc", "wgs84lng:" + latlng[1] + "---wgs84lat:" + latlng[0]);
         // tileToLatLng returns {lat, lng}, so latitude goes in first here, while lonLatToMercator
         // below takes longitude first.
         GeoPoint bd09Point = CoordinateConverter.wgs84ToBd09(latlng[0], latlng[1]);
         Log.e("abc", "bd09lng:" + bd09Point.getLongitude() + "---bd09lat:" + bd09Point.getLatitude());
         double[] mercator = lonLatToMercator(bd09Point.getLongitude(), bd09Point.getLatitude());
         Log.e("abc_y", "y:" + (int) mercator[0]);
         Log.e("abc_x", "x:" + (int) mercator[1]);
         // The int casts drop the fractional part toward zero before substitution; {z} carries the
         // capped zoom.
         String url = getBaseUrl()
                 .replace("{x}", "" + (int) mercator[1])
                 .replace("{y}", "" + (int) mercator[0])
                 .replace("{z}", "" + bdZoom);
         Log.e("abc_url", url);
         return url;
   }
}

/*
 * Produces tile request URLs for several map providers from one template per source, selected by
 * the provider string. Each call first records the requested x, y and zoom in static AppState
 * fields. It then takes one of several branches: a direct fill, a flipped row with 16-tile
 * buckets, offset-table renumbering capped at zoom 17, a Bing quadkey in {m}, a versioned path
 * appended to the base, a signed query with a one-day expiry, or a fallback that fills or signs
 * the template. Exceptions caught in the versioned and signed-query branches give an empty string.
 */
package com.fentevel.app.tile;

import android.text.TextUtils;

import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.utils.MD5Utils;
import com.fentevel.app.util.Logger;
import com.fentevel.app.util.SignUtils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

import org.osmdroid.util.MapTileIndex;

public class MultiProviderTileSource extends XYTileSource {
   /**
    * xBase and yBase are read at zoom and the delta tables at zoom - 1, so only zooms 1 to 17
    * resolve, and the baidu branch never passes more than 17.
    */
   static int[] xOffsetDelta = {
           0, 0, 1, 3, 6, 12, 24, 49, 98, 197, 395, 790, 1581, 3163, 6327, 12654, 25308, 50617
   };
   static int[] yOffsetDelta = {
           0, 0, 0, 1, 2, 4, 9, 18, 36, 73, 147, 294, 589, 1178, 2356, 4712, 9425, 18851
   };
   static int[] xBase = {
           0, 1, 3, 7, 13, 26, 52, 106, 212, 425, 851, 1702, 3405, 6811, 13623, 27246, 54492, 107917
   };
   static int[] yBase = {
           0, 0, 1, 2, 5, 12, 23, 47, 95, 190, 380, 761, 1522, 3045, 6091, 12183, 24366, 47261
   };
   String signKey;
   int signEnabled;
   String provider;

   public MultiProviderTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, String[] hosts, String provider, String signKey, int signEnabled) {
      super(aName, aZoomMinLevel, aZoomMaxLevel, 512, "", hosts);
      // A source entered by hand without ".png" has no provider; it takes the plain {z}/{x}/{y} branch.
      this.provider = provider == null ? "" : provider;
      this.signKey = signKey;
      this.signEnabled = signEnabled;
   }

   /**
    * Builds one digit per zoom level from the high bit down, each digit being '0' plus 1 for a set
    * x bit and 2 for a set y bit. For x = 3, y = 5, zoom 3: mask 4 gives '2', mask 2 gives '1',
    * and mask 1 gives '3', so the result is "213". Zoom 0 returns an empty string.
    */
   public static String toBingQuadKey(int x, int y, int zoom) {
      StringBuilder tileXY = new StringBuilder();
      for (int i = zoom; i > 0; i--) {
         char digit = '0';
         int mask = 1 << (i - 1);
         if ((x & mask) != 0) {
            digit++;
         }
         if ((y & mask) != 0) {
            digit++;
            digit++;
         }
         tileXY.append(digit);
      }
      return (tileXY.toString());
   }

   private static int baiduTileX(final int pX, final int zoom) {
      int j = xOffsetDelta[zoom - 1];
      // Zoom 5, pX = 20: 20 - xBase[5] (26) + xOffsetDelta[4] (6) = 0.
      int offset = pX - xBase[zoom] + j;
      return offset;
   }

   private static int baiduTileY(final int pY, final int zoom) {

      int j = yOffsetDelta[zoom - 1];
      // The row runs the other way: zoom 5, pY = 10 gives yBase[5] (12) + yOffsetDelta[4] (2) - 10
      // = 4.
      int offset = yBase[zoom] + j - pY;
      return offset;
   }

   @Override
   public String getTileURLString(final long pMapTileIndex) {
      // These static fields are overwritten on every URL request and hold whichever tile was
      // requested most recently.
      AppState.tileX = MapTileIndex.getX(pMapTileIndex);
      AppState.tileY = MapTileIndex.getY(pMapTileIndex);
      AppState.tileZoom = MapTileIndex.getZoom(pMapTileIndex);

      if (provider.equals("tiandi")) {
         String url = getBaseUrl()
                 .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                 .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                 .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
         return url;
      } else if (provider.equals("tengxun")) {
         int z = MapTileIndex.getZoom(pMapTileIndex);
         int x = MapTileIndex.getX(pMapTileIndex);
         int y = MapTileIndex.getY(pMapTileIndex);
         // z = 4, y = 3 becomes 16 - 1 - 3 = 12, and {y16} is floor(12 / 16) = 0.
         y = (int) (Math.pow(2, z) - 1 - y);
         String url = getBaseUrl()
                 .replace("{x}", "" + x)
                 .replace("{y}", "" + y)
                 .replace("{z}", "" + z).replace("{x16}", "" + (int) Math.floor(x / 16.0))
                 .replace("{y16}", "" + (int) Math.floor(y / 16.0));
         return url;
      } else if (provider.equals("baidu")) {
         int pX = MapTileIndex.getX(pMapTileIndex);
         int pY = MapTileIndex.getY(pMapTileIndex);
         int z = MapTileIndex.getZoom(pMapTileIndex);
         int bdZoom = z <= 17 ? MapTileIndex.getZoom(pMapTileIndex) : 17;
         int bdX = baiduTileX(pX, bdZoom);
         int bdY = baiduTileY(pY, bdZoom);
         String url = getBaseUrl()
                 .replace("{x}", "" + bdX)
                 .replace("{y}", "" + bdY)
                 .replace("{z}", "" + bdZoom);
         return url;
      } else if (provider.equals("bingmap")) {
         String quadKey = toBingQuadKey(MapTileIndex.getX(pMapTileIndex), MapTileIndex.getY(pMapTileIndex),
                 MapTileIndex.getZoom(pMapTileIndex));
         // Only {m} is replaced, so a Bing template needs no {x}, {y} or {z}.
         String url = getBaseUrl()
                 .replace("{m}", quadKey);
         return url;
      } else if (provider.equals(StoragePaths.historicalImageMapType)) {
         String url = "";
         // Rows come before columns here: version/z/y/x is appended to the base URL with no
         // separator added.
         String path = AppState.cachedVersion + "/" + MapTileIndex.getZoom(pMapTileIndex)
                 + "/" + MapTileIndex.getY(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex);
         try {
            url = getBaseUrl() + path;
         } catch (Exception e) {
            e.printStackTrace();
         }
         return url;
      } else if (provider.equals("geovisearth")) {
         if (signEnabled == 1) {
            try {
               String siginKey = SignUtils.generateSign();
               long currentTimeStamp = System.currentTimeMillis() / 1000;
               // The expiry is the current time in seconds plus 86400, one day ahead.
               currentTimeStamp = currentTimeStamp + (86400);
               String filePath = getBaseUrl()
                       .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                       .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                       .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
               String url = filePath + "?secretId=YOUR_SECRET_ID&clientId=" + AppState.clientId + "&expireTime=" + currentTimeStamp + "&sign=" + siginKey;
               // The query carries the secret id and signature, so only the tile path is logged
               Logger.error(filePath);
               return url;
            } catch (Exception e) {
               e.printStackTrace();
               return "";
            }
         } else {
            String url = getBaseUrl()
                    .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
            return url;
         }
      } else {
         String url = "";
         // Signing requires signEnabled exactly 1 and a non-empty signKey; the plain path below is
         // the only fallback path that logs its URL.
         if (signEnabled == 1 && !TextUtils.isEmpty(signKey)) {
            String getKey = getBaseUrl()
                    .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));

            long time = System.currentTimeMillis();
            String ts = MD5Utils.toHexString((int) (time / 1000)).toUpperCase();
            String ext = "";
            String md5Text = "";

            // The escaped "?" matches the literal "maps/vt?": "base/maps/vt?x=1&y=2" gives the
            // prefix "base/" and ext "maps/vt/x=1&y=2", which is signed as signKey + "/" + ext +
            // ts.
            String[] splitText = getKey.split("maps/vt\\?");
            if (splitText.length > 1) {
               if (splitText[1] != null) {
                  ext = "maps/vt/" + splitText[1];
                  md5Text = MD5Utils.md5(signKey + "/" + ext + ts);
               }

               // The final form is prefix + md5 + "/" + ts + "/" + ext; a template without
               // "maps/vt?" leaves url empty.
               url = splitText[0] + md5Text + "/" + ts + "/" + ext;
            }
         } else {
            url = getBaseUrl()
                    .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
            Logger.error(url);
         }
         return url;
      }
   }
}

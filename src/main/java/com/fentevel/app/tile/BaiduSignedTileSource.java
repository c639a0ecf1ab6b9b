/*
 * Turns an osmdroid tile index into a request URL by filling a host template, with the scheme
 * picked by the provider string given at construction. "tiandi" fills {x}, {y} and {z} as they
 * are, "tengxun" flips the row and adds {x16} and {y16}, and "baidu" caps zoom at 17 and renumbers
 * x and y through the static offset tables. Any other provider gets the plain fill. When
 * signEnabled is 1 and signKey is non-empty, it instead gets a path rewritten to carry an MD5
 * digest and a timestamp.
 */
package com.fentevel.app.tile;

import android.text.TextUtils;
import android.util.Log;

import com.fentevel.app.utils.MD5Utils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

import org.osmdroid.util.MapTileIndex;

public class BaiduSignedTileSource extends XYTileSource {
   /**
    * baiduTileX reads xOffsetDelta at zoom - 1 and xBase at zoom, and baiduTileY does the same
    * with the y tables, so with 18 entries each only zooms 1 to 17 can be looked up.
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

   public BaiduSignedTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, String[] hosts, String provider, String signKey, int signEnabled) {
      super(aName, aZoomMinLevel, aZoomMaxLevel, 512, "", hosts);
      this.provider = provider;
      this.signKey = signKey;
      this.signEnabled = signEnabled;
   }

   /**
    * Example at zoom 3: pX = 5 gives 5 - xBase[3] (7) + xOffsetDelta[2] (1) = -1. Zoom 0 would
    * read index -1 and throw.
    */
   private static int baiduTileX(final int pX, final int zoom) {
      int j = xOffsetDelta[zoom - 1];
      int offset = pX - xBase[zoom] + j;
      return offset;
   }

   /**
    * The row is subtracted, which reverses its direction: at zoom 3, pY = 1 gives yBase[3] (2) +
    * yOffsetDelta[2] (0) - 1 = 1.
    */
   private static int baiduTileY(final int pY, final int zoom) {

      int j = yOffsetDelta[zoom - 1];
      int offset = yBase[zoom] + j - pY;
      return offset;
   }

   @Override
   public String getTileURLString(final long pMapTileIndex) {

      // provider has no null check on this path, so it must be set; a name that matches no branch
      // reaches the final one.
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
         // At z = 3, y = 2 becomes 8 - 1 - 2 = 5, and {y16} is then floor(5 / 16) = 0, taken from
         // the flipped row.
         y = (int) (Math.pow(2, z) - 1 - y);
         String url = getBaseUrl()
                 .replace("{x}", "" + x)
                 .replace("{y}", "" + y)
                 .replace("{z}", "" + z).replace("{x16}", "" + (int) Math.floor(x / 16.0))
                 .replace("{y16}", "" + (int) Math.floor(y / 16.0));

         Log.e("abc", url);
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
      } else {
         String url = "";
         // Signing needs signEnabled exactly 1 and a non-empty signKey; any other value takes the
         // plain fill below.
         if (signEnabled == 1 && !TextUtils.isEmpty(signKey)) {
            String getKey = getBaseUrl()
                    .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));

            long time = System.currentTimeMillis();
            String ts = MD5Utils.toHexString((int) (time / 1000)).toUpperCase();
            String ext = "";
            String md5Text = "";

            // The escaped "?" makes this match the literal "maps/vt?": "base/maps/vt?x=1" splits
            // into "base/" and "x=1", so ext is "maps/vt/x=1" and the signed text is signKey +
            // "/maps/vt/x=1" + ts.
            String[] splitText = getKey.split("maps/vt\\?");
            if (splitText.length > 1) {
               if (splitText[1] != null) {
                  ext = "maps/vt/" + splitText[1];
                  md5Text = MD5Utils.md5(signKey + "/" + ext + ts);
               }

               // If the filled template has no "maps/vt?", the split has one part and the empty
               // url is returned.
               url = splitText[0] + md5Text + "/" + ts + "/" + ext;
            }
         } else {
            url = getBaseUrl()
                    .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
         }
         return url;
      }
   }
}

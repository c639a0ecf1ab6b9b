package com.fentevel.app.tile;

import android.text.TextUtils;
import android.util.Log;

import com.fentevel.app.config.AppState;
import com.fentevel.app.utils.MD5Utils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

import org.osmdroid.util.MapTileIndex;

/**
 * 256-pixel .png tiles. When AppState.contourAuthKey is set, the URL is rebuilt to carry an MD5
 * signature and a hex timestamp; otherwise only the placeholders are filled.
 */
public class SignedStyleTileSource extends XYTileSource {

   public SignedStyleTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, String[] hosts) {
      super(aName, aZoomMinLevel, aZoomMaxLevel, 256, ".png", hosts);
   }


   @Override
   public String getTileURLString(final long pMapTileIndex) {
      String url = "";
      if (!TextUtils.isEmpty(AppState.contourAuthKey)) {
         String getKey = getBaseUrl()
                 .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                 .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                 .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));

         long time = System.currentTimeMillis();
         // Unix seconds in upper-case hex. The int cast keeps the timestamp within 32 bits.
         String ts = MD5Utils.toHexString((int) (time / 1000)).toUpperCase();
         String ext = "";
         String md5Text = "";

         String[] splitText = getKey.split("styles/v1");
         if (splitText.length > 1) {

            if (splitText[1] != null) {
               ext = "styles/v1" + splitText[1];
               // The signed text is contourAuthKey + "/" + the path from styles/v1 onward + the
               // timestamp. The URL becomes prefix + md5 + "/" + ts + "/" + that path.
               md5Text = MD5Utils.md5(AppState.contourAuthKey + "/" + ext + ts);
            }

            url = splitText[0] + md5Text + "/" + ts + "/" + ext;
         }
      } else {
         url = getBaseUrl()
                 .replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                 .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                 .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
      }

      Log.e("abc", url);
      return url;

   }
}

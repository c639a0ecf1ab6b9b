/*
 * Converts a latitude and longitude to Web Mercator tile numbers at a zoom level, returned as
 * "zoom/x/y".
 */
package com.fentevel.app.engine.tool;

public class TileHelper {

    public static String getTileNumber(final double lat, final double lon, final int zoom) {
        int xtile = (int)Math.floor( (lon + 180) / 360 * (1<<zoom) ) ;
        int ytile = (int)Math.floor( (1 - Math.log(Math.tan(Math.toRadians(lat)) +
                1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * (1<<zoom) ) ;
        // Values are clamped to 0..2^zoom-1, so lon=180 lands on the last column. lat=0, lon=0,
        // zoom=1 gives "1/1/1".
        if (xtile < 0)
            xtile=0;
        if (xtile >= (1<<zoom))
            xtile=((1<<zoom)-1);
        if (ytile < 0)
            ytile=0;
        if (ytile >= (1<<zoom))
            ytile=((1<<zoom)-1);

        return(""+zoom+"/"+xtile+"/"+ytile);
    }




}

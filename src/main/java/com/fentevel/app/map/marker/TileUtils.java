/*
 * Turns a latitude and longitude into a Web Mercator tile key "zoom/x/y", clamping x and y into 0
 * to 2^zoom − 1; for example, lat 0, lon 0 and zoom 1 give "1/1/1".
 */
package com.fentevel.app.map.marker;

public class TileUtils {
    public static String getTileKey(double lat, double lon, int zoom) {
        final int x = (int) Math.floor((lon + 180) / 360 * (1 << zoom));
        final int y = (int) Math.floor((1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * (1 << zoom));

        int maxTileNum = 1 << zoom;
        int finalX = x < 0 ? 0 : x;
        if (finalX >= maxTileNum) {
            finalX = maxTileNum-1;
        }
        int finalY = y < 0 ? 0 : y;
        if (finalY >= maxTileNum) {
            finalY = maxTileNum-1;
        }
        return zoom + "/" + finalX + "/" + finalY;
    }
}

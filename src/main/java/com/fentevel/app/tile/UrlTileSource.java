/*
 * Builds the request URL for each osmdroid tile from a template in which {x}, {y} and {z} are
 * replaced. The source type picks the rule: one type passes coordinates through, one flips y and
 * also fills {x16} and {y16}, and one shifts x and y using per-zoom tables. Any other type either
 * signs the path with a key or passes coordinates through unchanged. Tiles are declared as 512
 * pixels.
 */
package com.fentevel.app.tile;

import android.text.TextUtils;
import android.util.Log;

import com.fentevel.app.utils.MD5Utils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

import org.osmdroid.util.MapTileIndex;

/**
 * 在线瓦片资源
 */
public class UrlTileSource extends XYTileSource {

    //添加签名服务
    String key = "";
    /**
     * Compared by exact string in getTileURLString, where equals is called on it, so it must not
     * be null.
     */
    String sourceType = "";//TileType

    int signMode = 0;// 1,用key对请求路径签名;其他,不签名

    public UrlTileSource(String pName, int pZoomMinLevel, int pZoomMaxLevel, String[] urlList, String pSourceType, String pKey, int pSignMode) {
        super(pName, pZoomMinLevel, pZoomMaxLevel, 512, "", urlList);
        sourceType = pSourceType;
        key = pKey;
        signMode = pSignMode;
    }

    /**
     * 百度地图的瓦片坐标偏移算法.*偏移表*
     */
    static int xOffsets[] = {0, 0, 1, 3, 6, 12, 24, 49, 98, 197, 395, 790, 1581,
            3163, 6327, 12654, 25308, 50617};

    static int yOffsets[] = {0, 0, 0, 1, 2, 4, 9, 18, 36, 73, 147, 294, 589, 1178,
            2356, 4712, 9425, 18851};

    /**
     * All four tables are indexed by zoom level, 0 to 17, matching the clamp in getTileURLString.
     */
    static int xScales[] = {0, 1, 3, 7, 13, 26, 52, 106, 212, 425, 851, 1702, 3405,
            6811, 13623, 27246, 54492, 107917};

    static int yScales[] = {0, 0, 1, 2, 5, 12, 23, 47, 95, 190, 380, 761, 1522, 3045,
            6091, 12183, 24366, 47261};

    /*百度瓦片X坐标*/
    private static int baiduX(int x, int zoomLevel) {
        // Subtracts the scale for this zoom and adds the offset for the zoom below, so x 10 at
        // zoom 3 gives 10 − 7 + 1 = 4; zoomLevel must be 1 to 17 for both lookups.
        return x - xScales[zoomLevel] + +xOffsets[zoomLevel - 1];
    }

    /*百度瓦片Y坐标*/
    private static int baiduY(int y, int zoomLevel) {
        // Also mirrors y: at zoom 3, y 1 gives 2 + 0 − 1 = 1.
        return yScales[zoomLevel] + yOffsets[zoomLevel - 1] - y;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        //天地图
        if (sourceType.equals("tiandi")) {
            return getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
        }
        //腾讯偏移
        else if (sourceType.equals("tengxun")) {
            int zoom = MapTileIndex.getZoom(pMapTileIndex);
            int x = MapTileIndex.getX(pMapTileIndex);// tms 投影会翻转y
            // Counts the row from the bottom, so at zoom 3, y 2 becomes 8 − 1 − 2 = 5; {x16} and
            // {y16} are the column and the flipped row divided by 16 and rounded down.
            double y = Math.pow(2, zoom) - 1 - MapTileIndex.getY(pMapTileIndex);
            int x16 = (int) Math.floor(x / 16.0);
            int y16 = (int) Math.floor(y / 16.0);

            String turl = getBaseUrl().replace("{x}", "" + x)
                    .replace("{y}", "" + (int) y)
                    .replace("{z}", "" + zoom)
                    .replace("{x16}", "" + x16)
                    .replace("{y16}", "" + y16);

            Log.e("abc", turl);
            return turl;
        }
        //百度偏移
        else if (sourceType.equals("baidu")) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            // A zoom above 17 is treated as 17, the last index of the tables.
            int z = MapTileIndex.getZoom(pMapTileIndex) <= 17 ? MapTileIndex.getZoom(pMapTileIndex) : 17;

            x = baiduX(x, z);
            y = baiduY(y, z);

            return getBaseUrl().replace("{x}", "" + x)
                    .replace("{y}", "" + y)
                    .replace("{z}", "" + z);
        }
        //签名服务
        else if (signMode == 1 && !TextUtils.isEmpty(key)) {
            String tileUrl = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));

            // The signature is the MD5 of key + "/" + path + timestamp, where path is the query
            // after "maps/vt?" prefixed with "maps/vt/". The result is prefix + signature + "/" +
            // timestamp + "/" + path. If the URL contains no "maps/vt?", an empty string is
            // returned.
            String timestamp = MD5Utils.toHexString((int) (System.currentTimeMillis() / 1000)).toUpperCase();
            String[] sdell = tileUrl.split("maps/vt\\?");
            String finalUrl = "";
            if (sdell.length > 1) {
                String md5In = "";
                String path = "";
                if (sdell[1] != null) {
                    path = "maps/vt/" + sdell[1];
                    md5In = (path);
                    String suffix = key + "/" + md5In + timestamp;
                    md5In = MD5Utils.md5(suffix);
                }
                finalUrl = sdell[0] + md5In + "/" + timestamp + "/" + path;
            }
            Log.e("abc", finalUrl);
            return finalUrl;
        }
        // 不需要偏移直接返回
        else {
            String temp = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
            Log.e("abc", temp);
            return temp;
        }
    }

}

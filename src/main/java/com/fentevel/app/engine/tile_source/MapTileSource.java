/*
 * Builds tile download URLs from osmdroid tile indexes, choosing a scheme from the type string
 * given at construction. getTileURLString unpacks x, y and zoom from the index and fills the {x},
 * {y} and {z} placeholders of a base URL. For "tengxun" the row is flipped first, and for "baidu"
 * both coordinates are shifted through the static lookup tables. Any other type can get a signed
 * CDN path. The static string arrays hold sets of provider host URLs.
 */
package com.fentevel.app.engine.tile_source;

import android.text.TextUtils;

import com.fentevel.app.util.Logger;
import com.fentevel.app.utils.MD5Utils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class MapTileSource extends XYTileSource {

    /**
     * Compared with equals, so it must not be null; any value other than "tiandi", "tengxun" or
     * "baidu" takes the default branch.
     */
    String type;
    String cdn_key;
    /**
     * Only 1 enables CDN signing, and only together with a non-empty cdn_key.
     */
    int cdn_isopen;

    public MapTileSource(String lable, int min, int max, String[] baseUrl,String type,String cdn_key,int cdn_isopen) {
        // Tiles are fixed at 512 pixels with an empty filename ending.
        super(lable, min, max, 512, "", baseUrl);
        this.type = type;
        this.cdn_key = cdn_key;
        this.cdn_isopen = cdn_isopen;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        String url;

        // 天地图
        if(type.equals("tiandi")){
            url = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                    .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                    .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
        }else if(type.equals("tengxun")){ // 腾讯之间的转化
            int zoom = MapTileIndex.getZoom(pMapTileIndex);
            // Flips the row: y' = 2^zoom - 1 - y, so at zoom 3 (8 rows) y = 2 becomes 7 - 2 = 5.
            double offset = (Math.pow(2.0D, zoom) - 1.0D);
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = (int)offset - MapTileIndex.getY(pMapTileIndex);
            url = getBaseUrl();
            String url_ = url.replace("{x}", "" + x);
            url_ = url_.replace("{y}", "" + y);
            url_ = url_.replace("{z}", "" + zoom);
            // {x16} and {y16} are the column and flipped row divided by 16 and floored, e.g. x =
            // 35 gives 2; replace leaves a template without these placeholders unchanged.
            url_ = url_.replace("{x16}", "" + (int) Math.floor(x / 16.0));
            url_ = url_.replace("{y16}", "" + (int) Math.floor(y / 16.0));

            url = url_;
        }else if(type.equals("baidu")) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int z = MapTileIndex.getZoom(pMapTileIndex);

            int zoom = z;
            // The lookup tables stop at index 17, so zooms above 17 are clamped to 17.
            if(z > 17) {
                zoom = 17;
            }else {
                zoom = MapTileIndex.getZoom(pMapTileIndex);
            }

            // Both helpers use the clamped zoom, which also goes into {z}; zoom must be at least 1
            // because they read index zoom - 1.
            x = googleToBaiduX(x,zoom);
            y = googleToBaiduY(y,zoom);

            url = getBaseUrl();
            String url_ = url.replace("{x}", "" + x);
            url_ = url_.replace("{y}", "" + y);
            url_ = url_.replace("{z}", "" + zoom);

            url = url_;
        }else {
            if(cdn_isopen == 1 && !TextUtils.isEmpty(cdn_key)){
                url = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                        .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                        .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));

                // Current Unix time in whole seconds, cast to int, passed through
                // MD5Utils.toHexString and upper-cased; it is used in both the signed data and the
                // URL.
                String timestamp = MD5Utils.toHexString((int)(System.currentTimeMillis()/1000)).toUpperCase();
                // split takes a regex, so the question mark is escaped to match the literal
                // "maps/vt?".
                String []split=url.split("maps/vt\\?");
                // Without "maps/vt?" there is one element, and the substituted URL is returned
                // unsigned.
                if (split.length > 1) {//防止分割出的数组长度是1导致异常的情况。
                    String path = "";
                    String md5Data = "";
                    if(split[1] != null){
                        path = "maps/vt/" + split[1];
                        // Signs exactly the path that is appended below, followed by the
                        // timestamp.
                        String data = cdn_key + "/" + path + timestamp;
                        md5Data = MD5Utils.md5(data);
                    }

                    String signatureUrl = split[0];
                    // cdn加密格式  域名/cdnMd5数据/时间/归类
                    url = signatureUrl + md5Data + "/" + timestamp + "/" + path;
                }
            }else {
                url = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex))
                        .replace("{y}", "" + MapTileIndex.getY(pMapTileIndex))
                        .replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
            }
        }

        return url;
    }

    // 高德地图
    static final String[] baseUrl_Navi = new String[]{
            "https://wprd01.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7",
            "https://wprd02.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7",
            "https://wprd03.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7",
            "https://wprd04.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7"
    };

    // 谷歌国内
    static final String[] baseUrl_Google_cn = new String[]{
            "http://mt0.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt1.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4"
    };

    // 谷歌卫星
    static final String[] baseUrl_GoogleSatellite = new String[]{
            "http://mt0.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt1.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4"
    };

    /**
     * Four hosts differing only in the mirror subdomain number, so any of them can serve as the
     * base URL.
     */
    static final String[] baseUrl_GoogleRoad = new String[]{
            "http://mt1.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt4.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4"
    };

    static final String[] baseUrl_GoogleLabel = new String[]{
            "http://mt1.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt4.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4"
    };

    static final String[] baseUrl_GoogleLand = new String[]{
            "http://mt1.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt4.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4"
    };

    // 天地图影像服务
    static final String[] baseUrl_TianDiTuImg = new String[] {
            "http://t1.tianditu.com/DataServer?T=img_w", "http://t2.tianditu.com/DataServer?T=img_w",
            "http://t3.tianditu.com/DataServer?T=img_w", "http://t4.tianditu.com/DataServer?T=img_w",
            "http://t5.tianditu.com/DataServer?T=img_w", "http://t6.tianditu.com/DataServer?T=img_w" };

    // 天地图标记服务
    static final String[] baseUrl_TianDiTuCia = new String[] {
            "http://t1.tianditu.com/DataServer?T=cia_w", "http://t2.tianditu.com/DataServer?T=cia_w",
            "http://t3.tianditu.com/DataServer?T=cia_w", "http://t4.tianditu.com/DataServer?T=cia_w",
            "http://t5.tianditu.com/DataServer?T=cia_w", "http://t6.tianditu.com/DataServer?T=cia_w" };


    // -------------------------------------------谷歌与百度瓦片坐标转换-------------------------------------------------
    static int[] baiduX = new int[]{
            0, 0, 1, 3, 6, 12, 24, 49, 98, 197, 395, 790, 1581, 3163, 6327, 12654, 25308, 50617
    };

    /**
     * All four tables have 18 entries indexed by zoom; the Baidu tables are read at zoom - 1 and
     * the Google tables at zoom, which limits zoom to 1 through 17.
     */
    static int[] baiduY = new int[]{
            0, 0, 0, 1, 2, 4, 9, 18, 36, 73, 147, 294, 589, 1178, 2356, 4712, 9425, 18851
    };

    static int[] googleX = new int[]{
            0, 1, 3, 7, 13, 26, 52, 106, 212, 425, 851, 1702, 3405, 6811, 13623, 27246, 54492, 107917
    };
    static int[] googleY = new int[]{
            0, 0, 1, 2, 5, 12, 23, 47, 95, 190, 380, 761, 1522, 3045, 6091, 12183, 24366, 47261
    };

    // 把谷歌坐标转换成百度坐标的x
    private static int googleToBaiduX(int x,int zoom) {
        // result = x - googleX[zoom] + baiduX[zoom - 1]; at zoom 3, x = 8 gives 8 - 7 + 1 = 2.
        int l = baiduX[zoom - 1];
        int temp = googleX[zoom];
        // This local int shadows the static baiduX table for the rest of the method.
        int baiduX = x - temp + l;
        // Logs every conversion at error level with the values used.
        Logger.error("结果x" + baiduX + "=   当前x" + x + "-   谷歌x："+ temp+ "+   百度x："+ l+ "--------" + zoom);
        return baiduX;
    }
    //谷歌坐标转换成百度坐标y
    private static int googleToBaiduY(int y,int zoom) {
        // Here y is subtracted, which reverses the row direction: result = baiduY[zoom - 1] +
        // googleY[zoom] - y; at zoom 3, y = 0 gives 0 + 2 - 0 = 2.
        int l = baiduY[zoom - 1];
        int temp = googleY[zoom];
        int baiduY = l + temp - y;
        Logger.error(baiduY + "=" + temp + "+" + l + "-" + y  + "--------" + zoom);
        return baiduY;
    }

}

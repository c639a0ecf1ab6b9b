/*
 * Builds the download URL of each map tile for an osmdroid tile source, using a URL scheme chosen
 * by the type string given to the constructor. getTileURLString fills the {x}, {y} and {z}
 * placeholders in a base URL chosen by the base class. "tiandi" fills them directly and "tengxun"
 * flips the row and adds {x16} and {y16}. "baidu" clamps the zoom to 17 and converts the indices
 * through four lookup tables. Any other type becomes a signed CDN path when cdn_isopen is 1 and
 * cdn_key is non-empty. The static arrays each hold one layer's interchangeable hosts.
 */
package com.fentevel.app.engine;

import android.text.TextUtils;
import android.util.Log;

import com.fentevel.app.utils.MD5Utils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class MapTileSource extends XYTileSource {
    /**
     * Each array is one layer's set of interchangeable hosts; osmdroid's getBaseUrl picks one
     * entry per call, spreading requests across them.
     */
    static final String[] baseUrl_GoogleLand = {
            "http://mt1.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt4.google.cn/maps/vt/imgtp=png32&lyrs=t@210000000&hl=en-US&gl=US&src=app&s=G&scale=4"
    };
    static final String[] baseUrl_GoogleLabel = {
            "http://mt1.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt4.google.cn/maps/vt/imgtp=png32&lyrs=h@210000000&hl=en-US&gl=US&src=app&s=G&scale=4"
    };
    static final String[] baseUrl_GoogleRoad = {
            "http://mt1.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt4.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4"
    };
    static final String[] baseUrl_Google_cn = {
            "http://mt0.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt1.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/lyrs=y@126&hl=en-US&gl=US&src=app&s=G&scale=4"
    };
    static final String[] baseUrl_GoogleSatellite = {
            "http://mt0.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt1.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt2.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4",
            "http://mt3.google.cn/maps/vt/lyrs=s@126&hl=en-US&gl=US&src=app&s=G&scale=4"
    };
    static final String[] baseUrl_Navi = {
            "https://wprd01.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7",
            "https://wprd02.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7",
            "https://wprd03.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7",
            "https://wprd04.is.autonavi.com/appmaptile?&lang=zh_cn&size=1&scl=1&style=7&ltype=7"
    };
    static final String[] baseUrl_TianDiTuCia = {
            "http://t1.tianditu.com/DataServer?T=cia_w",
            "http://t2.tianditu.com/DataServer?T=cia_w",
            "http://t3.tianditu.com/DataServer?T=cia_w",
            "http://t4.tianditu.com/DataServer?T=cia_w",
            "http://t5.tianditu.com/DataServer?T=cia_w",
            "http://t6.tianditu.com/DataServer?T=cia_w"
    };
    static final String[] baseUrl_TianDiTuImg = {
            "http://t1.tianditu.com/DataServer?T=img_w",
            "http://t2.tianditu.com/DataServer?T=img_w",
            "http://t3.tianditu.com/DataServer?T=img_w",
            "http://t4.tianditu.com/DataServer?T=img_w",
            "http://t5.tianditu.com/DataServer?T=img_w",
            "http://t6.tianditu.com/DataServer?T=img_w"
    };

    /**
     * Selects the URL scheme in getTileURLString; it is compared with equals, so matching is
     * case-sensitive.
     */
    String type;
    /**
     * Signing happens only when cdn_isopen is exactly 1 and this key is non-empty; any other
     * combination leaves the URL unsigned.
     */
    String cdn_key;
    int cdn_isopen;

    /**
     * @param baseUrls 服务器url
     */
    public MapTileSource(String name, int minZoom, int maxZoom, String[] baseUrls, String type, String cdn_key, int cdn_isopen) {
        // 512 is the tile size in pixels, and the empty string is the file-name ending, since the
        // templates carry their own query.
        super(name, minZoom, maxZoom, 512, "", baseUrls);
        this.type = type;
        this.cdn_key = cdn_key;
        this.cdn_isopen = cdn_isopen;
    }

    @Override
    public String getTileURLString(final long pMapTileIndex) {

        String oldUrl;
        String realUrl = "";
        // getBaseUrl may return a different host on each call, so the URL logged here can differ
        // from the one filled in below.
        Log.e("abc_oldUrl", getBaseUrl());

        if (type.equals("tiandi")) {//天地图
            return getBaseUrl().replace("{x}", MapTileIndex.getX(pMapTileIndex) + "").replace("{y}", MapTileIndex.getY(pMapTileIndex) + "").replace("{z}", MapTileIndex.getZoom(pMapTileIndex) + "");
        } else if (type.equals("tengxun")) {//腾讯
            int z = MapTileIndex.getZoom(pMapTileIndex);
            int x = MapTileIndex.getX(pMapTileIndex);
            // Flips the row for this scheme as y = 2^z - 1 - row, so at z=3 row 1 becomes 8 - 1 -
            // 1 = 6.
            int y = (int) (Math.pow(2d, z) - 1 - MapTileIndex.getY(pMapTileIndex));
            // {x16} and {y16} are the column and the flipped row divided by 16 and floored; for
            // example x=20 gives 1.
            return getBaseUrl().replace("{x}", x + "")
                    .replace("{y}", y + "")
                    .replace("{z}", z + "")
                    .replace("{x16}", (int) Math.floor(x / 16d) + "")
                    .replace("{y16}", (int) Math.floor(y / 16d) + "");
        } else if (type.equals("baidu")) {//百度
            int googleX = MapTileIndex.getX(pMapTileIndex);
            int googleY = MapTileIndex.getY(pMapTileIndex);
            // Zoom above 17 is clamped to 17 because each lookup table has 18 entries, and
            // googleX[level] must stay inside them.
            int z = MapTileIndex.getZoom(pMapTileIndex) <= 17 ? MapTileIndex.getZoom(pMapTileIndex) : 17;
            int baiduX = googleToBaiduX(googleX, z);
            int baiduY = googleToBaiduY(googleY, z);
            return getBaseUrl().replace("{x}", baiduX + "").replace("{y}", baiduY + "").replace("{z}", z + "");
        } else {//后台瓦片链接，开启CDN时加签名
            oldUrl = "";
            String pathUrl = "";
            String fileUrl = "";
            if (cdn_isopen == 1 && !TextUtils.isEmpty(cdn_key)) {
                oldUrl = getBaseUrl().replace("{x}", MapTileIndex.getX(pMapTileIndex) + "")
                        .replace("{y}", MapTileIndex.getY(pMapTileIndex) + "")
                        .replace("{z}", MapTileIndex.getZoom(pMapTileIndex) + "");
                // The token is the current time in whole seconds, passed through
                // MD5Utils.toHexString and upper-cased. It goes into both the hash input and the
                // path, so both must use this same hs.
                String hs = MD5Utils.toHexString((int) (System.currentTimeMillis() / 1000));
                hs = hs.toUpperCase();
                // Splits at the literal "maps/vt?". A URL without it, or with nothing after it
                // (split drops a trailing empty piece), yields one piece and is returned unsigned.
                String[] splitUrl = oldUrl.split("maps/vt\\?");
                if (splitUrl.length > 1) {
                    if (splitUrl[1] != null) {
                        pathUrl = "maps/vt/" + splitUrl[1];
                        fileUrl = MD5Utils.md5(cdn_key + "/" + pathUrl + hs);
                    }
                    // The result is prefix + md5(cdn_key + "/maps/vt/" + query + hs) + "/" + hs +
                    // "/maps/vt/" + query; for example, prefix P and query q give
                    // P<hash>/<hs>/maps/vt/q.
                    realUrl = splitUrl[0] + fileUrl + "/" + hs + "/" + pathUrl;
                } else {
                    realUrl = oldUrl;
                }
            } else {
                // With signing off, this is the same plain placeholder fill as the "tiandi"
                // branch.
                realUrl = getBaseUrl().replace("{x}", MapTileIndex.getX(pMapTileIndex) + "")
                        .replace("{y}", MapTileIndex.getY(pMapTileIndex) + "")
                        .replace("{z}", MapTileIndex.getZoom(pMapTileIndex) + "");
            }
        }

        Log.e("abc_realUrl", realUrl);

        return realUrl;
    }

    /**
     * Per-level offset tables indexed by zoom 0 to 17; googleToBaiduX and googleToBaiduY read the
     * baidu tables at level - 1 and the google tables at level.
     */
    static int baiduX[] = {
            0,
            0,
            1,
            3,
            6,
            12,
            24,
            49,
            98,
            197,
            395,
            790,
            1581,
            3163,
            6327,
            12654,
            25308,
            50617,
    };

    static int baiduY[] = {
            0,
            0,
            0,
            1,
            2,
            4,
            9,
            18,
            36,
            73,
            147,
            294,
            589,
            1178,
            2356,
            4712,
            9425,
            18851,
    };

    static int googleX[] = {
            0,
            1,
            3,
            7,
            13,
            26,
            52,
            106,
            212,
            425,
            851,
            1702,
            3405,
            6811,
            13623,
            27246,
            54492,
            107917,
    };

    static int googleY[] = {
            0,
            0,
            1,
            2,
            5,
            12,
            23,
            47,
            95,
            190,
            380,
            761,
            1522,
            3045,
            6091,
            12183,
            24366,
            47261,
    };

    /**
     * Shifts the column by the difference between table values; at level 5, tileX 26 gives
     * baiduX[4] + 26 - googleX[5] = 6 + 26 - 26 = 6.
     */
    private static int googleToBaiduX(int tileX, int level) {
        int ret = baiduX[level - 1] + tileX - googleX[level];
        Log.e("abc_baiduUrl_x", "结果x" + ret + "=" + "   当前x" + tileX + "-" + "   谷歌x：" + googleX[level] + "+" + "   百度x：" + baiduX[level - 1] + "--------" + level);
        return ret;
    }

    /**
     * Mirrors the row around the table values; at level 5, tileY 12 gives googleY[5] + baiduY[4] -
     * 12 = 12 + 2 - 12 = 2, so larger rows give smaller results.
     */
    private static int googleToBaiduY(int tileY, int level) {
        int ret = googleY[level] + baiduY[level - 1] - tileY;
        Log.e("abc_baiduUrl_y", ret + "=" + googleY[level] + "+" + baiduY[level - 1] + "-" + tileY + "--------" + level);
        return ret;
    }
}

/*
 * Builds osmdroid tile request URLs from a template with {x}, {y} and {z} placeholders, choosing a
 * scheme by the type string given at construction. The "tiandi" type and the plain case fill in
 * the osmdroid tile numbers directly. "tengxun" flips y and adds 16-tile block numbers, and
 * "baidu" caps zoom at 17 and shifts x and y through the static offset tables. Other types may
 * build a signed CDN path.
 */
package com.fentevel.app.engine.tile_source;

import android.text.TextUtils;

import com.fentevel.app.utils.MD5Utils;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class ThirdMapTileSource extends XYTileSource {

    String type ;
    String cdn_key;
    int cdn_isopen ;

    /**
     * Tiles are declared as 512 pixels with an empty file extension. type must be non-null, since
     * every URL lookup calls type.equals on it.
     */
    public ThirdMapTileSource(String Name, final int aZoomMinLevel, final int aZoomMaxLevel, final String[] aBaseUrl, String type,String cdn_key,int cdn_isopen) {
        super(Name, aZoomMinLevel,aZoomMaxLevel, 512,"", aBaseUrl);

        this.type = type;
        this.cdn_key = cdn_key;
        this.cdn_isopen = cdn_isopen;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {

        if(type.equals("tiandi")){

            String url =  getBaseUrl().replace("{x}",""+ MapTileIndex.getX(pMapTileIndex)).replace("{y}",""+MapTileIndex.getY(pMapTileIndex)).replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
            return url;

        } else if (type.equals("tengxun")) {

            // 腾讯地图 x = x; y = (2^n - 1) - y;
            int z = MapTileIndex.getZoom(pMapTileIndex);
            int tileX = MapTileIndex.getX(pMapTileIndex);
            // Counts rows from the other edge: at z=3 the rows run 0..7, so y=2 becomes 8-1-2=5.
            int tileY = (int) (Math.pow(2, z) - 1 - MapTileIndex.getY(pMapTileIndex));

            String url =  getBaseUrl().replace("{x}", "" + tileX)
                    .replace("{y}", "" + tileY)
                    .replace("{z}", "" + z)
                    .replace("{x16}", ""+ (int)Math.floor(tileX/ 16.0))
                    .replace("{y16}", ""+ (int)Math.floor(tileY/ 16.0));
            return url;
        } else if (type.equals("baidu")) {

            int tileX = MapTileIndex.getX(pMapTileIndex);
            int tileY = MapTileIndex.getY(pMapTileIndex);

            // Zoom is capped at 17 because the offset tables hold 18 entries, at indices 0 to 17.
            int z = MapTileIndex.getZoom(pMapTileIndex)>17?17:MapTileIndex.getZoom(pMapTileIndex);

            tileX = googleToBaiduX(tileX, z);
            tileY = googleToBaiduY(tileY, z);
            String url = getBaseUrl().replace("{x}", "" + tileX)
                    .replace("{y}", "" + tileY)
                    .replace("{z}", "" + z);

            return url;

        } else {
            //cdn 特殊处理

            String url = "";

            if(cdn_isopen == 1 && !TextUtils.isEmpty(cdn_key)){
                String base =  getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex)).replace("{y}", "" + MapTileIndex.getY(pMapTileIndex)).replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
                // token = md5(cdn_key + "/" + 路径 + 十六进制时间戳)，路径不包含协议和域名
                String token = "";
                String newMapsvt = ""; //路径
                int timenumber = (int) (System.currentTimeMillis() / 1000);
                String hextime =  MD5Utils.toHexString(timenumber).toUpperCase();
                // Splits around "maps/vt?". When the filled URL lacks that text, param has one
                // element and the method returns an empty string.
                String[] param = base.split("maps/vt\\?");
                if(param.length > 1){
                    if(param[1]!=null){
                        newMapsvt = "maps/vt/" + param[1];

                        token = MD5Utils.md5(cdn_key + "/" + newMapsvt + hextime);
                    }
                    // The signed URL is prefix, token, hex seconds and path, so it changes every
                    // second. For example, "h/maps/vt?x=1" becomes "h/" + md5(key + "/maps/vt/x=1"
                    // + HEX) + "/HEX/maps/vt/x=1".
                    url = param[0] + token+"/"+hextime+"/"+ newMapsvt;
                }
            } else {
                url =  getBaseUrl().replace("{x}", "" + MapTileIndex.getX(pMapTileIndex)).replace("{y}", "" + MapTileIndex.getY(pMapTileIndex)).replace("{z}", "" + MapTileIndex.getZoom(pMapTileIndex));
            }

            return url;
        }

    }



    static int baiduX[] = new int[]{0, 0, 1, 3, 6, 12, 24, 49, 98, 197, 395,
            790, 1581, 3163, 6327, 12654, 25308, 50617};
    static int baiduY[] = new int[]{0, 0, 0, 1, 2, 4, 9, 18, 36, 73, 147, 294,
            589, 1178, 2356, 4712, 9425, 18851};
    static int googleX[] = new int[]{0, 1, 3, 7, 13, 26, 52, 106, 212, 425, 851,
            1702, 3405, 6811, 13623, 27246, 54492, 107917};
    static int googleY[] = new int[]{0, 0, 1, 2, 5, 12, 23, 47, 95, 190, 380,
            761, 1522, 3045, 6091, 12183, 24366, 47261};

    /**
     * Adds the difference of two table entries: at z=10, x=851 gives baiduX[9] 197 + 851 -
     * googleX[10] 851 = 197. z must be from 1 to 17.
     */
    private static int googleToBaiduX(int x, int z) {
        return baiduX[z-1] + x - googleX[z];
    }

    /**
     * Rows run the other way, so y is subtracted: at z=10, y=380 gives baiduY[9] 73 + googleY[10]
     * 380 - 380 = 73.
     */
    private static int googleToBaiduY(int y, int z) {
        return baiduY[z-1] + googleY[z] - y;
    }



}

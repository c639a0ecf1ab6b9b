package com.fentevel.app.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentevel.app.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.robolectric.RobolectricTestRunner;

/** The tile URL rules of the map sources. */
@RunWith(RobolectricTestRunner.class)
public class MultiProviderTileSourceTest {
    private static String url(String template, String provider, String key, int sign, int z, int x, int y) {
        return new MultiProviderTileSource("t", 1, 20, new String[]{template}, provider, key, sign)
                .getTileURLString(MapTileIndex.getTileIndex(z, x, y));
    }

    @Test
    public void providersLayOutTheTileIndex() {
        assertEquals("http://h/2/1/2.png", url("http://h/{z}/{x}/{y}.png", "xyz", "", 0, 2, 1, 2));
        assertEquals("http://h/2/1/2.jpg", url("http://h/{z}/{x}/{y}.jpg", null, "", 0, 2, 1, 2));
        // Tencent counts rows from the bottom: at zoom 2 row 0 is row 3.
        assertEquals("http://h/2/1/3/0/0", url("http://h/{z}/{x}/{y}/{x16}/{y16}", "tengxun", "", 0, 2, 1, 0));
        assertEquals("http://h/q=213", url("http://h/q={m}", "bingmap", "", 0, 3, 3, 5));
        // Baidu numbers tiles from its own origin, rows upwards: zoom 3, x 7, y 1 is x 1, y 1; y 0 is y 2.
        assertEquals("http://h/3/1/1", url("http://h/{z}/{x}/{y}", "baidu", "", 0, 3, 7, 1));
        assertEquals("http://h/3/1/2", url("http://h/{z}/{x}/{y}", "baidu", "", 0, 3, 7, 0));
    }

    @Test
    public void signedMapsCarryAnMd5OfKeyPathAndTime() {
        String url = url("http://h/maps/vt?lyrs=s&x={x}&y={y}&z={z}", "xyz", "secret", 1, 5, 26, 12);
        String[] parts = url.substring("http://h/".length()).split("/", 3);
        assertEquals("maps/vt/lyrs=s&x=26&y=12&z=5", parts[2]);
        assertEquals(MD5Utils.md5("secret/" + parts[2] + parts[1]), parts[0]);
        long seconds = Long.parseLong(parts[1], 16);
        assertTrue(Math.abs(seconds - System.currentTimeMillis() / 1000) < 60);
        // Without a key nothing is signed.
        assertEquals("http://h/maps/vt?lyrs=s&x=26&y=12&z=5", url("http://h/maps/vt?lyrs=s&x={x}&y={y}&z={z}", "xyz", "", 1, 5, 26, 12));
    }
}

// Replacement server for the app (not the real server): writes small plain PNG images (map tiles, icons, pictures).
package com.fentevel.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Placeholder images, no renderer: a tile is one colour worked out from its layer name and z/x/y,
 * with a darker one-pixel border so the tile grid shows; an icon or picture is one colour from
 * its name.
 */
final class Png {
    private Png() {
    }

    static byte[] tile(String layer, int z, int x, int y, int size) {
        int h = layer.hashCode();
        int r = 120 + Math.floorMod(h + z * 17, 100);
        int g = 140 + Math.floorMod((h >> 8) + x * 13, 100);
        int b = 120 + Math.floorMod((h >> 16) + y * 7, 100);
        return image(size, r, g, b, true);
    }

    static byte[] picture(String name, int size) {
        int h = name.hashCode();
        return image(size, 60 + Math.floorMod(h, 180), 60 + Math.floorMod(h >> 8, 180),
                60 + Math.floorMod(h >> 16, 180), false);
    }

    private static byte[] image(int size, int r, int g, int b, boolean border) {
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int row = 0; row < size; row++) {
            raw[i++] = 0; // filter: none
            for (int col = 0; col < size; col++) {
                boolean edge = border && (row == 0 || col == 0 || row == size - 1 || col == size - 1);
                raw[i++] = (byte) (edge ? r / 2 : r);
                raw[i++] = (byte) (edge ? g / 2 : g);
                raw[i++] = (byte) (edge ? b / 2 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            compressed.write(buffer, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, size);
        putInt(header, 4, size);
        header[8] = 8;  // bit depth
        header[9] = 2;  // colour type: RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes, 0, 4);
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }
}

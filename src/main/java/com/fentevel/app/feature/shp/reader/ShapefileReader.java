package com.fentevel.app.feature.shp.reader;

import com.fentevel.app.module.lablefile.shapefile.data.ShapefileData;
import com.fentevel.app.module.lablefile.shapefile.data.ShapefileRecord;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.NullGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.OtherGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PointGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PolygonGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.PolylineGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.ShapeGeometry;
import com.fentevel.app.module.lablefile.shapefile.data.geometry.UnsupportedGeometry;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the geometries of an ESRI shapefile layer (the .shp main file). Coordinates are kept as
 * they stand in the file, {x, y}; Z and M values are dropped. A PolyLine of several parts gives
 * one record per part.
 */
public class ShapefileReader {

    private static final int FILE_CODE = 9994;
    private static final int HEADER_LENGTH = 100;

    /**
     * Reads "dir/layerName.shp" (or ".SHP"). Returns null when the file is missing, unreadable or
     * not a shapefile.
     */
    public static ShapefileData read(String dir, String layerName) {
        File file = new File(dir, layerName + ".shp");
        if (!file.exists()) {
            file = new File(dir, layerName + ".SHP");
        }
        if (!file.isFile()) {
            return null;
        }
        try {
            ByteBuffer shp = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            if (shp.limit() < HEADER_LENGTH || shp.order(ByteOrder.BIG_ENDIAN).getInt(0) != FILE_CODE) {
                return null;
            }
            List<ShapefileRecord> records = new ArrayList<>();
            int position = HEADER_LENGTH;
            while (position + 8 <= shp.limit()) {
                // Record header: number and content length (in 16-bit words), both big-endian.
                int contentLength = shp.order(ByteOrder.BIG_ENDIAN).getInt(position + 4) * 2;
                int start = position + 8;
                if (contentLength < 4 || start + contentLength > shp.limit()) {
                    break;
                }
                ByteBuffer content = ByteBuffer.wrap(shp.array(), start, contentLength).slice().order(ByteOrder.LITTLE_ENDIAN);
                int type = content.getInt(0);
                if (type == 3 || type == 13 || type == 23) {
                    // Each part of a PolyLine is its own line, so no segment joins one part's end
                    // to the next part's start.
                    for (List<double[]> part : parts(content)) {
                        records.add(new ShapefileRecord(new PolylineGeometry(part)));
                    }
                } else {
                    records.add(new ShapefileRecord(readGeometry(content)));
                }
                position = start + contentLength;
            }
            return new ShapefileData(records);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static ShapeGeometry readGeometry(ByteBuffer content) {
        int type = content.getInt(0);
        switch (type) {
            case 0:
                return new NullGeometry();
            case 1:
            case 11:
            case 21:
                return new PointGeometry(new double[]{content.getDouble(4), content.getDouble(12)});
            case 5:
            case 15:
            case 25:
                return new PolygonGeometry(parts(content));
            case 8:
            case 18:
            case 28:
                // MultiPoint: a valid shape the label import does not take.
                return new OtherGeometry();
            default:
                // MultiPatch (31) and unknown type codes.
                return new UnsupportedGeometry();
        }
    }

    /** The parts (lines or rings) of a PolyLine or Polygon record, each a list of {x, y}. */
    private static List<List<double[]>> parts(ByteBuffer content) {
        // Bytes 4..35 hold the bounding box; then NumParts, NumPoints, Parts[], Points[].
        int numParts = content.getInt(36);
        int numPoints = content.getInt(40);
        int pointsAt = 44 + numParts * 4;
        List<List<double[]>> parts = new ArrayList<>();
        for (int p = 0; p < numParts; p++) {
            int from = content.getInt(44 + p * 4);
            int to = p + 1 < numParts ? content.getInt(44 + (p + 1) * 4) : numPoints;
            List<double[]> points = new ArrayList<>();
            for (int i = from; i < to; i++) {
                int at = pointsAt + i * 16;
                points.add(new double[]{content.getDouble(at), content.getDouble(at + 8)});
            }
            parts.add(points);
        }
        return parts;
    }
}

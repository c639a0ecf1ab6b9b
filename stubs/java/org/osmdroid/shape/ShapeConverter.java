// Replacement for osmdroid-shape's ShapeConverter: reads an ESRI .shp (with its .dbf attributes) into osmdroid markers, polylines and polygons.
package org.osmdroid.shape;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShapeConverter {

    /**
     * One overlay for each point, line part and outer ring. Attributes of the record (from the
     * .dbf beside the .shp, if any) give the title (a NAME field, else the first field) and the
     * snippet (every field as "name: value").
     */
    public static List<Overlay> convert(MapView map, File file) throws Exception {
        ByteBuffer shp = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        if (shp.limit() < 100 || shp.order(ByteOrder.BIG_ENDIAN).getInt(0) != 9994) {
            throw new IOException("Not a shapefile: " + file.getName());
        }
        List<Map<String, String>> attributes = readDbf(sibling(file, ".dbf"));
        List<Overlay> overlays = new ArrayList<>();
        int position = 100;
        int record = 0;
        while (position + 8 <= shp.limit()) {
            int contentLength = shp.order(ByteOrder.BIG_ENDIAN).getInt(position + 4) * 2;
            int start = position + 8;
            if (start + contentLength > shp.limit() || contentLength < 4) {
                break;
            }
            ByteBuffer content = ByteBuffer.wrap(shp.array(), start, contentLength).slice().order(ByteOrder.LITTLE_ENDIAN);
            Map<String, String> fields = record < attributes.size() ? attributes.get(record) : new LinkedHashMap<String, String>();
            readShape(map, content, fields, overlays);
            position = start + contentLength;
            record++;
        }
        return overlays;
    }

    private static void readShape(MapView map, ByteBuffer content, Map<String, String> fields, List<Overlay> overlays) {
        int type = content.getInt(0);
        switch (type) {
            case 1:
            case 11:
            case 21:
                overlays.add(marker(map, new GeoPoint(content.getDouble(12), content.getDouble(4)), fields));
                break;
            case 8:
            case 18:
            case 28: {
                int numPoints = content.getInt(36);
                for (int i = 0; i < numPoints; i++) {
                    int at = 40 + i * 16;
                    overlays.add(marker(map, new GeoPoint(content.getDouble(at + 8), content.getDouble(at)), fields));
                }
                break;
            }
            case 3:
            case 13:
            case 23:
                for (List<GeoPoint> part : parts(content)) {
                    Polyline line = new Polyline(map);
                    line.setPoints(part);
                    describe(line, fields);
                    overlays.add(line);
                }
                break;
            case 5:
            case 15:
            case 25: {
                Polygon polygon = null;
                List<List<GeoPoint>> holes = new ArrayList<>();
                for (List<GeoPoint> ring : parts(content)) {
                    // Outer rings run clockwise, holes counter-clockwise.
                    if (polygon == null || signedArea(ring) < 0) {
                        if (polygon != null) {
                            polygon.setHoles(holes);
                        }
                        polygon = new Polygon(map);
                        polygon.setPoints(ring);
                        describe(polygon, fields);
                        overlays.add(polygon);
                        holes = new ArrayList<>();
                    } else {
                        holes.add(ring);
                    }
                }
                if (polygon != null && !holes.isEmpty()) {
                    polygon.setHoles(holes);
                }
                break;
            }
            default:
                // 0 is the null shape; MultiPatch (31) has no map overlay.
                break;
        }
    }

    private static List<List<GeoPoint>> parts(ByteBuffer content) {
        int numParts = content.getInt(36);
        int numPoints = content.getInt(40);
        int pointsAt = 44 + numParts * 4;
        List<List<GeoPoint>> parts = new ArrayList<>();
        for (int p = 0; p < numParts; p++) {
            int from = content.getInt(44 + p * 4);
            int to = p + 1 < numParts ? content.getInt(44 + (p + 1) * 4) : numPoints;
            List<GeoPoint> points = new ArrayList<>();
            for (int i = from; i < to; i++) {
                int at = pointsAt + i * 16;
                points.add(new GeoPoint(content.getDouble(at + 8), content.getDouble(at)));
            }
            if (!points.isEmpty()) {
                parts.add(points);
            }
        }
        return parts;
    }

    /** Shoelace sum with x = longitude, y = latitude: negative for a clockwise ring. */
    private static double signedArea(List<GeoPoint> ring) {
        double sum = 0;
        for (int i = 0; i < ring.size(); i++) {
            GeoPoint a = ring.get(i);
            GeoPoint b = ring.get((i + 1) % ring.size());
            sum += a.getLongitude() * b.getLatitude() - b.getLongitude() * a.getLatitude();
        }
        return sum / 2;
    }

    private static Marker marker(MapView map, GeoPoint point, Map<String, String> fields) {
        Marker marker = new Marker(map);
        marker.setPosition(point);
        describe(marker, fields);
        return marker;
    }

    private static void describe(OverlayWithIW overlay, Map<String, String> fields) {
        String title = null;
        StringBuilder snippet = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (title == null || "name".equalsIgnoreCase(field.getKey())) {
                title = field.getValue();
            }
            if (snippet.length() > 0) {
                snippet.append('\n');
            }
            snippet.append(field.getKey()).append(": ").append(field.getValue());
        }
        overlay.setTitle(title);
        overlay.setSnippet(snippet.toString());
    }

    private static File sibling(File file, String extension) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot >= 0 ? name.substring(0, dot) : name;
        File lower = new File(file.getParentFile(), base + extension);
        return lower.exists() ? lower : new File(file.getParentFile(), base + extension.toUpperCase());
    }

    /** The .dbf records in order, each as field name → trimmed text; empty when there is no .dbf. */
    private static List<Map<String, String>> readDbf(File dbf) throws IOException {
        List<Map<String, String>> records = new ArrayList<>();
        if (!dbf.exists()) {
            return records;
        }
        Charset charset = Charset.forName("UTF-8");
        File cpg = sibling(dbf, ".cpg");
        if (cpg.exists()) {
            String name = new String(Files.readAllBytes(cpg.toPath()), "US-ASCII").trim();
            if (Charset.isSupported(name)) {
                charset = Charset.forName(name);
            }
        }
        try (RandomAccessFile in = new RandomAccessFile(dbf, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            int count = buffer.getInt(4);
            int headerLength = buffer.getShort(8) & 0xffff;
            int recordLength = buffer.getShort(10) & 0xffff;
            List<String> names = new ArrayList<>();
            List<Integer> lengths = new ArrayList<>();
            for (int at = 32; at + 32 <= headerLength && bytes[at] != 0x0D; at += 32) {
                int end = at;
                while (end < at + 11 && bytes[end] != 0) {
                    end++;
                }
                names.add(new String(bytes, at, end - at, "US-ASCII").trim());
                lengths.add(bytes[at + 16] & 0xff);
            }
            for (int r = 0; r < count; r++) {
                int at = headerLength + r * recordLength;
                if (at + recordLength > bytes.length) {
                    break;
                }
                // A deleted record keeps its place, so records still match the shapes by number.
                Map<String, String> fields = new LinkedHashMap<>();
                int offset = at + 1;
                for (int f = 0; f < names.size(); f++) {
                    fields.put(names.get(f), new String(bytes, offset, lengths.get(f), charset).trim());
                    offset += lengths.get(f);
                }
                records.add(fields);
            }
        }
        return records;
    }
}

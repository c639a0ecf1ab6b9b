// Replacement for OSMBonusPack: KmlDocument, reads KML, KMZ and GeoJSON into a KmlFolder tree with a style table, and writes KML and GeoJSON.
package org.osmdroid.bonuspack.kml;

import android.os.Environment;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class KmlDocument {
    public KmlFolder mKmlRoot;
    protected HashMap<String, StyleSelector> mStyles;
    protected File mLocalFile;

    public KmlDocument() {
        mKmlRoot = new KmlFolder();
        mStyles = new LinkedHashMap<>();
    }

    public File getLocalFile() {
        return mLocalFile;
    }

    /** An absolute path is used as it is; a bare name goes to the "kml" folder of external storage. */
    public File getDefaultPathForAndroid(String fileName) {
        // An absolute name is returned unchanged here. The library's version always places the
        // name under the kml folder of external storage.
        File file = new File(fileName);
        if (file.isAbsolute()) {
            return file;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "kml");
        folder.mkdirs();
        return new File(folder, fileName);
    }

    public void putStyle(String styleId, StyleSelector style) {
        mStyles.put(styleId, style);
    }

    /** Adds the style under a new id and returns that id. */
    public String addStyle(Style style) {
        int next = mStyles.size() + 1;
        while (mStyles.containsKey(String.valueOf(next))) {
            next++;
        }
        String id = String.valueOf(next);
        mStyles.put(id, style);
        return id;
    }

    /** The Style with this id ('#' prefix allowed); a StyleMap gives its normal style. */
    public Style getStyle(String styleUrl) {
        if (styleUrl == null) {
            return null;
        }
        String id = styleUrl.startsWith("#") ? styleUrl.substring(1) : styleUrl;
        StyleSelector selector = mStyles.get(id);
        if (selector instanceof StyleMap) {
            String normal = ((StyleMap) selector).getStyleUrl("normal");
            selector = normal != null && !normal.equals(id) ? mStyles.get(normal.startsWith("#") ? normal.substring(1) : normal) : null;
        }
        return selector instanceof Style ? (Style) selector : null;
    }

    // ---- KML / KMZ reading ----

    public boolean parseKMLFile(File file) {
        mLocalFile = file;
        try (InputStream stream = new FileInputStream(file)) {
            return parseKMLStream(stream, null);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean parseKMZFile(File file) {
        mLocalFile = file;
        try (ZipFile kmz = new ZipFile(file)) {
            ZipEntry kmlEntry = kmz.getEntry("doc.kml");
            if (kmlEntry == null) {
                Enumeration<? extends ZipEntry> entries = kmz.entries();
                while (entries.hasMoreElements() && kmlEntry == null) {
                    ZipEntry entry = entries.nextElement();
                    if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".kml")) {
                        kmlEntry = entry;
                    }
                }
            }
            if (kmlEntry == null) {
                return false;
            }
            try (InputStream stream = kmz.getInputStream(kmlEntry)) {
                return parseKMLStream(stream, kmz);
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads a KML stream; the first Document, Folder or Placemark becomes mKmlRoot. */
    public boolean parseKMLStream(InputStream stream, ZipFile kmzContainer) {
        try {
            Node root = readXml(stream);
            if (root == null) {
                return false;
            }
            Node top = "kml".equals(root.name) ? firstFeature(root) : root;
            if (top == null) {
                mKmlRoot = new KmlFolder();
                return true;
            }
            if ("Placemark".equals(top.name)) {
                mKmlRoot = new KmlFolder();
                mKmlRoot.add(readPlacemark(top));
            } else if ("Document".equals(top.name) || "Folder".equals(top.name)) {
                mKmlRoot = readFolder(top);
            } else {
                return false;
            }
            return true;
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            return false;
        }
    }

    private static Node firstFeature(Node kml) {
        for (Node child : kml.children) {
            if ("Document".equals(child.name) || "Folder".equals(child.name) || "Placemark".equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    private KmlFolder readFolder(Node node) {
        KmlFolder folder = new KmlFolder();
        readCommon(folder, node);
        String open = node.text("open");
        if (open != null) {
            folder.mOpen = parseBoolean(open);
        }
        for (Node child : node.children) {
            switch (child.name) {
                case "Document":
                case "Folder":
                    folder.add(readFolder(child));
                    break;
                case "Placemark":
                    folder.add(readPlacemark(child));
                    break;
                // GroundOverlay and other feature types are dropped here. The library reads
                // GroundOverlay elements into KmlGroundOverlay items.
                default:
                    break;
            }
        }
        return folder;
    }

    private KmlPlacemark readPlacemark(Node node) {
        KmlPlacemark placemark = new KmlPlacemark();
        readCommon(placemark, node);
        for (Node child : node.children) {
            KmlGeometry geometry = readGeometry(child);
            if (geometry != null) {
                placemark.mGeometry = geometry;
                break;
            }
        }
        return placemark;
    }

    /** id, name, description, visibility, styleUrl, ExtendedData; and the styles declared here. */
    private void readCommon(KmlFeature feature, Node node) {
        feature.mId = node.attrs.get("id");
        feature.mName = node.text("name");
        feature.mDescription = node.text("description");
        String visibility = node.text("visibility");
        if (visibility != null) {
            feature.mVisibility = parseBoolean(visibility);
        }
        String styleUrl = node.text("styleUrl");
        if (styleUrl != null) {
            feature.mStyle = styleUrl.startsWith("#") ? styleUrl.substring(1) : styleUrl;
        }
        for (Node child : node.children) {
            if ("Style".equals(child.name)) {
                Style style = readStyle(child);
                String id = child.attrs.get("id");
                if (id != null) {
                    putStyle(id, style);
                } else if ("Placemark".equals(node.name)) {
                    feature.mStyle = addStyle(style);
                }
            } else if ("StyleMap".equals(child.name) && child.attrs.get("id") != null) {
                StyleMap styleMap = new StyleMap();
                for (Node pair : child.children) {
                    if ("Pair".equals(pair.name) && pair.text("key") != null && pair.text("styleUrl") != null) {
                        String url = pair.text("styleUrl");
                        styleMap.setPair(pair.text("key"), url.startsWith("#") ? url.substring(1) : url);
                    }
                }
                putStyle(child.attrs.get("id"), styleMap);
            } else if ("ExtendedData".equals(child.name)) {
                feature.mExtendedData = new LinkedHashMap<>();
                readExtendedData(feature.mExtendedData, child);
            }
        }
    }

    private static void readExtendedData(Map<String, String> data, Node node) {
        for (Node child : node.children) {
            if ("Data".equals(child.name) && child.attrs.get("name") != null) {
                String value = child.text("value");
                data.put(child.attrs.get("name"), value != null ? value : "");
            } else if ("SimpleData".equals(child.name) && child.attrs.get("name") != null) {
                data.put(child.attrs.get("name"), child.text.toString().trim());
            } else if ("SchemaData".equals(child.name)) {
                readExtendedData(data, child);
            }
        }
    }

    private static Style readStyle(Node node) {
        Style style = new Style();
        for (Node child : node.children) {
            switch (child.name) {
                case "IconStyle": {
                    IconStyle icon = new IconStyle();
                    readColor(icon, child);
                    String scale = child.text("scale");
                    if (scale != null) {
                        icon.mScale = Float.parseFloat(scale);
                    }
                    String heading = child.text("heading");
                    if (heading != null) {
                        icon.mHeading = Float.parseFloat(heading);
                    }
                    Node iconNode = child.child("Icon");
                    if (iconNode != null) {
                        // Only the href is kept, so mIcon stays null, and parseKMLStream never
                        // uses its kmzContainer argument. The library loads the icon bitmap from
                        // the KMZ, a local file or a URL.
                        icon.mHref = iconNode.text("href");
                    }
                    style.mIconStyle = icon;
                    break;
                }
                case "LineStyle": {
                    LineStyle line = new LineStyle();
                    readColor(line, child);
                    String width = child.text("width");
                    if (width != null) {
                        line.mWidth = Float.parseFloat(width);
                    }
                    style.mLineStyle = line;
                    break;
                }
                case "PolyStyle": {
                    ColorStyle poly = new ColorStyle(0xFFFFFFFF);
                    readColor(poly, child);
                    style.mPolyStyle = poly;
                    break;
                }
                default:
                    break;
            }
        }
        return style;
    }

    private static void readColor(ColorStyle colorStyle, Node node) {
        String color = node.text("color");
        if (color != null && !color.isEmpty()) {
            colorStyle.mColor = ColorStyle.parseKMLColor(color);
        }
        if ("random".equals(node.text("colorMode"))) {
            colorStyle.mColorMode = ColorStyle.MODE_RANDOM;
        }
    }

    private static KmlGeometry readGeometry(Node node) {
        switch (node.name) {
            case "Point": {
                KmlPoint point = new KmlPoint();
                point.mId = node.attrs.get("id");
                point.mCoordinates = coordinates(node);
                return point;
            }
            case "LineString":
            case "LinearRing": {
                KmlLineString line = new KmlLineString();
                line.mId = node.attrs.get("id");
                line.mCoordinates = coordinates(node);
                return line;
            }
            case "Polygon": {
                KmlPolygon polygon = new KmlPolygon();
                polygon.mId = node.attrs.get("id");
                Node outer = node.child("outerBoundaryIs");
                if (outer != null && outer.child("LinearRing") != null) {
                    polygon.mCoordinates = coordinates(outer.child("LinearRing"));
                }
                for (Node child : node.children) {
                    if ("innerBoundaryIs".equals(child.name)) {
                        for (Node ring : child.children) {
                            if ("LinearRing".equals(ring.name)) {
                                if (polygon.mHoles == null) {
                                    polygon.mHoles = new ArrayList<>();
                                }
                                polygon.mHoles.add(coordinates(ring));
                            }
                        }
                    }
                }
                return polygon;
            }
            case "Track": {
                KmlTrack track = new KmlTrack();
                track.mId = node.attrs.get("id");
                for (Node child : node.children) {
                    if ("when".equals(child.name)) {
                        track.mWhen.add(child.text.toString().trim());
                    } else if ("coord".equals(child.name)) {
                        String[] parts = child.text.toString().trim().split("\\s+");
                        if (parts.length >= 2) {
                            double lon = Double.parseDouble(parts[0]);
                            double lat = Double.parseDouble(parts[1]);
                            track.mCoordinates.add(parts.length > 2 ? new GeoPoint(lat, lon, Double.parseDouble(parts[2])) : new GeoPoint(lat, lon));
                        }
                    }
                }
                return track;
            }
            case "MultiGeometry":
            case "MultiTrack": {
                KmlMultiGeometry multi = new KmlMultiGeometry();
                multi.mId = node.attrs.get("id");
                for (Node child : node.children) {
                    KmlGeometry item = readGeometry(child);
                    if (item != null) {
                        multi.addItem(item);
                    }
                }
                return multi;
            }
            default:
                return null;
        }
    }

    private static ArrayList<GeoPoint> coordinates(Node node) {
        String text = node.text("coordinates");
        return text != null ? KmlGeometry.parseCoordinates(text) : new ArrayList<GeoPoint>();
    }

    private static boolean parseBoolean(String text) {
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /** An element of the read XML: name without namespace prefix, attributes, children, text. */
    private static final class Node {
        final String name;
        final Map<String, String> attrs = new HashMap<>();
        final List<Node> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Node(String name) {
            this.name = name;
        }

        Node child(String childName) {
            for (Node child : children) {
                if (childName.equals(child.name)) {
                    return child;
                }
            }
            return null;
        }

        String text(String childName) {
            Node child = child(childName);
            return child != null ? child.text.toString().trim() : null;
        }
    }

    private static String localName(String name) {
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    private static Node readXml(InputStream stream) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(stream, null);
        List<Node> stack = new ArrayList<>();
        Node root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                Node node = new Node(localName(parser.getName()));
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attrs.put(localName(parser.getAttributeName(i)), parser.getAttributeValue(i));
                }
                if (stack.isEmpty()) {
                    root = node;
                } else {
                    stack.get(stack.size() - 1).children.add(node);
                }
                stack.add(node);
            } else if (event == XmlPullParser.END_TAG) {
                stack.remove(stack.size() - 1);
            } else if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) && !stack.isEmpty()) {
                stack.get(stack.size() - 1).text.append(parser.getText());
            }
        }
        if (!stack.isEmpty()) {
            throw new XmlPullParserException("Unexpected end of document in <" + stack.get(stack.size() - 1).name + ">");
        }
        return root;
    }

    // ---- GeoJSON reading ----

    public boolean parseGeoJSON(File file) {
        mLocalFile = file;
        try (InputStream stream = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return parseGeoJSON(bytes.toString("UTF-8"));
        } catch (IOException e) {
            return false;
        }
    }

    public boolean parseGeoJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            KmlFolder root = new KmlFolder();
            String type = object.optString("type");
            if ("FeatureCollection".equals(type)) {
                JSONArray features = object.getJSONArray("features");
                for (int i = 0; i < features.length(); i++) {
                    root.add(readGeoJSONFeature(features.getJSONObject(i)));
                }
            } else if ("Feature".equals(type)) {
                root.add(readGeoJSONFeature(object));
            } else {
                KmlPlacemark placemark = new KmlPlacemark();
                placemark.mGeometry = readGeoJSONGeometry(object);
                root.add(placemark);
            }
            mKmlRoot = root;
            return true;
        } catch (JSONException | RuntimeException e) {
            return false;
        }
    }

    private static KmlPlacemark readGeoJSONFeature(JSONObject feature) throws JSONException {
        KmlPlacemark placemark = new KmlPlacemark();
        if (feature.has("id")) {
            placemark.mId = feature.optString("id");
        }
        JSONObject properties = feature.optJSONObject("properties");
        if (properties != null) {
            placemark.mExtendedData = new LinkedHashMap<>();
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = properties.isNull(key) ? "" : properties.get(key).toString();
                if ("name".equals(key)) {
                    placemark.mName = value;
                } else if ("description".equals(key)) {
                    placemark.mDescription = value;
                } else {
                    placemark.mExtendedData.put(key, value);
                }
            }
            if (placemark.mExtendedData.isEmpty()) {
                placemark.mExtendedData = null;
            }
        }
        JSONObject geometry = feature.optJSONObject("geometry");
        if (geometry != null) {
            placemark.mGeometry = readGeoJSONGeometry(geometry);
        }
        return placemark;
    }

    private static KmlGeometry readGeoJSONGeometry(JSONObject geometry) throws JSONException {
        String type = geometry.getString("type");
        switch (type) {
            case "Point":
                return new KmlPoint(KmlGeometry.parsePosition(geometry.getJSONArray("coordinates")));
            case "LineString": {
                KmlLineString line = new KmlLineString();
                line.mCoordinates = KmlGeometry.parsePositions(geometry.getJSONArray("coordinates"));
                return line;
            }
            case "Polygon":
                return polygon(geometry.getJSONArray("coordinates"));
            case "MultiPoint":
            case "MultiLineString":
            case "MultiPolygon": {
                KmlMultiGeometry multi = new KmlMultiGeometry();
                JSONArray parts = geometry.getJSONArray("coordinates");
                for (int i = 0; i < parts.length(); i++) {
                    if ("MultiPoint".equals(type)) {
                        multi.addItem(new KmlPoint(KmlGeometry.parsePosition(parts.getJSONArray(i))));
                    } else if ("MultiLineString".equals(type)) {
                        KmlLineString line = new KmlLineString();
                        line.mCoordinates = KmlGeometry.parsePositions(parts.getJSONArray(i));
                        multi.addItem(line);
                    } else {
                        multi.addItem(polygon(parts.getJSONArray(i)));
                    }
                }
                return multi;
            }
            case "GeometryCollection": {
                KmlMultiGeometry multi = new KmlMultiGeometry();
                JSONArray geometries = geometry.getJSONArray("geometries");
                for (int i = 0; i < geometries.length(); i++) {
                    multi.addItem(readGeoJSONGeometry(geometries.getJSONObject(i)));
                }
                return multi;
            }
            default:
                throw new JSONException("Unknown GeoJSON geometry " + type);
        }
    }

    private static KmlPolygon polygon(JSONArray rings) throws JSONException {
        KmlPolygon polygon = new KmlPolygon();
        if (rings.length() > 0) {
            polygon.mCoordinates = KmlGeometry.parsePositions(rings.getJSONArray(0));
        }
        for (int i = 1; i < rings.length(); i++) {
            if (polygon.mHoles == null) {
                polygon.mHoles = new ArrayList<>();
            }
            polygon.mHoles.add(KmlGeometry.parsePositions(rings.getJSONArray(i)));
        }
        return polygon;
    }

    // ---- writing ----

    public boolean saveAsKML(File file) {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
            writer.write("<?xml version='1.0' encoding='UTF-8'?>\n");
            writer.write("<kml xmlns='http://www.opengis.net/kml/2.2' xmlns:gx='http://www.google.com/kml/ext/2.2'>\n");
            mKmlRoot.writeAsKML(writer, true, this);
            writer.write("</kml>\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void writeStyles(Writer writer) throws IOException {
        for (Map.Entry<String, StyleSelector> entry : mStyles.entrySet()) {
            entry.getValue().writeAsKML(writer, entry.getKey());
        }
    }

    /** A FeatureCollection of every placemark; folders are flattened. */
    public boolean saveAsGeoJSON(File file) {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
            JSONArray features = new JSONArray();
            collectGeoJSON(mKmlRoot, features);
            JSONObject collection = new JSONObject();
            collection.put("type", "FeatureCollection");
            collection.put("features", features);
            writer.write(collection.toString());
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    private static void collectGeoJSON(KmlFolder folder, JSONArray features) throws JSONException {
        for (KmlFeature item : folder.mItems) {
            if (item instanceof KmlFolder) {
                collectGeoJSON((KmlFolder) item, features);
            } else if (item instanceof KmlPlacemark && ((KmlPlacemark) item).mGeometry != null) {
                JSONObject feature = new JSONObject();
                feature.put("type", "Feature");
                if (item.mId != null) {
                    feature.put("id", item.mId);
                }
                feature.put("properties", item.propertiesAsGeoJSON());
                feature.put("geometry", ((KmlPlacemark) item).mGeometry.asGeoJSON());
                features.put(feature);
            }
        }
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '\'':
                    out.append("&apos;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /** A number in plain decimal notation (never 1.0E-5). */
    static String number(double value) {
        String text = String.valueOf(value);
        return text.indexOf('E') >= 0 ? BigDecimal.valueOf(value).toPlainString() : text;
    }
}

// Replacement for the kabeja DXF reader: Parser, reads a DXF text file (layer table and ENTITIES section) into a DXFDocument.
package org.kabeja.parser;

import org.kabeja.dxf.DXFCircle;
import org.kabeja.dxf.DXFDocument;
import org.kabeja.dxf.DXFEntity;
import org.kabeja.dxf.DXFLine;
import org.kabeja.dxf.DXFPoint;
import org.kabeja.dxf.DXFPolyline;
import org.kabeja.dxf.DXFVertex;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Parser {
    private DXFDocument document;

    public void parse(String file, String encoding) throws ParseException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding))) {
            document = read(reader);
        } catch (IOException | RuntimeException e) {
            throw new ParseException(e);
        }
    }

    public DXFDocument getDocument() {
        return document;
    }

    private static DXFDocument read(BufferedReader reader) throws IOException, ParseException {
        DXFDocument doc = new DXFDocument();
        String section = null;
        boolean sectionName = false;
        boolean layerEntry = false;
        DXFEntity current = null;
        DXFPolyline polyline = null;
        String codeLine;
        while ((codeLine = reader.readLine()) != null) {
            String value = reader.readLine();
            if (codeLine.trim().isEmpty() && value == null) {
                break;
            }
            if (value == null) {
                throw new ParseException("Group code " + codeLine.trim() + " has no value");
            }
            int code;
            try {
                code = Integer.parseInt(codeLine.trim());
            } catch (NumberFormatException e) {
                throw new ParseException("Not a group code: " + codeLine);
            }
            value = value.trim();
            if (code == 0) {
                if (current != null) {
                    if (current instanceof DXFVertex) {
                        if (polyline != null) {
                            polyline.addVertex((DXFVertex) current);
                        }
                    } else {
                        doc.addDXFEntity(current);
                    }
                    current = null;
                }
                layerEntry = false;
                if ("EOF".equals(value)) {
                    break;
                } else if ("SECTION".equals(value)) {
                    sectionName = true;
                } else if ("ENDSEC".equals(value)) {
                    section = null;
                    polyline = null;
                } else if ("TABLES".equals(section)) {
                    layerEntry = "LAYER".equals(value);
                } else if ("ENTITIES".equals(section)) {
                    current = newEntity(value);
                    if ("POLYLINE".equals(value)) {
                        polyline = (DXFPolyline) current;
                    } else if ("SEQEND".equals(value)) {
                        polyline = null;
                        current = null;
                    }
                }
            } else if (code == 2 && sectionName) {
                section = value;
                sectionName = false;
            } else if (code == 2 && layerEntry) {
                doc.getDXFLayer(value);
            } else if (current != null) {
                current.setValue(code, value);
            }
        }
        if (current != null && !(current instanceof DXFVertex)) {
            doc.addDXFEntity(current);
        }
        return doc;
    }

    private static DXFEntity newEntity(String type) {
        switch (type) {
            case "POLYLINE":
            case "LWPOLYLINE":
                return new DXFPolyline(type);
            case "VERTEX":
                return new DXFVertex();
            case "LINE":
                return new DXFLine();
            case "CIRCLE":
                return new DXFCircle();
            case "POINT":
                return new DXFPoint();
            default:
                // Every type other than the five above becomes a plain DXFEntity that holds only
                // its handle and layer, and read() reads only layer names from TABLES and entities
                // from ENTITIES. Kabeja also reads types such as ARC, TEXT and INSERT into classes
                // that carry their geometry, and reads the other sections too.
                return new DXFEntity(type);
        }
    }
}

// Replacement for the kabeja DXF reader: DXFEntity, an entity of a drawing with its type, handle and layer.
package org.kabeja.dxf;

public class DXFEntity {
    private final String type;
    String id;
    String layerName = "0";

    public DXFEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The entity's handle (group code 5). */
    public String getID() {
        return id;
    }

    public String getLayerName() {
        return layerName;
    }

    /** Takes one group code of this entity; codes 5 and 8 are common to all. */
    public void setValue(int code, String value) {
        if (code == 5) {
            id = value;
        } else if (code == 8) {
            layerName = value;
        }
    }

    static double toDouble(String value) {
        return Double.parseDouble(value.trim());
    }
}

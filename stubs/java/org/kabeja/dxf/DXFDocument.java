// Replacement for the kabeja DXF reader: DXFDocument, a parsed drawing and its layers.
package org.kabeja.dxf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DXFDocument {
    private final Map<String, DXFLayer> layers = new LinkedHashMap<>();

    public Iterator<DXFLayer> getDXFLayerIterator() {
        return new ArrayList<>(layers.values()).iterator();
    }

    public DXFLayer getDXFLayer(String name) {
        DXFLayer layer = layers.get(name);
        if (layer == null) {
            layer = new DXFLayer(name);
            layers.put(name, layer);
        }
        return layer;
    }

    public void addDXFEntity(DXFEntity entity) {
        getDXFLayer(entity.getLayerName()).addDXFEntity(entity);
    }
}

// Replacement for the kabeja DXF reader: DXFPolyline, a POLYLINE (with VERTEX entities) or LWPOLYLINE entity.
package org.kabeja.dxf;

import java.util.ArrayList;
import java.util.List;

public class DXFPolyline extends DXFEntity {
    private final List<DXFVertex> vertices = new ArrayList<>();

    public DXFPolyline(String type) {
        super(type);
    }

    public int getVertexCount() {
        return vertices.size();
    }

    public DXFVertex getVertex(int i) {
        return vertices.get(i);
    }

    public void addVertex(DXFVertex vertex) {
        vertices.add(vertex);
    }

    @Override
    public void setValue(int code, String value) {
        if ("LWPOLYLINE".equals(getType()) && (code == 10 || code == 20)) {
            // An LWPOLYLINE lists its vertices inline: each 10 starts a new one.
            if (code == 10 || vertices.isEmpty()) {
                vertices.add(new DXFVertex());
            }
            vertices.get(vertices.size() - 1).setValue(code, value);
        } else {
            super.setValue(code, value);
        }
    }
}

// Replacement for the kabeja DXF reader: DXFVertex, one vertex of a polyline.
package org.kabeja.dxf;

public class DXFVertex extends DXFPoint {
    public DXFVertex() {
        super("VERTEX");
    }
}

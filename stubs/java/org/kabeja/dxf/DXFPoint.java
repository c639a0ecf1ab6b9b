// Replacement for the kabeja DXF reader: DXFPoint, a POINT entity.
package org.kabeja.dxf;

import org.kabeja.dxf.helpers.Point;

public class DXFPoint extends DXFEntity {
    private final Point point = new Point();

    public DXFPoint() {
        this("POINT");
    }

    DXFPoint(String type) {
        super(type);
    }

    public Point getPoint() {
        return point;
    }

    @Override
    public void setValue(int code, String value) {
        switch (code) {
            case 10:
                point.setX(toDouble(value));
                break;
            case 20:
                point.setY(toDouble(value));
                break;
            case 30:
                point.setZ(toDouble(value));
                break;
            default:
                super.setValue(code, value);
        }
    }
}

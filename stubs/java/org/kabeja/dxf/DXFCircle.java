// Replacement for the kabeja DXF reader: DXFCircle, a CIRCLE entity.
package org.kabeja.dxf;

import org.kabeja.dxf.helpers.Point;

public class DXFCircle extends DXFEntity {
    private final Point center = new Point();
    private double radius;

    public DXFCircle() {
        super("CIRCLE");
    }

    public Point getCenterPoint() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public void setValue(int code, String value) {
        switch (code) {
            case 10:
                center.setX(toDouble(value));
                break;
            case 20:
                center.setY(toDouble(value));
                break;
            case 30:
                center.setZ(toDouble(value));
                break;
            case 40:
                radius = toDouble(value);
                break;
            default:
                super.setValue(code, value);
        }
    }
}

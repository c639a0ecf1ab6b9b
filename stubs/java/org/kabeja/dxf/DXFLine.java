// Replacement for the kabeja DXF reader: DXFLine, a LINE entity.
package org.kabeja.dxf;

import org.kabeja.dxf.helpers.Point;

public class DXFLine extends DXFEntity {
    private final Point start = new Point();
    private final Point end = new Point();

    public DXFLine() {
        super("LINE");
    }

    public Point getStartPoint() {
        return start;
    }

    public Point getEndPoint() {
        return end;
    }

    @Override
    public void setValue(int code, String value) {
        switch (code) {
            case 10:
                start.setX(toDouble(value));
                break;
            case 20:
                start.setY(toDouble(value));
                break;
            case 30:
                start.setZ(toDouble(value));
                break;
            case 11:
                end.setX(toDouble(value));
                break;
            case 21:
                end.setY(toDouble(value));
                break;
            case 31:
                end.setZ(toDouble(value));
                break;
            default:
                super.setValue(code, value);
        }
    }
}

/*
 * Plain holder for a text style's strings, numeric settings and an integer mode, where mode 2
 * marks filled and mode 4 marks hollow.
 */
package app.text;

public class TextStyle {

    private String prefix = "";

    private String suffix = "";

    private String label = "";

    private double offsetX = 0.0;

    private double scale = 1.0;

    private double angle = 0.0;

    private int mode = 0;

    private int count = 0;

    private double spacing = 0.0;

    /**
     * Reads the label field, which setPrefix writes, so the prefix accessors round-trip together;
     * likewise getLabel and setLabel pair on the prefix field.
     */
    public String getPrefix() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public String getSuffix() {
        return suffix;
    }

    public double getSpacing() {
        return spacing;
    }

    public String getLabel() {
        return prefix;
    }

    public double getAngle() {
        return angle;
    }

    public int getMode() {
        return mode;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getScale() {
        return scale;
    }

    /**
     * Filled and hollow are both views of the single mode value, so at most one can be true at a
     * time.
     */
    public boolean isFilled() {
        return mode == 2;
    }

    public boolean isHollow() {
        return mode == 4;
    }

    /**
     * Clearing sets mode to 0 even when the style was hollow: after setHollow(true), a call to
     * setFilled(false) also makes isHollow false.
     */
    public void setFilled(boolean filled) {

        if (filled) {
            mode = 2;
        } else {
            mode = 0;
        }

    }

    public void setPrefix(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public void setLabel(String prefix) {
        this.prefix = prefix;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Setting hollow replaces mode, so a filled style stops being filled; clearing it resets mode
     * to 0 the same way.
     */
    public void setHollow(boolean hollow) {

        if (hollow) {
            mode = 4;
        } else {
            mode = 0;
        }

    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}

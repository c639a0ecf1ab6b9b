/*
 * Holds one mutable, Java-serializable node of a tree of items. It carries numeric coordinates and
 * times, the GeoPoint lists lines and sufaces, display flags, a draw color and width, and a
 * children list of its own type. Every accessor passes values straight through with no checks or
 * copies. Many fields mirror PostPublicLableBean, but this type uses double coordinates, long
 * times and a String id, so converting between the two needs explicit mapping.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.io.Serializable;
import java.util.List;

public class PublicFileBean implements Serializable {
    /**
     * Nested nodes of the same type. Java serialization writes the whole subtree, so each non-null
     * child and the contents of its lists must be serializable too.
     */
    private List<PublicFileBean> children;
    /**
     * An independent flag that starts false; nothing in this class reads it to change other
     * fields.
     */
    private boolean useless;
    private int type;
    /**
     * Primitive doubles, so an unset point reads as 0.0, 0.0. Within this class, that can't be
     * told apart from a real point at that spot.
     */
    private double pointLat;
    private double pointLon;
    /**
     * lines and sufaces are stored by reference, not copied, so the caller and this node share the
     * same list.
     */
    private List<GeoPoint> lines;
    private List<GeoPoint> sufaces;
    private String filePath;
    private String id;
    private boolean check;
    private String title;
    private String des;
    private String iconUrl;
    private boolean show;
    /**
     * createTime and modifyTime are longs that start at 0. This class sets neither one itself, so
     * callers must fill them.
     */
    private long createTime;
    private boolean showTitle;
    private long modifyTime;
    private boolean moveSelect;
    /**
     * Draw color and width are ints with no range check, returned exactly as set.
     */
    private int drawLableLineColor;
    private int drawLableLineWidth;

    public List<PublicFileBean> getChildren() {
        return children;
    }

    public void setChildren(List<PublicFileBean> children) {
        this.children = children;
    }

    public boolean isUseless() {
        return useless;
    }

    public void setUseless(boolean useless) {
        this.useless = useless;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPointLat() {
        return pointLat;
    }

    public void setPointLat(double pointLat) {
        this.pointLat = pointLat;
    }

    public double getPointLon() {
        return pointLon;
    }

    public void setPointLon(double pointLon) {
        this.pointLon = pointLon;
    }

    public List<GeoPoint> getLines() {
        return lines;
    }

    public void setLines(List<GeoPoint> lines) {
        this.lines = lines;
    }

    public List<GeoPoint> getSufaces() {
        return sufaces;
    }

    public void setSufaces(List<GeoPoint> sufaces) {
        this.sufaces = sufaces;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isMoveSelect() {
        return moveSelect;
    }

    public void setMoveSelect(boolean moveSelect) {
        this.moveSelect = moveSelect;
    }

    public int getDrawLableLineColor() {
        return drawLableLineColor;
    }

    public void setDrawLableLineColor(int drawLableLineColor) {
        this.drawLableLineColor = drawLableLineColor;
    }

    public int getDrawLableLineWidth() {
        return drawLableLineWidth;
    }

    public void setDrawLableLineWidth(int drawLableLineWidth) {
        this.drawLableLineWidth = drawLableLineWidth;
    }
}

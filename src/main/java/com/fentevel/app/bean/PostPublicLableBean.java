/*
 * Holds one mutable node of a tree of items. Its scalar fields cover the title, des, times, flags,
 * position, radius, axes and draw colors, and it also has the GeoPoint lists lines and sufaces, a
 * filePath and a children list of its own type. Getters and setters pass values straight through
 * with no checks, copies or defaults beyond Java's own. children lets a node nest to any depth, so
 * code that walks it must recurse and stop on null or empty lists. folderParentId has only a
 * getter here, so it stays null unless the field is filled directly.
 */
package com.fentevel.app.bean;

import org.osmdroid.util.GeoPoint;
import java.util.List;

public class PostPublicLableBean {
    private String userId;
    private String folderId;
    private int type;
    private String title;
    private String des;
    /**
     * createTime and modifyTime are Strings here, unlike the long times in PublicFileBean, so
     * moving values between the two types needs conversion.
     */
    private String createTime;
    private String modifyTime;
    /**
     * showTitle, show, check and moveSelect are independent booleans that each start false.
     * Setting one never changes another.
     */
    private boolean showTitle;
    private boolean show;
    private boolean check;
    private boolean moveSelect;
    private String iconUrl;
    /**
     * Coordinates are Strings, so numeric use needs parsing, and an unset point reads as null
     * rather than 0.
     */
    private String pointLat;
    private String pointLon;
    private boolean modify;
    private boolean share;
    /**
     * radius is a String, while longAxis and shortAxis are doubles that default to 0.0 when never
     * set.
     */
    private String radius;
    private double longAxis;
    private double shortAxis;
    /**
     * Line color, line width and surface fill color are plain ints with no range check. An unset
     * color reads as 0.
     */
    private int drawLableLineColor;
    private int drawLableLineWidth;
    private int sufaceFillColor;
    /**
     * lines and sufaces are held by reference. The setters share the caller's list, so later edits
     * to it show through the getters.
     */
    private List<GeoPoint> lines;
    private List<GeoPoint> sufaces;
    private String filePath;
    /**
     * Nests further PostPublicLableBean nodes. If a node is added to its own children, directly or
     * deeper down, any recursive walk will loop without end.
     */
    private List<PostPublicLableBean> children;
    private String folderParentId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isMoveSelect() {
        return moveSelect;
    }

    public void setMoveSelect(boolean moveSelect) {
        this.moveSelect = moveSelect;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPointLat() {
        return pointLat;
    }

    public void setPointLat(String pointLat) {
        this.pointLat = pointLat;
    }

    public String getPointLon() {
        return pointLon;
    }

    public void setPointLon(String pointLon) {
        this.pointLon = pointLon;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public double getLongAxis() {
        return longAxis;
    }

    public void setLongAxis(double longAxis) {
        this.longAxis = longAxis;
    }

    public double getShortAxis() {
        return shortAxis;
    }

    public void setShortAxis(double shortAxis) {
        this.shortAxis = shortAxis;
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

    public int getSufaceFillColor() {
        return sufaceFillColor;
    }

    public void setSufaceFillColor(int sufaceFillColor) {
        this.sufaceFillColor = sufaceFillColor;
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

    public List<PostPublicLableBean> getChildren() {
        return children;
    }

    public void setChildren(List<PostPublicLableBean> children) {
        this.children = children;
    }

    public String getFolderParentId() {
        return folderParentId;
    }
}

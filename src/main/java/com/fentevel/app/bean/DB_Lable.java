/*
 * Holds one label record as a DBFlow BaseModel that can also be Java-serialized, along with all of
 * its non-transient fields including id. Plain getters and setters expose its ids, text,
 * timestamps, type, axes, point coordinates, radius, lines, sufaces, icon URL and display flags.
 * Each method only reads or writes one field. Several fields start with non-zero defaults, so a
 * freshly constructed object reports a shown title, counts as modifiable and carries set line and
 * fill values until setters replace them.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class DB_Lable extends BaseModel implements Serializable {
    /**
     * Package-private with no accessor, so only classes in com.fentevel.app.bean can read or
     * assign it directly, the same way the shown table adapters set model.id on their models.
     */
    int id;
    private String parentId;
    private String lableId;
    private String title;
    private String des;
    private long modifyTime;
    private long createTime;
    private String sufaces;

    public String getSufaces() {
        return sufaces;
    }

    public void setSufaces(String sufaces) {
        this.sufaces = sufaces;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    /**
     * Declared after its accessors; field position in the class has no effect on behaviour.
     */
    private boolean share;
    private boolean isCheck;
    private boolean isShow;
    private int type;
    private double longAxis;
    private double shortAxis;
    private double pointLat;
    private double pointLon;
    private String radius;
    private String iconUrl;
    private String lines;
    /**
     * Starts true, so a new label's title is shown unless setShowTitle(false) is called.
     */
    private boolean isShowTitle = true;
    private boolean isMoveSelect;
    /**
     * Also true by default, so isModify reports true for a new object.
     */
    private boolean modify = true;

    /**
     * Raw int starting values for line colour and width; they stay -21725 and 6 until
     * setDrawLableLineColor or setDrawLableLineWidth change them.
     */
    private int drawLableLineColor = -21725;
    private int drawLableLineWidth = 6;
    /**
     * Hex literal for the initial fill value, kept until setSufaceFillColor is called.
     */
    private int sufaceFillColor = 0x3AFFFEFC;
    /**
     * A long like modifyTime and createTime; this class enforces no unit or range on any of them.
     */
    private long trackerRecordTime;

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMoveSelect() {
        return isMoveSelect;
    }

    public void setMoveSelect(boolean moveSelect) {
        isMoveSelect = moveSelect;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLableId() {
        return lableId;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLines() {
        return lines;
    }

    public void setLines(String lines) {
        this.lines = lines;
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

    public long getTrackerRecordTime() {
        return trackerRecordTime;
    }

    public void setTrackerRecordTime(long trackerRecordTime) {
        this.trackerRecordTime = trackerRecordTime;
    }
}

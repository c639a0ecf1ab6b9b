/*
 * Serializable set of map display preferences whose defaults come from field initializers.
 * Rotation, the isShowShizi overlay and tracker following start enabled, and the other flags start
 * disabled. Line widths start at 6, label text size at 11, locationType at 0, and the coordinate
 * setting starts as AppState.webProjection. Each field has a plain getter and setter with no
 * checks, so any int, including a negative width or size, is stored as given.
 */
package com.fentevel.app.bean;

import com.fentevel.app.config.AppState;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so under Java serialization the identifier is computed from the
 * class shape. Adding, removing or retyping a field makes previously serialized instances fail to
 * deserialize with InvalidClassException.
 */
public class MapSettingBean implements Serializable {



    //是否开启地图旋转
    private boolean isOpenRotate = true;

    /**
     * In this group only this flag starts true, along with isOpenRotate above; isShowZhinanzhen
     * through isNetCheck start false.
     */
    private boolean isShowShizi = true;
    private boolean isShowZhinanzhen;
    private boolean isShowLuopanCipianjiao;
    private boolean isShowLonlatNet;
    private boolean isBackLocation;
    private boolean isNetCheck;



    //用户查看线的颜色
    private int drawLableLineColor = 0xFFFFAB23;
    //用户测量线的颜色
    private int drawMessureLineColor = 0xFFFF5E40;


    //轨迹线的颜色和宽度
    private int drawTrackerLineColor = 0xFFFF5E40;
    /**
     * The tracker width shares the default of 6 with the label and measure widths below, and the
     * code gives no unit for it.
     */
    private int drawTrackerLineWidth = 6;

    //线的宽度设置
    private int drawLableLineWidth = 6;
    private int drawMessureLineWidth = 6;

    //标注标题的颜色
    private int lableTitleColor = 0xFFFEFFFF;
    //标注标题的大小
    private int lableTitleSize = 11;



    //编辑点的名字显示
    private boolean isShowFileTitle;//是否显示点的名字
    //是否显示测量面积
    private boolean isShowAreaAndLength;//是否显示面积和长度


    /**
     * The default coordinate setting comes from AppState.webProjection, so changing that constant
     * changes the default for new settings.
     */
    private String userCheckCoordinate = AppState.webProjection;
    /**
     * A plain int with no named constants here; 0 is the starting value and the setter accepts any
     * int.
     */
    private int locationType = 0;




    /**
     * The boolean accessors drop the is prefix in the setter name, so isOpenRotate pairs with
     * setOpenRotate, and the same pattern holds for the other flags.
     */
    public boolean isOpenRotate() {
        return isOpenRotate;
    }

    public void setOpenRotate(boolean openRotate) {
        isOpenRotate = openRotate;
    }

    public boolean isShowShizi() {
        return isShowShizi;
    }

    public void setShowShizi(boolean showShizi) {
        isShowShizi = showShizi;
    }

    public boolean isShowZhinanzhen() {
        return isShowZhinanzhen;
    }

    public void setShowZhinanzhen(boolean showZhinanzhen) {
        isShowZhinanzhen = showZhinanzhen;
    }

    public boolean isShowLuopanCipianjiao() {
        return isShowLuopanCipianjiao;
    }

    public void setShowLuopanCipianjiao(boolean showLuopanCipianjiao) {
        isShowLuopanCipianjiao = showLuopanCipianjiao;
    }

    public boolean isShowLonlatNet() {
        return isShowLonlatNet;
    }

    public void setShowLonlatNet(boolean showLonlatNet) {
        isShowLonlatNet = showLonlatNet;
    }

    public boolean isBackLocation() {
        return isBackLocation;
    }

    public void setBackLocation(boolean backLocation) {
        isBackLocation = backLocation;
    }

    public boolean isNetCheck() {
        return isNetCheck;
    }

    public void setNetCheck(boolean netCheck) {
        isNetCheck = netCheck;
    }

    public int getDrawLableLineColor() {
        return drawLableLineColor;
    }

    public void setDrawLableLineColor(int drawLableLineColor) {
        this.drawLableLineColor = drawLableLineColor;
    }

    public int getDrawMessureLineColor() {
        return drawMessureLineColor;
    }

    public void setDrawMessureLineColor(int drawMessureLineColor) {
        this.drawMessureLineColor = drawMessureLineColor;
    }

    public int getDrawLableLineWidth() {
        return drawLableLineWidth;
    }

    public void setDrawLableLineWidth(int drawLableLineWidth) {
        this.drawLableLineWidth = drawLableLineWidth;
    }

    public int getDrawMessureLineWidth() {
        return drawMessureLineWidth;
    }

    public void setDrawMessureLineWidth(int drawMessureLineWidth) {
        this.drawMessureLineWidth = drawMessureLineWidth;
    }

    public boolean isShowFileTitle() {
        return isShowFileTitle;
    }

    public void setShowFileTitle(boolean showFileTitle) {
        isShowFileTitle = showFileTitle;
    }

    public boolean isShowAreaAndLength() {
        return isShowAreaAndLength;
    }

    public void setShowAreaAndLength(boolean showAreaAndLength) {
        isShowAreaAndLength = showAreaAndLength;
    }

    public int getDrawTrackerLineColor() {
        return drawTrackerLineColor;
    }

    public void setDrawTrackerLineColor(int drawTrackerLineColor) {
        this.drawTrackerLineColor = drawTrackerLineColor;
    }

    public int getDrawTrackerLineWidth() {
        return drawTrackerLineWidth;
    }

    public void setDrawTrackerLineWidth(int drawTrackerLineWidth) {
        this.drawTrackerLineWidth = drawTrackerLineWidth;
    }

    public String getUserCheckCoordinate() {
        return userCheckCoordinate;
    }

    /**
     * Null is accepted and replaces the AppState.webProjection default.
     */
    public void setUserCheckCoordinate(String userCheckCoordinate) {
        this.userCheckCoordinate = userCheckCoordinate;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getLableTitleColor() {
        return lableTitleColor;
    }

    public void setLableTitleColor(int lableTitleColor) {
        this.lableTitleColor = lableTitleColor;
    }

    public int getLableTitleSize() {
        return lableTitleSize;
    }

    public void setLableTitleSize(int lableTitleSize) {
        this.lableTitleSize = lableTitleSize;
    }

    /**
     * Although it is declared after the accessors, it is initialized like the other fields, so it
     * starts true whenever the constructor runs. Java deserialization does not run the field
     * initializers of this class, so a deserialized instance takes its value from the stream
     * instead.
     */
    private boolean isTrackerFollow=true;

    public boolean isTrackerFollow() {
        return isTrackerFollow;
    }

    public void setTrackerFollow(boolean trackerFollow) {
        isTrackerFollow = trackerFollow;
    }
}

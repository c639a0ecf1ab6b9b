/*
 * Serializable snapshot of one user's shared position within a group: ids, avatar reference,
 * latitude, longitude, compass direction and whether sharing is on.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class ShareLocationBean  implements Serializable {
    private  String groupId;
    private  String userId;
    private double lat;
    private double lon;
    private  String userLogo;
    private double direction;//指北针方向
    private boolean isOpenShare;//是否开启分享

    /**
     * Leaves the strings null, the numbers 0 and isOpenShare false, so the fields can be filled
     * through setters.
     */
    public ShareLocationBean() {
    }


    /**
     * The parameters run groupId, userId, userLogo, lat, lon, direction, isOpenShare, which is not
     * the field order. Because lat, lon and direction are all double, swapping two of them still
     * compiles and silently stores the wrong value.
     */
    public ShareLocationBean(String groupId,String userId, String userLogo,double lat, double lon, double direction, boolean isOpenShare) {

        this.groupId = groupId;
        this.userId = userId;
        this.userLogo = userLogo;
        this.lat = lat;
        this.lon = lon;
        this.direction = direction;
        this.isOpenShare = isOpenShare;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public boolean isOpenShare() {
        return isOpenShare;
    }

    public void setOpenShare(boolean openShare) {
        isOpenShare = openShare;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

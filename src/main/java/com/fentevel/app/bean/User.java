/*
 * Read-only, Serializable account profile, the object UserResp.DataBean carries under user. All
 * fields have getters only, so values come from code that writes fields directly. Several
 * numeric-looking values are kept in mixed forms: vipEndTime is a String, birthday a long, and the
 * flags isvip, userType and sex are ints.
 */
package com.fentevel.app.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String avatar;
    private String userNickname;
    private int id;
    private String userLogin;
    private int userType;
    /**
     * Kept as text, so any comparison with the current time needs parsing first.
     */
    private String vipEndTime;
    /**
     * An int rather than a boolean; this class does not define which values mean a member.
     */
    private int isvip;
    private String mobile;
    private String city;
    private String userQq;
    /**
     * A long, unlike vipEndTime, so the two dates need different handling.
     */
    private long birthday;
    private String province;
    private String district;
    private int sex;
    private String signature;
    /**
     * Stored with the profile, so it is part of the serialized form whenever a User is serialized.
     */
    private String token;

    public String getAvatar() {
        return avatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getId() {
        return id;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public int getUserType() {
        return userType;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public int getIsvip() {
        return isvip;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getUserQq() {
        return userQq;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }
}

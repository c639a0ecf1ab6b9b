/*
 * Describes a media item with an integer mimeType, cut and compressed flags with cutPath and
 * compressPath, a base path, a vipCount, an id and a checked flag. Setters exist only for
 * mimeType, path, vipCount and id; the other fields can only be read here and keep Java defaults
 * unless assigned reflectively.
 */
package com.fentevel.app.bean;

public class MyLocalMedia {
    private int mimeType;
    private boolean cut;
    private boolean compressed;
    private String cutPath;
    private String compressPath;
    private String path;
    private int vipCount;
    private int id;
    private boolean checked;

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }
}

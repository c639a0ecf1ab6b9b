/*
 * Holds one recorded track as a DBFlow model that can be serialized: start and end points, a
 * points string, distance, title, type, timestamps and flags for display and sync. It has only
 * plain getters and setters with no checks, so every value is stored exactly as given.
 */
package com.fentevel.app.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * BaseModel provides DBFlow's save, update and delete on an instance, and Serializable allows it
 * to be passed whole in a Bundle or Intent extra.
 */
public class DB_Tracker extends BaseModel implements Serializable {
   private long createTime;
   private String endPoint;
   /**
    * Package-private and has no accessor shown in this class.
    */
   int id;
   private boolean isShow;
   private boolean isSysnchorService;
   /**
    * Kept as one string, so any list of points has to be encoded into it by callers.
    */
   private String points;
   private long recordTime;
   private String startPoint;
   private String title;
   private double trackerDistance;
   private long trackerId;
   private int type;

   public long getCreateTime() {
      return this.createTime;
   }

   public String getEndPoint() {
      return this.endPoint;
   }

   public String getPoints() {
      return this.points;
   }

   public long getRecordTime() {
      return this.recordTime;
   }

   public String getStartPoint() {
      return this.startPoint;
   }

   public String getTitle() {
      return this.title;
   }

   public double getTrackerDistance() {
      return this.trackerDistance;
   }

   public long getTrackerId() {
      return this.trackerId;
   }

   public int getType() {
      return this.type;
   }

   public boolean isShow() {
      return this.isShow;
   }

   public boolean isSysnchorService() {
      return this.isSysnchorService;
   }

   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public void setEndPoint(String endPoint) {
      this.endPoint = endPoint;
   }

   public void setPoints(String points) {
      this.points = points;
   }

   public void setRecordTime(long recordTime) {
      this.recordTime = recordTime;
   }

   /**
    * The setter drops the "is" prefix of the field it writes, as setSysnchorService does too.
    */
   public void setShow(boolean isShow) {
      this.isShow = isShow;
   }

   public void setStartPoint(String startPoint) {
      this.startPoint = startPoint;
   }

   public void setSysnchorService(boolean isSysnchorService) {
      this.isSysnchorService = isSysnchorService;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setTrackerDistance(double trackerDistance) {
      this.trackerDistance = trackerDistance;
   }

   public void setTrackerId(long trackerId) {
      this.trackerId = trackerId;
   }

   public void setType(int type) {
      this.type = type;
   }
}

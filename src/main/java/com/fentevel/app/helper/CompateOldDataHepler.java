/*
 * Migrates data kept in older formats into the current stores. Old KML records read from the
 * KMLSpName object are appended to the NativeLableSpName label list as type 4 entries, and the old
 * object is then set to null. Old label groups from a ListOfLabel become type 0 entries whose
 * children are filled by the point, line and surface handlers as types 1, 2 and 3. Old trackers
 * are appended to the JSON-backed tracker list. The KML and tracker migrations read both their old
 * and new stores first and return without writing if either is missing, so the new store has to
 * exist beforehand.
 */
package com.fentevel.app.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.fentevel.app.bean.KMLInfoBean;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.bean.TrackerNativeBean;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class CompateOldDataHepler {

    /**
     * Eagerly created single instance; the class keeps no other fields, so all callers share this
     * stateless object.
     */
    private static CompateOldDataHepler compateOldDataHepler = new CompateOldDataHepler();

    private CompateOldDataHepler() {
    }

    public static CompateOldDataHepler getInstance() {
        return compateOldDataHepler;
    }

    /**
     * Copies each old KML record's name, visibility, file path and creation time into a new type 4
     * entry, then clears the old store. Returns without changes when either store or its list is
     * null, so the old KML data stays in place until the label store exists.
     */
    public void compateOldPlaceKml(Context context) {
        // 获取原始KML文件
        KMLInfoBean kmlInfoBean = (KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName);
        // 获取原始标记信息
        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);

        if(kmlInfoBean == null || kmlInfoBean.getKmlInfos() == null) {
            return;
        }

        if(nativeLableData == null || nativeLableData.getData() == null) {
            return;
        }

        // This is the list held inside nativeLableData, so entries added below are part of the
        // object saved afterwards.
        List<PublicFileBean> data = nativeLableData.getData();

        List<KMLInfoBean.KmlInfo> kmlInfos = kmlInfoBean.getKmlInfos();

        for (KMLInfoBean.KmlInfo kmlInfo : kmlInfos) {

            PublicFileBean publicFileBean = new PublicFileBean();

            // The id is this new object's identity hash followed by the current timestamp as text,
            // e.g. hash 12345 and timestamp 678 give "12345678".
            String uuid = publicFileBean.hashCode() + "" + Tools.getCurrentTimestamp();

            publicFileBean.setId(""+uuid);
            publicFileBean.setTitle(kmlInfo.getKmlName());
            publicFileBean.setType(4);
            publicFileBean.setShow(kmlInfo.isShow());
            publicFileBean.setFilePath(kmlInfo.getKmlFilePath());
            publicFileBean.setCreateTime(kmlInfo.getCreateTime());

            data.add(publicFileBean);
        }

        // The merged list is saved first and the old store cleared second, so the KML records are
        // never absent from both stores at once.
        SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);

        // Overwrites the old KML object with null; once it reads back as null, a repeat call stops
        // at the first check instead of appending the records again.
        SPManager.getInstance(context).setObject(context, Constant.KMLSpName, null);

    }

    /**
     * Turns each old label group into a type 0 entry with its own child list, appends the results
     * to the stored label list and returns them. Returns null when the response has no data or no
     * list; listOfLabel itself must not be null. The converted list is still returned when the
     * label store is missing, but then nothing is saved and the syncOldLable flag is not set.
     */
    public List<PublicFileBean> compateOldPlaceLable(Context context,ListOfLabel listOfLabel) {

        if (listOfLabel.getData() == null || listOfLabel.getData().getLists() == null) {
            return null;
        }

        List<PublicFileBean> lablelList = new ArrayList<>();

        List<UserLabelPostBen> userLabelPostBenList = listOfLabel.getData().getLists();

        for (UserLabelPostBen postBen : userLabelPostBenList) {

            PublicFileBean publicFileBean = new PublicFileBean();
            // A fresh child list for each group; the three handle methods fetch it back through
            // getChildren and append to it, so it must be set before they run.
            List<PublicFileBean> publicFileBeans = new ArrayList<>();

            String uuid = publicFileBean.hashCode() + "" + Tools.getCurrentTimestamp();
            publicFileBean.setId("" + uuid);
            publicFileBean.setTitle(postBen.getTitle());
            publicFileBean.setDes(postBen.getDes());
            publicFileBean.setType(0);
            publicFileBean.setIconUrl("");
            // Only an isShow of 1 makes the group visible; 0 or any other number hides it, and its
            // children copy the same rule.
            publicFileBean.setShow(postBen.getIsShow() == 1 ? true : false);
            publicFileBean.setChildren(publicFileBeans);

            // Children are appended in this order, so in each group all points come before all
            // lines, and lines before surfaces.
            handlePoints(publicFileBean, postBen);
            handleLines(publicFileBean, postBen);
            handleSufaces(publicFileBean, postBen);

            lablelList.add(publicFileBean);
        }

        NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);

        // Entries are stored, and syncOldLable is written as true to the default MMKV instance,
        // only when the label store and its list exist.
        if(nativeLableData != null && nativeLableData.getData() != null) {
            nativeLableData.getData().addAll(lablelList);
            SPManager.getInstance(context).setObject(context,Constant.NativeLableSpName,nativeLableData);
            MMKV.defaultMMKV().encode("syncOldLable",true);
        }


        return lablelList;
    }

    /**
     * 处理面
     * @param publicFileBean
     * @param postBen
     */
    private void handleSufaces(PublicFileBean publicFileBean, UserLabelPostBen postBen) {

        // Each surface becomes a type 3 child with its title, line width and the group's
        // visibility and add time, and its vertices are turned into GeoPoints in their stored
        // order; a null surface list adds nothing.
        List<PublicFileBean> publicFileBeanList = publicFileBean.getChildren();

        List<UserLabelPostBen.Suface> sufaces = postBen.getSufaces();
        if(sufaces != null) {
            for (UserLabelPostBen.Suface suface : sufaces) {

                PublicFileBean sufaceFileBean = new PublicFileBean();

                String uuid = sufaceFileBean.hashCode() + "" + Tools.getCurrentTimestamp();
                sufaceFileBean.setId(""+uuid);
                sufaceFileBean.setTitle(suface.getTitle());
                sufaceFileBean.setType(3);
                sufaceFileBean.setShow(postBen.getIsShow() == 1 ? true : false);
                sufaceFileBean.setDrawLableLineWidth(suface.getLineWidth());
                sufaceFileBean.setCreateTime(postBen.getAddTime());

                List<UserLabelPostBen.SufaceBean> sufaceBeans = suface.getSufaceBean();

                List<GeoPoint> sufaceList = new ArrayList<>();

                // Latitude is passed first, matching the GeoPoint(latitude, longitude)
                // constructor, e.g. lat 30.5 and lng 114.3 give GeoPoint(30.5, 114.3).
                for (UserLabelPostBen.SufaceBean sufaceBean : sufaceBeans) {
                    sufaceList.add(new GeoPoint(sufaceBean.getLat(),sufaceBean.getLng()));
                }


                sufaceFileBean.setSufaces(sufaceList);

                publicFileBeanList.add(sufaceFileBean);

            }
        }

    }

    /**
     * 处理线
     * @param publicFileBean
     * @param postBen
     */
    private void handleLines(PublicFileBean publicFileBean, UserLabelPostBen postBen) {
        // Works like handleSufaces, but each line becomes a type 2 child and its points go to
        // setLines rather than setSufaces.
        List<PublicFileBean> publicFileBeanList = publicFileBean.getChildren();

        List<UserLabelPostBen.Line> lines = postBen.getLines();

        if(lines != null) {
            for (UserLabelPostBen.Line line : lines) {

                PublicFileBean lineFileBean = new PublicFileBean();

                String uuid = lineFileBean.hashCode() + "" + Tools.getCurrentTimestamp();
                lineFileBean.setId(""+uuid);
                lineFileBean.setTitle(line.getTitle());
                lineFileBean.setType(2);
                lineFileBean.setShow(postBen.getIsShow() == 1 ? true : false);
                lineFileBean.setDrawLableLineWidth(line.getLineWidth());
                lineFileBean.setCreateTime(postBen.getAddTime());

                List<UserLabelPostBen.LineBean> lineBeans = line.getLineBeans();

                List<GeoPoint> lineList = new ArrayList<>();

                for (UserLabelPostBen.LineBean lineBean : lineBeans) {
                    lineList.add(new GeoPoint(lineBean.getLat(),lineBean.getLng()));
                }

                lineFileBean.setLines(lineList);

                publicFileBeanList.add(lineFileBean);

            }
        }
    }

    /**
     * 处理点
     * @param publicFileBean
     * @param postBen
     */
    private void handlePoints(PublicFileBean publicFileBean, UserLabelPostBen postBen) {
        // Each point becomes a type 1 child whose title is the point's label, whose coordinates go
        // to pointLat and pointLon, and whose iconUrl takes the point's icon type string.
        List<PublicFileBean> publicFileBeanList = publicFileBean.getChildren();

        List<UserLabelPostBen.Point> points = postBen.getPoints();

        if (points != null) {
            for (UserLabelPostBen.Point point : points) {
                PublicFileBean pointFileBean = new PublicFileBean();
                String uuid = pointFileBean.hashCode() + "" + Tools.getCurrentTimestamp();
                pointFileBean.setId(""+uuid);
                pointFileBean.setTitle(point.getLabel());
                pointFileBean.setType(1);
                pointFileBean.setShow(postBen.getIsShow() == 1 ? true : false);
                pointFileBean.setPointLat(point.getLat());
                pointFileBean.setPointLon(point.getLng());
                pointFileBean.setIconUrl(point.getLocationIconUrlType());
                pointFileBean.setCreateTime(postBen.getAddTime());
                publicFileBeanList.add(pointFileBean);

            }
        }

    }

    /**
     * 轨迹迁移
     * @param context
     */
    public void compateOldTracker(Context context) {
        // Each old tracker is appended to the new list as type 0 with its id, times, distance,
        // visibility, sync flag and points. If either store or its tracker list is missing, the
        // method ends without writing anything.
        TrackerNativeBean trackerNativeBean = (TrackerNativeBean) SPManager.getInstance(context).getObject(context, Constant.TrackerSpName);
        TrackerNativeBeanNew trackerNativeBeanNew = TrackerSpHelper.getInstance().getNativeTrackerJson(context);

        if(trackerNativeBean == null || trackerNativeBean.getTrackers() == null) {
            return;
        }

        if (trackerNativeBeanNew == null || trackerNativeBeanNew.getTrackers() == null) {
            return;
        }

        List<TrackerNativeBean.Tracker> trackers = trackerNativeBean.getTrackers();

        List<TrackerNativeBeanNew.Tracker> trackersNew = trackerNativeBeanNew.getTrackers();

        for (TrackerNativeBean.Tracker tracker : trackers) {
            TrackerNativeBeanNew.Tracker trackerNew = new TrackerNativeBeanNew.Tracker();
            trackerNew.setId(tracker.getId());
            trackerNew.setType(0);
            trackerNew.setCreateTime(tracker.getCreateTime());
            trackerNew.setRecordTime(tracker.getRecordTime());
            trackerNew.setTrackerDistance(tracker.getTrackerDistance());
            trackerNew.setShow(tracker.isShow());
            trackerNew.setSysnchorService(tracker.isSysnchorService());
            trackerNew.setPoints(tracker.getPoints());

            trackersNew.add(trackerNew);
        }

        // Puts back the list taken from getTrackers, which now includes the appended trackers,
        // before the object is serialized.
        trackerNativeBeanNew.setTrackers(trackersNew);

        Gson gson = new Gson();
        String jsonTrackerSp = gson.toJson(trackerNativeBeanNew);

        // The new tracker store is a Gson JSON string under TrackerSpNameJson, while the old one
        // is read and cleared through getObject and setObject.
        SPManager.getInstance(context).setValue(Constant.TrackerSpNameJson,jsonTrackerSp);

        // Cleared only after the JSON is written, so the old trackers are not dropped before the
        // new copy is saved.
        SPManager.getInstance(context).setObject(context, Constant.TrackerSpName, null);

    }
}

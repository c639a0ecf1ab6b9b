/*
 * Converts between locally stored labels (DB_Lable rows) and the nested PostPublicLableBean tree
 * used for upload and import. buildRootBean puts a root bean on top and fills it through toBeans,
 * which asks DB_LableHandle for each label's children and recurses. importResp goes the other way:
 * saveBeans walks the received tree depth first and inserts or updates one row per bean, keyed by
 * lableId. Vertex lists travel as DB_Points JSON strings on the row side and as point lists on the
 * bean side. Labels of type 4 are dropped, together with their whole subtree.
 */
package com.fentevel.app.label;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.PostPublicLableBean;
import com.fentevel.app.bean.PostPublicLableBeanResp;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class LableSync {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static LableSync instance = new LableSync();

    private LableSync() {
    }

    public static LableSync getInstance() {
        return instance;
    }

    /**
     * Appends one bean per input label whose type is not 4, in input order. A label with stored
     * children gets a children list filled recursively; its type-4 children are skipped, so a
     * folder whose only children are type 4 ends with an empty list, not null. Example: folder A
     * with children B (type 4) and C (type 2) gives A with children [C]. The bean's folder parent
     * id is never set here.
     */
    private void toBeans(Context mContext, List<PostPublicLableBean> postPublicLableBean, List<DB_Lable> db_lables) {
        for (DB_Lable label : db_lables) {
            if (label.getType() != 4) {
                // One database query per visited label. The recursion depth follows the depth of
                // the stored tree.
                List<DB_Lable> childs = DB_LableHandle.getInstance().getChildLabels(label.getLableId());
                if (childs.size() != 0) {
                    PostPublicLableBean bean = new PostPublicLableBean();
                    // The user id, times and coordinates become strings through concatenation. For
                    // example, createTime 0 becomes "0", which saveBeans parses back with
                    // Long.parseLong.
                    bean.setUserId(UserHelper.getUserId(mContext) + "");
                    bean.setFolderId(label.getLableId());
                    bean.setType(label.getType());
                    bean.setTitle(label.getTitle());
                    bean.setDes(label.getDes());
                    bean.setCreateTime(label.getCreateTime() + "");
                    bean.setModifyTime(label.getModifyTime() + "");
                    bean.setShowTitle(label.isShowTitle());
                    bean.setShow(label.isShow());
                    bean.setCheck(label.isCheck());
                    bean.setMoveSelect(label.isMoveSelect());
                    bean.setIconUrl(label.getIconUrl());
                    bean.setPointLat(label.getPointLat() + "");
                    bean.setPointLon(label.getPointLon() + "");
                    bean.setModify(label.isModify());
                    bean.setModify(label.isModify());
                    bean.setShare(label.isShare());
                    bean.setRadius(label.getRadius());
                    bean.setLongAxis(label.getLongAxis());
                    bean.setShortAxis(label.getShortAxis());
                    bean.setDrawLableLineColor(label.getDrawLableLineColor());
                    bean.setDrawLableLineWidth(label.getDrawLableLineWidth());
                    bean.setSufaceFillColor(label.getSufaceFillColor());
                    Gson gson = new Gson();

                    // Only the points list inside the stored DB_Points JSON is copied. A null or
                    // empty string leaves the bean's lines unset, and malformed JSON makes Gson
                    // throw.
                    String lineJson = label.getLines();
                    if (!TextUtils.isEmpty(lineJson)) {
                        bean.setLines(gson.fromJson(lineJson, DB_Points.class).getPoints());
                    }
                    String surfacesJson = label.getSufaces();
                    if (!TextUtils.isEmpty(surfacesJson)) {
                        bean.setSufaces(gson.fromJson(surfacesJson, DB_Points.class).getPoints());
                    }

                    // Every bean built here carries an empty file path.
                    bean.setFilePath("");

                    // The bean is added to the parent list before its children are filled. This
                    // works because the list handed to the recursive call is the same object set
                    // on the bean.
                    postPublicLableBean.add(bean);

                    List<PostPublicLableBean> childList = bean.getChildren();
                    // Whatever children list the new bean starts with is kept; null is replaced so
                    // that the recursion has a list to append to.
                    if (childList == null) {
                        childList = new ArrayList<>();
                    }
                    bean.setChildren(childList);
                    toBeans(mContext, childList, childs);
                } else {
                    // Leaf branch: the same field copy, with no children list set.
                    PostPublicLableBean bean = new PostPublicLableBean();
                    bean.setUserId(UserHelper.getUserId(mContext) + "");
                    bean.setFolderId(label.getLableId());
                    bean.setType(label.getType());
                    bean.setTitle(label.getTitle());
                    bean.setDes(label.getDes());
                    bean.setShow(label.isShow());
                    bean.setCreateTime(label.getCreateTime() + "");
                    bean.setModifyTime(label.getModifyTime() + "");
                    bean.setShowTitle(label.isShowTitle());
                    bean.setCheck(label.isCheck());
                    bean.setMoveSelect(label.isMoveSelect());
                    bean.setIconUrl(label.getIconUrl());
                    bean.setPointLat(label.getPointLat() + "");
                    bean.setPointLon(label.getPointLon() + "");
                    bean.setModify(label.isModify());
                    bean.setModify(label.isModify());
                    bean.setShare(label.isShare());
                    bean.setRadius(label.getRadius());
                    bean.setLongAxis(label.getLongAxis());
                    bean.setShortAxis(label.getShortAxis());
                    bean.setDrawLableLineColor(label.getDrawLableLineColor());
                    bean.setDrawLableLineWidth(label.getDrawLableLineWidth());
                    bean.setSufaceFillColor(label.getSufaceFillColor());
                    Gson gson = new Gson();
                    String lineJson = label.getLines();
                    if (!TextUtils.isEmpty(lineJson)) {
                        bean.setLines(gson.fromJson(lineJson, DB_Points.class).getPoints());
                    }
                    String surfacesJson = label.getSufaces();
                    if (!TextUtils.isEmpty(surfacesJson)) {
                        bean.setSufaces(gson.fromJson(surfacesJson, DB_Points.class).getPoints());
                    }

                    bean.setFilePath("");
                    postPublicLableBean.add(bean);
                }
            }
        }
    }


    /**
     * Writes the tree pre-order, so each parent row is written before its children. The parent id
     * comes from each bean's own folderParentId, not from the enclosing bean. Empty time or
     * coordinate strings become 0 ("1500" gives 1500, "" gives 0). A non-numeric value throws,
     * which stops the walk and leaves rows already written in place.
     */
    private void saveBeans(List<PostPublicLableBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            PostPublicLableBean labelBean = beans.get(i);
            List<PostPublicLableBean> childs = labelBean.getChildren();
            if (childs != null && labelBean.getChildren().size() != 0) {
                DB_Lable label = new DB_Lable();
                label.setParentId(labelBean.getFolderParentId());
                label.setLableId(labelBean.getFolderId());
                label.setType(labelBean.getType());
                label.setTitle(labelBean.getTitle());
                label.setDes(labelBean.getDes());
                label.setCreateTime(TextUtils.isEmpty(labelBean.getCreateTime()) ? 0 : Long.parseLong(labelBean.getCreateTime()));
                label.setModifyTime(TextUtils.isEmpty(labelBean.getModifyTime()) ? 0 : Long.parseLong(labelBean.getModifyTime()));
                label.setShowTitle(labelBean.isShowTitle());
                label.setShow(labelBean.isShow());
                label.setCheck(labelBean.isCheck());
                label.setMoveSelect(labelBean.isMoveSelect());
                label.setIconUrl(labelBean.getIconUrl());
                label.setPointLat(TextUtils.isEmpty(labelBean.getPointLat()) ? 0 : Double.parseDouble(labelBean.getPointLat()));
                label.setPointLon(TextUtils.isEmpty(labelBean.getPointLon()) ? 0 : Double.parseDouble(labelBean.getPointLon()));
                label.setModify(labelBean.isModify());
                label.setShare(labelBean.isShare());
                label.setRadius(labelBean.getRadius());
                label.setLongAxis(labelBean.getLongAxis());
                label.setShortAxis(labelBean.getShortAxis());
                label.setDrawLableLineColor(labelBean.getDrawLableLineColor());
                label.setDrawLableLineWidth(labelBean.getDrawLableLineWidth());
                label.setSufaceFillColor(labelBean.getSufaceFillColor());
                // A null list leaves the row's lines at the DB_Lable default. A non-null list,
                // even an empty one, is wrapped in DB_Points and stored in the same JSON form that
                // toBeans reads back.
                if (labelBean.getLines() != null) {
                    DB_Points points = new DB_Points();
                    points.setPoints(labelBean.getLines());
                    Gson gson = new Gson();
                    String linesJson = gson.toJson(points);
                    label.setLines(linesJson);
                }
                if (labelBean.getSufaces() != null) {
                    DB_Points points = new DB_Points();
                    points.setPoints(labelBean.getSufaces());
                    Gson gson = new Gson();
                    String surfacesJson = gson.toJson(points);
                    label.setSufaces(surfacesJson);
                }
                // Upsert by lableId: insertIfAbsent when no row matches, otherwise updateLabel. If
                // two beans share an id, the later one overwrites the earlier.
                List<DB_Lable> tempLabels = DB_LableHandle.getInstance().findByLableId(label.getLableId());
                if (tempLabels.size() == 0) {
                    DB_LableHandle.getInstance().insertIfAbsent(label);
                } else {
                    DB_LableHandle.getInstance().updateLabel(label);
                }

                List<PostPublicLableBean> childList = labelBean.getChildren();
                saveBeans(childList);
            } else {
                DB_Lable label = new DB_Lable();
                label.setParentId(labelBean.getFolderParentId());
                label.setLableId(labelBean.getFolderId());
                label.setType(labelBean.getType());
                label.setTitle(labelBean.getTitle());
                label.setDes(labelBean.getDes());
                label.setCreateTime(TextUtils.isEmpty(labelBean.getCreateTime()) ? 0 : Long.parseLong(labelBean.getCreateTime()));
                label.setModifyTime(TextUtils.isEmpty(labelBean.getModifyTime()) ? 0 : Long.parseLong(labelBean.getModifyTime()));
                label.setShowTitle(labelBean.isShowTitle());
                label.setShow(labelBean.isShow());
                label.setCheck(labelBean.isCheck());
                label.setMoveSelect(labelBean.isMoveSelect());
                label.setIconUrl(labelBean.getIconUrl());
                label.setPointLat(TextUtils.isEmpty(labelBean.getPointLat()) ? 0 : Double.parseDouble(labelBean.getPointLat()));
                label.setPointLon(TextUtils.isEmpty(labelBean.getPointLon()) ? 0 : Double.parseDouble(labelBean.getPointLon()));
                label.setModify(labelBean.isModify());
                label.setShare(labelBean.isShare());
                label.setRadius(labelBean.getRadius());
                label.setLongAxis(labelBean.getLongAxis());
                label.setShortAxis(labelBean.getShortAxis());
                label.setDrawLableLineColor(labelBean.getDrawLableLineColor());
                label.setDrawLableLineWidth(labelBean.getDrawLableLineWidth());
                label.setSufaceFillColor(labelBean.getSufaceFillColor());
                if (labelBean.getLines() != null) {
                    DB_Points points = new DB_Points();
                    points.setPoints(labelBean.getLines());
                    Gson gson = new Gson();
                    String linesJson = gson.toJson(points);
                    label.setLines(linesJson);
                }
                if (labelBean.getSufaces() != null) {
                    DB_Points points = new DB_Points();
                    points.setPoints(labelBean.getSufaces());
                    Gson gson = new Gson();
                    String surfacesJson = gson.toJson(points);
                    label.setSufaces(surfacesJson);
                }
                List<DB_Lable> tempLabels = DB_LableHandle.getInstance().findByLableId(label.getLableId());
                if (tempLabels.size() == 0) {
                    DB_LableHandle.getInstance().insertIfAbsent(label);
                } else {
                    DB_LableHandle.getInstance().updateLabel(label);
                }

            }

        }
    }

    //将第一个文件夹的子数据以及子数据的数据循环保存到本地数据库里
    public void importResp(PostPublicLableBeanResp resp) {
        // Import only inserts or updates; rows absent from the response are left untouched. The
        // first folder itself is not written, only its descendants. A null or empty folder list,
        // or a null first element, imports nothing.
        if (resp.getData().getFolders() != null && resp.getData().getFolders() != null &&
                resp.getData().getFolders().size() != 0 && resp.getData().getFolders().get(0) != null) {
            PostPublicLableBean bean = resp.getData().getFolders().get(0);
            List<PostPublicLableBean> beans = bean.getChildren();
            if (beans != null) {
                saveBeans(beans);
            }
        }
    }

    /**
     * Wraps the given top-level labels in a root bean whose folderId is StoragePaths.rootFolderId.
     * MeasureOverlay uses the same value as the parent id of new measure lines. An empty input
     * leaves the root's children unset, not set to an empty list.
     */
    public PostPublicLableBean buildRootBean(Context mContext, List<DB_Lable> db_lables) {
        PostPublicLableBean root = new PostPublicLableBean();
        // Apart from the user id and folder id, the root's fields keep their defaults. Because
        // toBeans drops type-4 labels, a non-empty input made only of type-4 labels yields an
        // empty children list, while an empty input leaves the children unset.
        root.setUserId(UserHelper.getUserId(mContext) + "");
        root.setFolderId(StoragePaths.rootFolderId);

        List<PostPublicLableBean> postPublicLableBean = new ArrayList<>();
        if (db_lables.size() != 0) {
            toBeans(mContext, postPublicLableBean, db_lables);
            root.setChildren(postPublicLableBean);
        }
        return root;
    }

}

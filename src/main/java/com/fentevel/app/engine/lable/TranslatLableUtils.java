/*
 * Converts label trees between the server form, PostPublicLableBean, and the local form,
 * PublicFileBean, which is stored in NativeLableData under Constant.NativeLableSpName.
 * TransPostLable2NativeLable takes the first folder of a response as root, rebuilds the stored
 * list from that root's children with itorPost, and writes the list back through SPManager.
 * nativeLable2TransPostLable goes the other way, wrapping the stored list under a new root with
 * itor. Both recursive helpers copy the same fields for each node, converting times and
 * coordinates between numbers and text, and they recurse only into nodes whose children list is
 * non-empty.
 */
package com.fentevel.app.engine.lable;

import android.content.Context;
import android.text.TextUtils;

import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PostPublicLableBean;
import com.fentevel.app.bean.PostPublicLableBeanResponse;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond its single instance.
 */
public class TranslatLableUtils {

    private static TranslatLableUtils translatLableUtils=new TranslatLableUtils();

    private TranslatLableUtils(){

    }

    public static TranslatLableUtils getInstance(){
        return translatLableUtils;
    }

    /**
     * Replaces the stored local label list with the tree under the response's first folder.
     */
    public void TransPostLable2NativeLable(Context context, PostPublicLableBeanResponse postPublicLableBeanResponse) {
        if(postPublicLableBeanResponse.getData().getFolders()!=null){
            NativeLableData nativeLableData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
            // datas is the stored list itself; it is emptied and refilled in place.
            List<PublicFileBean> datas = nativeLableData.getData();
            // Clearing happens before the checks below, so an empty folder list returns after
            // emptying the in-memory list and before setObject, and the stored data is not
            // rewritten.
            datas.clear();
            //验证非空 获得最新的根节点
            if (postPublicLableBeanResponse.getData().getFolders() != null) {
                if (postPublicLableBeanResponse.getData().getFolders().size() == 0) {
                    return;
                }
                // Only folder index 0 is used; any further folders are ignored.
                if (postPublicLableBeanResponse.getData().getFolders().get(0) != null) {
                    PostPublicLableBean editedRoot = postPublicLableBeanResponse.getData().getFolders().get(0);
                    //1、转化为本地bean
                    if (editedRoot.getChildren() != null) itorPost(datas, editedRoot.getChildren());
                    // The root itself is not stored; only its descendants are.
                    nativeLableData.setData(datas);

                    //2、更新sp
                    SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, nativeLableData);
                }
            }
        }
    }

    /**
     * Appends one PublicFileBean per server node to datas, in order. Each parent is added before
     * its children are filled in.
     */
    private void itorPost(List<PublicFileBean> datas, List<PostPublicLableBean> postlableBeanList) {
        for (int i = 0; i < postlableBeanList.size(); i++) {
            PostPublicLableBean thisClickPublicFileBean = postlableBeanList.get(i);
            List<PostPublicLableBean> childrenList = thisClickPublicFileBean.getChildren();
            // A node with a null or empty children list is treated as a leaf.
            if (childrenList == null || thisClickPublicFileBean.getChildren().size() == 0) {
                PublicFileBean modifyChildrenItem = new PublicFileBean();
                modifyChildrenItem.setId(thisClickPublicFileBean.getFolderId());
                modifyChildrenItem.setType(thisClickPublicFileBean.getType());
                modifyChildrenItem.setTitle(thisClickPublicFileBean.getTitle());
                modifyChildrenItem.setDes(thisClickPublicFileBean.getDes());
                // Empty text becomes 0; otherwise it is parsed, so "12345" gives 12345, and text
                // that is not numeric throws NumberFormatException.
                modifyChildrenItem.setCreateTime(TextUtils.isEmpty(thisClickPublicFileBean.getCreateTime()) ? 0 : Long.parseLong(thisClickPublicFileBean.getCreateTime()));
                modifyChildrenItem.setModifyTime(TextUtils.isEmpty(thisClickPublicFileBean.getModifyTime()) ? 0 : Long.parseLong(thisClickPublicFileBean.getModifyTime()));
                modifyChildrenItem.setShowTitle(thisClickPublicFileBean.isShowTitle());
                modifyChildrenItem.setShow(thisClickPublicFileBean.isShow());
                modifyChildrenItem.setCheck(thisClickPublicFileBean.isCheck());
                modifyChildrenItem.setMoveSelect(thisClickPublicFileBean.isMoveSelect());
                modifyChildrenItem.setIconUrl(thisClickPublicFileBean.getIconUrl());
                // Coordinates follow the same rule: "" becomes 0.0, and "30.5" becomes 30.5.
                modifyChildrenItem.setPointLat(TextUtils.isEmpty(thisClickPublicFileBean.getPointLat()) ? 0 : Double.parseDouble(thisClickPublicFileBean.getPointLat()));
                modifyChildrenItem.setPointLon(TextUtils.isEmpty(thisClickPublicFileBean.getPointLon()) ? 0 : Double.parseDouble(thisClickPublicFileBean.getPointLon()));
                modifyChildrenItem.setDrawLableLineColor(thisClickPublicFileBean.getDrawLableLineColor());
                modifyChildrenItem.setDrawLableLineWidth(thisClickPublicFileBean.getDrawLableLineWidth());
                // Lines, surfaces and file path are handed over through the setters without
                // conversion.
                modifyChildrenItem.setLines(thisClickPublicFileBean.getLines());
                modifyChildrenItem.setSufaces(thisClickPublicFileBean.getSufaces());
                modifyChildrenItem.setFilePath(thisClickPublicFileBean.getFilePath());
                datas.add(modifyChildrenItem);
            } else {
                PublicFileBean modifyChildrenItem = new PublicFileBean();
                modifyChildrenItem.setId(thisClickPublicFileBean.getFolderId());
                modifyChildrenItem.setType(thisClickPublicFileBean.getType());
                modifyChildrenItem.setTitle(thisClickPublicFileBean.getTitle());
                modifyChildrenItem.setDes(thisClickPublicFileBean.getDes());
                modifyChildrenItem.setCreateTime(TextUtils.isEmpty(thisClickPublicFileBean.getCreateTime()) ? 0 : Long.parseLong(thisClickPublicFileBean.getCreateTime()));
                modifyChildrenItem.setModifyTime(TextUtils.isEmpty(thisClickPublicFileBean.getModifyTime()) ? 0 : Long.parseLong(thisClickPublicFileBean.getModifyTime()));
                modifyChildrenItem.setShowTitle(thisClickPublicFileBean.isShowTitle());
                modifyChildrenItem.setShow(thisClickPublicFileBean.isShow());
                modifyChildrenItem.setCheck(thisClickPublicFileBean.isCheck());
                modifyChildrenItem.setMoveSelect(thisClickPublicFileBean.isMoveSelect());
                modifyChildrenItem.setIconUrl(thisClickPublicFileBean.getIconUrl());
                modifyChildrenItem.setPointLat(TextUtils.isEmpty(thisClickPublicFileBean.getPointLat()) ? 0 : Double.parseDouble(thisClickPublicFileBean.getPointLat()));
                modifyChildrenItem.setPointLon(TextUtils.isEmpty(thisClickPublicFileBean.getPointLon()) ? 0 : Double.parseDouble(thisClickPublicFileBean.getPointLon()));
                modifyChildrenItem.setDrawLableLineColor(thisClickPublicFileBean.getDrawLableLineColor());
                modifyChildrenItem.setDrawLableLineWidth(thisClickPublicFileBean.getDrawLableLineWidth());
                modifyChildrenItem.setLines(thisClickPublicFileBean.getLines());
                modifyChildrenItem.setSufaces(thisClickPublicFileBean.getSufaces());
                modifyChildrenItem.setFilePath(thisClickPublicFileBean.getFilePath());
                datas.add(modifyChildrenItem);

                // Makes sure the new bean has a children list before recursing into it; the
                // recursion depth equals the depth of the tree.
                List<PublicFileBean> childrenOflocalBean = modifyChildrenItem.getChildren();
                if (childrenOflocalBean == null) childrenOflocalBean = new ArrayList<>();
                modifyChildrenItem.setChildren(childrenOflocalBean);
                itorPost(childrenOflocalBean, thisClickPublicFileBean.getChildren());//递归
            }
        }
    }

    /**
     * Returns null when there is no stored data. Otherwise it returns a new root whose folder id
     * is the current timestamp joined with the root's hashCode as text; type and title are left
     * unset.
     */
    public PostPublicLableBean nativeLable2TransPostLable(Context context, NativeLableData nativeLableData) {
        //没有数据直接结束本次流程
        if(nativeLableData==null||nativeLableData.getData()==null)return null;
        PostPublicLableBean postPublicLableBean=new PostPublicLableBean();
        postPublicLableBean.setUserId(UserUtils.getUserId(context)+"");
        postPublicLableBean.setFolderId(Tools.getCurrentTimestamp()+""+postPublicLableBean.hashCode());

        ArrayList<PostPublicLableBean> postPublicLableBeanList=new ArrayList<>();
        itor(context,postPublicLableBeanList,nativeLableData.getData()) ;
        postPublicLableBean.setChildren(postPublicLableBeanList);
        return postPublicLableBean;
    }

    /**
     * Mirrors itorPost in reverse: each local bean becomes a server node carrying the user id, and
     * nodes with children recurse into a fresh or existing child list.
     */
    private void itor(Context context,List<PostPublicLableBean> postLableList,List<PublicFileBean> lables){
        for (PublicFileBean lable : lables) {
            if(lable.getChildren()==null||lable.getChildren().size()==0){//子项内容为空
                PostPublicLableBean modifyChildrenItem = new PostPublicLableBean();
                // The user id is looked up again for every node.
                modifyChildrenItem.setUserId(UserUtils.getUserId(context) + "");
                modifyChildrenItem.setFolderId(lable.getId());
                modifyChildrenItem.setType(lable.getType());
                modifyChildrenItem.setTitle(lable.getTitle());
                modifyChildrenItem.setDes(lable.getDes());
                modifyChildrenItem.setShow(lable.isShow());
                // Numbers become text through concatenation, so a modify time of -1 is sent as
                // "-1".
                modifyChildrenItem.setCreateTime(lable.getCreateTime() + "");
                modifyChildrenItem.setModifyTime(lable.getModifyTime() + "");
                modifyChildrenItem.setShowTitle(lable.isShowTitle());
                modifyChildrenItem.setCheck(lable.isCheck());
                modifyChildrenItem.setMoveSelect(lable.isMoveSelect());
                modifyChildrenItem.setIconUrl(lable.getIconUrl());
                // A coordinate of 0 is sent as "0.0", and itorPost parses that back to 0.0.
                modifyChildrenItem.setPointLat(lable.getPointLat() + "");
                modifyChildrenItem.setPointLon(lable.getPointLon() + "");
                modifyChildrenItem.setDrawLableLineColor(lable.getDrawLableLineColor());
                modifyChildrenItem.setDrawLableLineWidth(lable.getDrawLableLineWidth());
                modifyChildrenItem.setLines(lable.getLines());
                modifyChildrenItem.setSufaces(lable.getSufaces());
                modifyChildrenItem.setFilePath(lable.getFilePath());
                postLableList.add(modifyChildrenItem);
            }else{
                //有子项有文件夹的递归
                PostPublicLableBean modifyChildrenItem = new PostPublicLableBean();
                modifyChildrenItem.setUserId(UserUtils.getUserId(context) + "");
                modifyChildrenItem.setFolderId(lable.getId());
                modifyChildrenItem.setType(lable.getType());
                modifyChildrenItem.setTitle(lable.getTitle());
                modifyChildrenItem.setDes(lable.getDes());
                modifyChildrenItem.setCreateTime(lable.getCreateTime() + "");
                modifyChildrenItem.setModifyTime(lable.getModifyTime() + "");
                modifyChildrenItem.setShowTitle(lable.isShowTitle());
                modifyChildrenItem.setShow(lable.isShow());
                modifyChildrenItem.setCheck(lable.isCheck());
                modifyChildrenItem.setMoveSelect(lable.isMoveSelect());
                modifyChildrenItem.setIconUrl(lable.getIconUrl());
                modifyChildrenItem.setPointLat(lable.getPointLat() + "");
                modifyChildrenItem.setPointLon(lable.getPointLon() + "");
                modifyChildrenItem.setDrawLableLineColor(lable.getDrawLableLineColor());
                modifyChildrenItem.setDrawLableLineWidth(lable.getDrawLableLineWidth());
                modifyChildrenItem.setLines(lable.getLines());
                modifyChildrenItem.setSufaces(lable.getSufaces());
                modifyChildrenItem.setFilePath(lable.getFilePath());
                postLableList.add(modifyChildrenItem);

                // Makes sure the new node has a children list before recursing; nodes are added to
                // the list before their children are filled in.
                List<PostPublicLableBean> postPublicLableBeans = modifyChildrenItem.getChildren();
                if(postPublicLableBeans==null){
                    postPublicLableBeans=new ArrayList<>();
                }
                modifyChildrenItem.setChildren(postPublicLableBeans);
                itor(context,postPublicLableBeans,lable.getChildren());
            }
        }
    }
}

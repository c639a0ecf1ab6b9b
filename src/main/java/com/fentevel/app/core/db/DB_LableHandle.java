/*
 * Stores and queries map labels that form a tree, where each row's parentId points at another
 * row's lableId. Reads are synchronous DBFlow queries on the calling thread, except searchByTitle,
 * which runs in an async transaction and reports through the listener it is given. Writes look a
 * row up by lableId first: insertIfAbsent inserts only when none matches, updateLabel changes only
 * the first match, and deleteLabel removes the children before the label itself.
 * ensureDefaultFolder seeds the root folder with lableId "1", so once it has run the tree has a
 * starting point.
 */
package com.fentevel.app.core.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.fentevel.app.bean.AppDatabase;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Lable_Table;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DB_LableHandle {
    private static DB_LableHandle instance = new DB_LableHandle();
    /**
     * Not used by searchByTitle, which keeps each search's results in a list of its own.
     */
    List<DB_Lable> lables;
    private OnHandleListener listener;

    private DB_LableHandle() {
    }

    public static DB_LableHandle getInstance() {
        return instance;
    }

    /**
     * Repeated calls insert at most one folder, because the insert only happens when no row has
     * lableId "1". The seeded folder is type 0 with parentId "0", shown and unmodified, and both
     * of its timestamps are set to now.
     */
    public void ensureDefaultFolder(){
        List<DB_Lable> lables = findByLableId("1");
        if (lables.size()==0){
            DB_Lable lable = new DB_Lable();
            lable.setType(0);
            lable.setParentId("0");
            lable.setLableId("1");
            lable.setTitle("我的文件夹");
            lable.setCreateTime(CommonUtils.getCurrentTime());
            lable.setModifyTime(CommonUtils.getCurrentTime());
            lable.setShow(true);
            lable.setModify(false);
            lable.insert();
        }
    }

    /**
     * Deletes depth first. Every label whose parentId equals this lableId is deleted recursively
     * before the row for this lableId is looked up and removed, so a parentId chain that loops
     * back on itself recurses without end. Only the first row with the lableId is deleted.
     */
    public void deleteLabel(DB_Lable labelModel) {
        List<DB_Lable> childLabels = getChildLabels(labelModel.getLableId());
        if (childLabels.size() != 0) {
            for (DB_Lable lable : childLabels) {
                deleteLabel(lable);
                labelModel.delete();
            }
        }
        List<DB_Lable> lables = getInstance().findByLableId(labelModel.getLableId());
        if (lables.size() != 0) {
            DB_Lable lable = lables.get(0);
            lable.delete();
        }
    }

    /**
     * Returns every label of type 0 or 4 whatever its parentId; the nested clause groups the two
     * type tests into one OR.
     */
    public List<DB_Lable> getTopLevelLabels(){
        List<DB_Lable> labels = SQLite.select()
                .from(DB_Lable.class)
                .where(OperatorGroup.clause(OperatorGroup.clause(
                        DB_Lable_Table.type.is(0)).
                        or(DB_Lable_Table.type.is(4))))
                .queryList();
        return labels;
    }

    public List<DB_Lable> getChildLabels(String parentId){
        List<DB_Lable> labels = SQLite.select()
                .from(DB_Lable.class)
                .where(DB_Lable_Table.parentId.is(parentId))
                .queryList();
        // Reverses whatever order the query returned, as getAllLabels does; no ORDER BY is set.
        Collections.reverse(labels);
        return labels;
    }

    public List<DB_Lable> findByTitle(String title) {
        List<DB_Lable> lables = SQLite.select().from(DB_Lable.class)
                .where(DB_Lable_Table.title.is(title))
                .queryList();
        return lables;
    }

    /**
     * Runs the LIKE query inside an async DBFlow transaction. On success it hands the collected
     * rows to the listener argument, and on error it calls onFailed; with a null listener the
     * results are dropped. The title is wrapped as %title%, so searching "park" matches "City park
     * east", and any % or _ in the input acts as a wildcard.
     */
    public void searchByTitle(String title, OnHandleListener listener) {
        // Declared final so that the anonymous execute and onSuccess callbacks can both reach it.
        final List<DB_Lable> found = new ArrayList<>();
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper db) {
                        found.addAll(SQLite.select()
                                .from(DB_Lable.class)
                                .where(DB_Lable_Table.title.like(TextUtils.concat("%", title, "%").toString()))
                                .queryList());

                    }
                })
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(@NonNull Transaction transaction) {
                        if (listener != null) {
                            listener.onLoaded(found);
                        }
                    }
                })
                .error(new Transaction.Error() {
                    @Override
                    public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                }).build().execute();
    }

    /**
     * Works like getChildLabels but keeps only types 0 and 4, built as parentId = ? AND (type = 0
     * OR type = 4), and the result is not reversed.
     */
    public List<DB_Lable> getVisibleChildren(String parentId) {

        List<DB_Lable> lables = SQLite.select().from(DB_Lable.class)
                .where(OperatorGroup
                        .clause(DB_Lable_Table.parentId.is(parentId))
                        .and(OperatorGroup.clause(DB_Lable_Table.type.is(0)).or(DB_Lable_Table.type.is(4))))
                .queryList();
        return lables;
    }

    /**
     * Returns a list rather than one row; callers in this class treat an empty list as absent and
     * otherwise use index 0.
     */
    public List<DB_Lable> findByLableId(String lableId) {
        List<DB_Lable> lables = SQLite.select().from(DB_Lable.class)
                .where(DB_Lable_Table.lableId.is(lableId))
                .queryList();
        return lables;
    }

    public List<DB_Lable> getAllLabels(){
        List<DB_Lable> labels = SQLite.select().from(DB_Lable.class)
                .queryList();
        Collections.reverse(labels);
        return labels;
    }

    /**
     * searchByTitle takes its own listener parameter, which shadows this field, so a listener set
     * here is not the one that search reports to.
     */
    public void setListener(OnHandleListener listener) {
        this.listener = listener;
    }


    /**
     * Copies every field into a new DB_Lable and inserts that copy, so the caller's object is not
     * the one saved; the caller's create and modify times are kept as given. If the lableId
     * already exists, nothing is written.
     */
    public void insertIfAbsent(DB_Lable lable) {
        List<DB_Lable> lables = findByLableId(lable.getLableId());
        if (lables.size() == 0) {
            DB_Lable lable1 = new DB_Lable();
            lable1.setType(lable.getType());
            lable1.setParentId(lable.getParentId());
            lable1.setLableId(lable.getLableId());
            lable1.setTitle(lable.getTitle());
            lable1.setDes(lable.getDes());
            lable1.setCreateTime(lable.getCreateTime());
            lable1.setModifyTime(lable.getModifyTime());
            lable1.setShow(lable.isShow());
            lable1.setShowTitle(lable.isShowTitle());
            lable1.setCheck(lable.isCheck());
            lable1.setMoveSelect(lable.isMoveSelect());
            lable1.setIconUrl(lable.getIconUrl());
            lable1.setPointLat(lable.getPointLat());
            lable1.setPointLon(lable.getPointLon());
            lable1.setLines(lable.getLines());
            lable1.setDrawLableLineColor(lable.getDrawLableLineColor());
            lable1.setDrawLableLineWidth(lable.getDrawLableLineWidth());
            lable1.setSufaces(lable.getSufaces());
            lable1.setModify(lable.isModify());
            lable1.setShare(lable.isShare());
            lable1.setRadius(lable.getRadius());
            lable1.setLongAxis(lable.getLongAxis());
            lable1.setShortAxis(lable.getShortAxis());
            lable1.setSufaceFillColor(lable.getSufaceFillColor());
            lable1.insert();
        }
    }

    /**
     * 根据LableID更新lable信息
     **/
    public void updateLabel(DB_Lable lable) {
        // Only the first row with a matching lableId is overwritten, and nothing happens if none
        // matches.
        List<DB_Lable> lables = SQLite.select().from(DB_Lable.class)
                .where(DB_Lable_Table.lableId.is(lable.getLableId()))
                .queryList();
        if (lables.size() != 0) {
            DB_Lable lable1 = lables.get(0);
            lable1.setType(lable.getType());
            lable1.setParentId(lable.getParentId());
            lable1.setLableId(lable.getLableId());
            lable1.setTitle(lable.getTitle());
            lable1.setDes(lable.getDes());
            lable1.setCreateTime(lable.getCreateTime());
            // Unlike insertIfAbsent, this sets the modify time to now rather than copying it from
            // the argument.
            lable1.setModifyTime(CommonUtils.getCurrentTime());
            lable1.setShow(lable.isShow());
            lable1.setShowTitle(lable.isShowTitle());
            lable1.setCheck(lable.isCheck());
            lable1.setMoveSelect(lable.isMoveSelect());
            lable1.setIconUrl(lable.getIconUrl());
            lable1.setPointLat(lable.getPointLat());
            lable1.setPointLon(lable.getPointLon());
            lable1.setLines(lable.getLines());
            lable1.setDrawLableLineColor(lable.getDrawLableLineColor());
            lable1.setDrawLableLineWidth(lable.getDrawLableLineWidth());
            lable1.setSufaces(lable.getSufaces());
            lable1.setModify(lable.isModify());
            lable1.setShare(lable.isShare());
            lable1.setRadius(lable.getRadius());
            lable1.setLongAxis(lable.getLongAxis());
            lable1.setShortAxis(lable.getShortAxis());
            lable1.setSufaceFillColor(lable.getSufaceFillColor());
            lable1.update();
        }
    }

    /**
     * Callback for searchByTitle: onLoaded receives the matching rows, which may be empty, and
     * onFailed signals a failed transaction.
     */
    public interface OnHandleListener {
        void onLoaded(List<DB_Lable> lables);
        void onFailed();
    }

}

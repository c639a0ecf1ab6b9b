/*
 * Lets the user pick one destination folder for a list of moved entries and writes the result back
 * to locally stored tree data. initView reads the moved list and the current node from the intent,
 * and initData splits the node's children into folders (type 0), which are shown, and everything
 * else. Tapping a folder with children opens another instance one level deeper. The title bar's
 * right button runs move, which marks superseded copies in storage, appends the moved entries to
 * the checked folder, rebuilds the current node and persists it through saveData.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_File_Move;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.LableMovebean;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FileMoveActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;

    private Adapter_File_Move adapter_file;
    /**
     * Holds the list of entries being moved, passed in unchanged to every nested level.
     */
    private LableMovebean lableMovebean;
    /**
     * The node whose children are listed here; move rewrites its children and saveData persists
     * it.
     */
    private PublicFileBean currentPublicFileBean;
    List<PublicFileBean> showList = new ArrayList<>();
    /**
     * Non-folder children are kept aside so move can put them back after the folders when it
     * rebuilds the node's child list.
     */
    List<PublicFileBean> otherList = new ArrayList<>();
    /**
     * Recomputed from scratch on each move call.
     */
    private boolean isMoveSelect;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                Intent intent = new Intent();
                // Returns result code 100 with an empty intent before closing this level.
                setResult(100, intent);
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                move();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_move;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar)
                .statusBarDarkFont(true).
                init();
    }

    @Override
    protected void initView() {
        //弹出输入法时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both extras can be missing; without a current node or its children, the list is never
        // filled.
        lableMovebean = (LableMovebean) getIntent().getSerializableExtra("data");
        currentPublicFileBean = (PublicFileBean) getIntent().getSerializableExtra("current");
        if (currentPublicFileBean != null) {
            if (currentPublicFileBean.getChildren() != null) {
                initData(currentPublicFileBean.getChildren());
            }
        }
    }

    private void initData(List<PublicFileBean> children) {
        // showList is cleared first, but otherList is only appended to, so it relies on initData
        // running once per instance.
        showList.clear();
        for (PublicFileBean fileBean : children) {
            if (fileBean.getType() == 0) {
                showList.add(fileBean);
            } else {
                otherList.add(fileBean);
            }
        }
        if (showList.size() != 0) {
            // The adapter is created once and then only notified, because it wraps the same
            // showList instance that is refilled above.
            if (adapter_file == null) {
                adapter_file = new Adapter_File_Move(this, showList);
                adapter_file.setOnClickListener(new Adapter_File_Move.OnClickListener() {
                    @Override
                    public void onCheck(boolean isChecked, PublicFileBean bean) {
                        // Single selection: every folder is unchecked and only the tapped bean
                        // takes the new state, so with three folders, checking the second leaves
                        // exactly one flagged.
                        for (PublicFileBean fileBean : showList) {
                            fileBean.setMoveSelect(false);
                        }
                        bean.setMoveSelect(isChecked);
                        int size = showList.size();
                        if (adapter_file != null) {
                            adapter_file.notifyDataSetChanged();
                        }
                    }
                });
                listview.setAdapter(adapter_file);
            } else {
                adapter_file.notifyDataSetChanged();
            }
            // Only folders with a non-empty child list open a deeper level; leaf folders ignore
            // the tap and can only be checked.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PublicFileBean fileBean = showList.get(position);
                    List<PublicFileBean> list = fileBean.getChildren();
                    if (list != null) {
                        if (list.size() != 0) {
                            // Each deeper level is a new activity that gets the same moved list
                            // and the tapped folder as its current node.
                            Intent intent = new Intent(FileMoveActivity.this, FileMoveActivity.class);
                            intent.putExtra("data", lableMovebean);
                            intent.putExtra("current", fileBean);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    private void move() {
        // The selection check runs before the empty-list check, so a screen with no folders still
        // shows the prompt to choose a folder.
        isMoveSelect = false;
        for (PublicFileBean bean : showList) {
            if (bean.isMoveSelect()) {
                isMoveSelect = true;
            }
        }
        if (!isMoveSelect) {
            ToastUtils.showShort(this, "请选择要移动的文件夹!");
            return;
        }
        if (showList.size() == 0) {
            return;
        }
        if (lableMovebean == null) {
            return;
        }
        if (lableMovebean.getList() == null) {
            return;
        }
        List<PublicFileBean> mBean = lableMovebean.getList();
        // The stored tree is loaded separately from the beans passed in through the intent, so
        // matches inside it are found by id rather than by object identity.
        NativeLableData object = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        if (object != null) {
            List<PublicFileBean> mList = object.getData();
            if (mList.size() != 0) {
                // Each moved entry is searched for at every depth of the stored tree and flagged
                // useless where found.
                for (PublicFileBean bean : mBean) {
                    itoreDelete(mList, bean);
                }
            }
            object.setData(mList);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, object);
        }

        // Only the checked folder receives the moved entries; a folder with no child list gets a
        // new list holding them.
        for (PublicFileBean bean : showList) {
            if (bean.isMoveSelect()) {
                if (bean.getChildren() != null) {
                    bean.getChildren().addAll(mBean);
                } else {
                    List<PublicFileBean> list = new ArrayList<>();
                    list.addAll(mBean);
                    bean.setChildren(list);
                }
            }
        }
        // The current node's children are rebuilt as folders first and then the other entries, so
        // their original interleaving is not kept.
        List<PublicFileBean> selectList = currentPublicFileBean.getChildren();
        if (selectList != null) {
            selectList.clear();
            selectList.addAll(showList);
            selectList.addAll(otherList);
        }
        // Persistence happens before FileActivity is opened.
        saveData(currentPublicFileBean);
        startActivity(new Intent(this, FileActivity.class));
    }

    private void saveData(PublicFileBean bean) {
        // For a current node whose id is "-100", its child list replaces the stored data entirely;
        // any other node is merged into the stored tree by id.
        if (bean.getId().equals("-100")) {
            NativeLableData object = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
            if (object == null || object.getData() == null || bean.getChildren() == null) {
                return;
            }
            if (lableMovebean == null) {
                return;
            }
            if (lableMovebean.getList() == null) {
                return;
            }
            List<PublicFileBean> data_1 = bean.getChildren();
            List<PublicFileBean> data_2 = lableMovebean.getList();
            // Entries at any depth whose id matches an entry in the moved list are flagged useless,
            // apart from the moved bean objects themselves.
            for (PublicFileBean childBean_2 : data_2) {
                itoreDelete(data_1, childBean_2);
            }
            object.setData(data_1);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, object);
        } else {
            NativeLableData object = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
            if (object == null || object.getData() == null) {
                return;
            }
            // Here the stored list is edited in place, which is why the same object is written
            // back below without setData.
            List<PublicFileBean> data_1 = object.getData();
            List<PublicFileBean> data_2 = bean.getChildren();
            List<PublicFileBean> data_3 = lableMovebean.getList();
            for (PublicFileBean childBean_2 : data_3) {
                itoreDelete(data_2, childBean_2);
            }
            // Copies the node's updated children onto the stored entry with the same id.
            itoreAdd(data_1, bean);
            SPManager.getInstance(context).setObject(context, Constant.NativeLableSpName, object);
        }
    }

    /**
     * This searches every level and flags all matches, not just the first, except the bean object
     * itself. A bean with an empty id is ignored.
     */
    private void itoreDelete(List<PublicFileBean> mList, PublicFileBean bean) {
        if (mList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(bean.getId())) {
            return;
        }
        for (PublicFileBean file_lable : mList) {
            if (file_lable != bean && file_lable.getId().equals(bean.getId())) {
                file_lable.setUseless(true);
            }
            if (file_lable.getChildren() != null) {
                itoreDelete(file_lable.getChildren(), bean);
            }
        }
    }

    /**
     * Finds entries at any depth whose id equals bean's id and replaces their child list with
     * bean's children; an empty list or a bean without an id does nothing.
     */
    private void itoreAdd(List<PublicFileBean> mList, PublicFileBean bean) {
        if (mList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(bean.getId())) {
            return;
        }
        for (PublicFileBean file_lable : mList) {
            if (file_lable.getId().equals(bean.getId())) {
                List<PublicFileBean> list = file_lable.getChildren();
                // An entry with no child list, or a bean with none, is skipped, so a null list is
                // never filled in.
                if (list != null && bean.getChildren() != null) {
                    list.clear();
                    file_lable.getChildren().addAll(bean.getChildren());
                }
            }
            // Recursion follows the entry's children after any replacement, so it also walks the
            // list just copied in.
            if (file_lable.getChildren() != null) {
                itoreAdd(file_lable.getChildren(), bean);
            }
        }
    }
}

/*
 * Shows every stored DXF related position in a selectable list, where the user can add positions,
 * delete the selected ones, or send the selected IDs back to the calling screen. inflateView loads
 * all rows from DxfRelatedPositionDao into dxfPositions and builds a new adapter. Selection is a
 * flag on each row object: item clicks toggle it, and both use() and delete() scan it. After any
 * deletion, or when the add screen returns, inflateView runs again and the list is reloaded from
 * the DAO.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.DxfRelatedPositionAdapter;
import com.fentevel.app.bean.DB_DxfRelated;
import com.fentevel.app.bean.DB_DxfRelatedPosition;
import com.fentevel.app.bean.DxfPointIDBean;
import com.fentevel.app.core.db.DxfRelatedPositionDao;
import com.fentevel.app.custom_view.my_dg.DeleteCommonDialog;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.page_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dxf图纸 - 关联点位置管理.
 */
public class Activity_DxfRelationPositionManage extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.no_content)
    LinearLayout llNoContent;

    /**
     * Rows loaded by inflateView. Their select flags are the only selection state, and both use()
     * and delete() read them. Stays null until inflateView runs, or if findAll returns null.
     */
    private List<DB_DxfRelatedPosition> dxfPositions;
    private DB_DxfRelated dxfRelated;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The left title button closes the screen and the right button applies the current selection.
     */
    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                use();
            }
        });
    }

    /**
     * Collects the IDs of flagged rows in list order and returns them to the caller under the
     * "dxfPointIDBean" extra with result code 102. For example, rows with ids 4, 7 and 9 where 4
     * and 9 are selected give [4, 9]. It returns silently if nothing is loaded and shows a toast
     * if nothing is selected.
     */
    private void use() {
        if (dxfPositions == null || dxfPositions.size() == 0) {
            return;
        }

        DxfPointIDBean bean = new DxfPointIDBean();
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < dxfPositions.size(); i++) {
            DB_DxfRelatedPosition dxfPosition = dxfPositions.get(i);
            if (dxfPosition.isSelect()) {
                ids.add(dxfPosition.getId());
            }
        }

        if (ids.size() == 0) {
            ToastUtil.showToastTextShort(this, "请选择要应用的关联点！");
            return;
        }

        bean.setIds(ids);
        Intent intent = new Intent();
        intent.putExtra("dxfPointIDBean", bean);
        setResult(102, intent);
        finish();
    }

    @Override
    protected void initView() {

        inflateView();
    }

    /**
     * Runs from initView, after a single-row or bulk delete, and on a successful add result. Each
     * call replaces the adapter and both listeners. If findAll returns null, the previous adapter
     * and visibility are left unchanged.
     */
    private void inflateView() {
        dxfPositions = DxfRelatedPositionDao.getInstance().findAll();

        if (dxfPositions == null) {
            return;
        }
        DxfRelatedPositionAdapter adapter = new DxfRelatedPositionAdapter(Activity_DxfRelationPositionManage.this, dxfPositions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores positions outside the loaded list.
                if (position < dxfPositions.size()) {
                    boolean select = dxfPositions.get(position).isSelect();
                    // Flips the row's flag in place, and notifyDataSetChanged redraws the rows so
                    // the new state shows.
                    dxfPositions.get(position).setSelect(!select);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setDeleteListener(new DxfRelatedPositionAdapter.OnPositionDeleteListener() {
            @Override
            public void onDelete(DB_DxfRelatedPosition dxfPosition) {
                // A per-row delete from the adapter removes the row at once, with no confirmation
                // dialog, and then reloads the list.
                DxfRelatedPositionDao.getInstance().delete(dxfPosition);
                inflateView();
            }
        });

        // When there are no rows, the placeholder replaces the list.
        if (dxfPositions.size() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llNoContent.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_add, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 100 is the one onActivityResult checks before it reloads.
            case R.id.tv_add:
                Intent jumpIntentEdit = new Intent(Activity_DxfRelationPositionManage.this, Activity_DxfRelationPositionAdd.class);
                startActivityForResult(jumpIntentEdit, 100);
                break;
            case R.id.tv_delete:
                delete();
                break;
            default:
                break;
        }
    }

    /**
     * Builds selectPositionList only to check that something is selected. On confirm, it walks
     * dxfPositions again and deletes every flagged row, then reloads, so the list shown afterward
     * has no selections.
     */
    private void delete() {
        if (dxfPositions == null || dxfPositions.size() == 0) {
            return;
        }

        List<DB_DxfRelatedPosition> selectPositionList = new ArrayList<>();
        for (DB_DxfRelatedPosition dxfPosition : dxfPositions) {
            if (dxfPosition.isSelect()) {
                selectPositionList.add(dxfPosition);
            }
        }

        if (selectPositionList.size() == 0) {
            ToastUtil.showToastTextShort(this, "请选择要删除的关联点!");
            return;
        }

        DeleteCommonDialog dialog = new DeleteCommonDialog(Activity_DxfRelationPositionManage.this, "您确定删除当前关联点吗？删除后不可恢复！");
        dialog.setConfirmListener(new DeleteCommonDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                for (DB_DxfRelatedPosition dxfPosition : dxfPositions) {
                    if (dxfPosition.isSelect()) {
                        DxfRelatedPositionDao.getInstance().delete(dxfPosition);
                    }
                }

                inflateView();
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxfrelation_position_manage;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Reloads only when the add screen was opened with request 100, returned result code
            // 100 and sent back a non-null Intent.
            if (requestCode == 100 && resultCode == 100) {
                inflateView();
            }
        }
    }
}

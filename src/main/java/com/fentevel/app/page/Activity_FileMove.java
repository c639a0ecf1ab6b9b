/*
 * Builds one tree node per top-level label and hands them to a FolderSelectAdapter. The title
 * bar's right button runs move, which reads the checked nodes back from the adapter and returns
 * the first one.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.multilevel.treelist.Node;
import com.fentevel.app.R;
import com.fentevel.app.adapter.FolderSelectAdapter;
import com.fentevel.app.boundarycity.BoundaryCityPresenter;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.page_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a folder from the top-level labels. The chosen node's id is returned as
 * "parentId", with its getName() value as "title", under result 100.
 */
public class Activity_FileMove extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private FolderSelectAdapter adapter;
    /**
     * Holds the checked nodes found by the latest move call.
     */
    ArrayList<Node> allSelectList = new ArrayList<>();

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                move();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    protected void initView() {
        loadData();
    }

    private void move() {
        // The adapter exists only after setView had at least one label. Until then the button does
        // nothing.
        if (adapter == null) {
            return;
        }
        allSelectList.clear();
        List<Node> checkedNodes = adapter.getAllNodes();
        if (checkedNodes.size() != 0) {
            for (int i = 0; i < checkedNodes.size(); i++) {
                Node node = checkedNodes.get(i);
                // Only nodes whose isChecked() is true are collected. allSelectList is cleared on each
                // press, so only the current selection decides the result.
                if (node.isChecked()) {
                    allSelectList.add(node);
                }
            }
        }
        // When several nodes are checked, the first in getAllNodes order wins. With none checked,
        // or an empty id, the screen stays open.
        if (allSelectList.size() != 0) {
            Node node = allSelectList.get(0);
            // The cast holds because setView builds each Node with the label's id string.
            String id = (String) node.getId();
            String title = node.getName();
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent();
                intent.putExtra("parentId", id);
                intent.putExtra("title", title);
                setResult(100, intent);
                finish();
            }
        }
    }


    private void loadData() {
        // Runs once, from initView.
        List<DB_Lable> topLevelLabels = DB_LableHandle.getInstance().getTopLevelLabels();
        setView(topLevelLabels);
    }


    private void setView(List<DB_Lable> labels) {
        // An empty list creates no adapter, so move returns at once.
        if (labels.size() != 0) {
            List<Node> nodes = new ArrayList<>();
            for (DB_Lable item : labels) {
                // Each node carries the label id, its parent id, the title ("" when empty or null)
                // and the label itself. Inserting at index 0 turns labels A, B, C into nodes C, B,
                // A.
                Node node = new Node(item.getLableId()
                        , item.getParentId()
                        , TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle()
                        , item);
                nodes.add(0, node);//存入的是反的，需要反过去
            }
            if (adapter == null) {
                adapter = new FolderSelectAdapter(listview, this, nodes, 1, -1, -1);
                listview.setAdapter(adapter);
            } else {
                // When an adapter already exists, the new nodes are added to it rather than
                // replacing its data.
                adapter.addData(nodes);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BoundaryCityPresenter createPresenter() {
        // The presenter is created with no view attached.
        return new BoundaryCityPresenter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_move;
    }
}

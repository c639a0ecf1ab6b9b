/*
 * Lets the user tick regions in a tree that loads level by level, then returns the chosen cities
 * to the caller. initView fetches the top level with parent id 0, and each response is turned into
 * tree nodes. Tapping a level-0 or level-1 node that has no children yet fetches its children by
 * id; they are then added and expanded at the tapped position. The right title-bar button walks
 * the checked nodes down from the roots and collects the City objects at the deepest checked
 * level. It returns them wrapped in an AreaSelectBound with a result code from Global and closes
 * the page; if nothing is collected, the page stays open.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.fentevel.app.R;
import com.fentevel.app.adapter.OfflineMapAreaSelectAdapter;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.AreaSelectBound;
import com.fentevel.app.bean.AreaSelectResponse;
import com.fentevel.app.bean.City;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.offline_area_select.OfflineMapAreaSelectPresenter;
import com.fentevel.app.mvp.offline_area_select.OfflineMapAreaSelectView;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图下载区域选择
 */
public class OfflineMapAreaSelectActivity extends BaseActivity<OfflineMapAreaSelectPresenter> implements OfflineMapAreaSelectView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Both lists are rebuilt from scratch on every right-button tap.
     */
    ArrayList<Node> allCheckedList = new ArrayList<>();
    ArrayList<City> checkedList = new ArrayList<>();

    private OfflineMapAreaSelectAdapter mAdapter;
    /**
     * Position of the last tapped node that asked for children; the next response expands the row
     * at this position.
     */
    int clickPosition;

    @Override
    protected OfflineMapAreaSelectPresenter createPresenter() {
        return new OfflineMapAreaSelectPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                //获取选中的区域
                if (mAdapter != null) {
                    checkedList.clear();
                    allCheckedList.clear();
                    List<Node> allNodes = mAdapter.getAllNodes();

                    //所有选中的Node

                    if (allNodes.size() != 0) {
                        // First pass collects every checked node at any level.
                        for (int i = 0; i < allNodes.size(); i++) {
                            Node node = allNodes.get(i);
                            if (node.isChecked()) {
                                allCheckedList.add(node);
                            }
                        }
                    }


                    //根据选中的Node筛选出City
                    //同一级的数据集合
                    ArrayList<Node> levelList = new ArrayList<>();
                    //获取一级
                    if (allCheckedList.size() != 0) {

                        // Only checked roots start the walk, so a checked child under an unchecked
                        // root is never collected.
                        for (int i = 0; i < allCheckedList.size(); i++) {
                            Node node = allCheckedList.get(i);

                            //判断是否是一级
                            if (node.isRoot()) {
                                levelList.add(node);
                            }
                        }
                    }
                    //循环一级
                    if (levelList.size() != 0) {
                        for (int i = 0; i < levelList.size(); i++) {
                            Node node1 = levelList.get(i);
                            List<Node> children1 = node1.getChildren();
                            if (children1.size() != 0) {

                                // A root with children contributes only through its checked
                                // children. A checked child that has children contributes its
                                // checked grandchildren, and a checked child with none contributes
                                // itself. Example: if root A and its child B are checked, and B's
                                // children C is checked and D is not, only C is added; if B had no
                                // loaded children, B itself would be added.
                                for (int j = 0; j < children1.size(); j++) {
                                    Node node2 = children1.get(j);
                                    if (node2.isChecked()) {
                                        List<Node> children2 = node2.getChildren();
                                        if (children2.size() != 0) {
                                            for (int k = 0; k < children2.size(); k++) {
                                                Node node3 = children2.get(k);
                                                if (node3.isChecked()) {
                                                    // Each node's bean is the City it was built from in
                                                    // onGetAreaSuccess, so the cast holds.
                                                    City bean = (City) node3.bean;
                                                    checkedList.add(bean);
                                                }
                                            }
                                        } else {
                                            City bean = (City) node2.bean;
                                            checkedList.add(bean);
                                        }
                                    }
                                }

                            } else {

                                // A checked root whose children were never loaded is returned as a
                                // city itself.
                                City bean = (City) node1.bean;
                                checkedList.add(bean);
                            }

                        }
                    }

                    // If nothing was collected, no result is set and the page stays open.
                    if (checkedList.size() != 0) {
                        //区域选择
                        AreaSelectBound bound = new AreaSelectBound();
                        bound.setData(checkedList);

                        Intent intent = new Intent();
                        intent.putExtra("area_select", bound);
                        setResult(Global.Result_Download_Area_Select_Activity, intent);
                        finish();
                    }

                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_map_area_select;
    }

    @Override
    protected void initView() {
        // Parent id 0 requests the top level.
        presenter.getDownloadArea(0);


    }

    @Override
    public void onGetAreaSuccess(AreaSelectResponse model) {
        // The data is used only when status is true and data is non-null; otherwise the server's
        // des text is toasted.
        if (model.isStatus() && model.getData() != null) {
            //获取数据成功
            //将其转变成node集合，请求第一级传递的parentId为0

            //绑定适配器
            List<Node> datas = new ArrayList<>();

            // Node ids are the city ids as strings, and parent_id links each node to its parent; a
            // later tap parses the id back to an int for the request.
            List<City> data = model.getData().getData();
            for (City city : data) {
                int id = city.getId();
                int parent_id = city.getParent_id();
                String name = city.getName();
                datas.add(new Node("" + id, "" + parent_id, name, city));
            }


            // The first response builds the adapter. Later responses hold the children of the
            // tapped node, which are appended and then expanded at clickPosition.
            if (mAdapter == null) {
                mAdapter = new OfflineMapAreaSelectAdapter(listview, this, datas, 0, R.drawable.down_arrow3,
                        R.drawable.right_arrow);
                listview.setAdapter(mAdapter);
            } else {
                mAdapter.addData(datas);
                mAdapter.expandOrCollapse(clickPosition);
                mAdapter.notifyDataSetChanged();
            }


            //设置监听
            mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {

                    // Only nodes at levels 0 and 1 can load children, so a level-2 node never
                    // triggers a request. A node that already has children makes no request.
                    if (node.getLevel() < 2) {

                        clickPosition = position;
                        List<Node> children = node.getChildren();
                        String id = (String) node.getId();
                        if (children.size() == 0) {
                            presenter.getDownloadArea(Integer.parseInt(id));
                        }
                    }

                }
            });


        } else {
            //获取数据失败
            ToastUtils.showShort(getApplicationContext(), model.getDes());
        }
    }

    private void test() {
    }
}

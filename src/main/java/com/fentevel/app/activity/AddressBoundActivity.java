/*
 * Lets the user pick regions from a tree that is loaded level by level from the server, then hands
 * the chosen regions back. initView reads the mode from the "type" extra and requests the first
 * level. Each response in onGetAreaSuccess becomes tree nodes: the first one creates the adapter,
 * and later ones are appended and the tapped row expanded. Tapping a node at level 0 or 1 that has
 * no children yet requests its children, and clickPosition carries that row into the next
 * response. The right title button collects the checked regions and either draws their outlines
 * and returns their names (download mode) or broadcasts them.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_AddressBound;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.AreaSelectBound;
import com.fentevel.app.bean.AreaSelectResponse;
import com.fentevel.app.bean.City;
import com.fentevel.app.engine.OfflineMapHelper;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.address_bound.AddressBoundPresenter;
import com.fentevel.app.mvp.address_bound.AddressBoundView;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * 地址边界选择activity
 */
public class AddressBoundActivity extends BaseActivity<AddressBoundPresenter> implements AddressBoundView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    private Adapter_AddressBound mAdapter;
    /**
     * Scratch lists rebuilt on each right-title tap: every checked node, and the City beans
     * finally selected.
     */
    ArrayList<Node> allCheckedList = new ArrayList<>();
    ArrayList<City> checkedList = new ArrayList<>();
    /**
     * Mode from the launching intent; "download" shows the confirm title and changes how the
     * selection is handed back.
     */
    private String type;

    /**
     * Adapter position of the last tapped node, read when its children arrive so that row is
     * expanded.
     */
    int clickPosition;

    @BindView(R.id.loadView)
    LoadingView loadingView;


    @Override
    protected AddressBoundPresenter createPresenter() {
        return new AddressBoundPresenter(this);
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
                // Does nothing until the first response has created the adapter.
                if (mAdapter != null) {
                    checkedList.clear();
                    allCheckedList.clear();
                    List<Node> allNodes = mAdapter.getAllNodes();
                    if (allNodes.size() != 0) {
                        for (int i = 0; i < allNodes.size(); i++) {
                            Node node = allNodes.get(i);
                            if (node.isChecked()) {
                                allCheckedList.add(node);
                            }
                        }
                    }

                    // Selection walks down from checked roots only, at most three levels deep. A
                    // checked node without children is taken as is, while a checked node with
                    // children contributes only its checked children. E.g. checked root A with
                    // checked child B, whose checked children are C and D, gives [C, D]; a checked
                    // root whose loaded children are all unchecked gives nothing.
                    ArrayList<Node> list = new ArrayList<>();
                    if (allCheckedList.size() != 0) {
                        for (int i = 0; i < allCheckedList.size(); i++) {
                            Node node = allCheckedList.get(i);
                            if (node.isRoot()) {
                                list.add(node);
                            }
                        }
                    }
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            Node node = list.get(i);
                            List<Node> children = node.getChildren();
                            if (children.size() != 0) {
                                for (int j = 0; j < children.size(); j++) {
                                    Node node1 = children.get(j);
                                    if (node1.isChecked()) {
                                        List<Node> children1 = node1.getChildren();
                                        if (children1.size() != 0) {
                                            for (int k = 0; k < children1.size(); k++) {
                                                Node node2 = children1.get(k);
                                                if (node2.isChecked()) {
                                                    City bean = (City) node2.bean;
                                                    checkedList.add(bean);
                                                }
                                            }
                                        } else {
                                            City bean = (City) node1.bean;
                                            checkedList.add(bean);
                                        }
                                    }
                                }
                            } else {
                                City bean = (City) node.bean;
                                checkedList.add(bean);
                            }
                        }
                    }
                    // With nothing selected, the screen stays open and nothing is sent.
                    if (checkedList.size() != 0) {
                        AreaSelectBound data = new AreaSelectBound();
                        data.setData(checkedList);
                        if (!TextUtils.isEmpty(type) && type.equals("download")) {
                            String s = "";
                            List<City> cities = data.getData();
                            if (cities != null && cities.size() != 0) {
                                for (int i = 0; i < cities.size(); i++) {
                                    City city = cities.get(i);
                                    // Names are joined with "、" and no trailing separator, so A
                                    // and B give "A、B".
                                    if (i == cities.size() - 1) {
                                        s = s + city.getName();
                                    } else {
                                        s = s + city.getName() + "、";
                                    }
                                    List<List<City.CoordinatesBean>> coordinates = city.getCoordinates();
                                    if (coordinates != null && coordinates.size() != 0) {
                                        // Each coordinate ring becomes one drawn area on the
                                        // shared map, and empty rings are skipped. lat and lng
                                        // arrive as strings, so a non-numeric value throws
                                        // NumberFormatException.
                                        for (List<City.CoordinatesBean> list1 : coordinates) {
                                            ArrayList<GeoPoint> list2 = new ArrayList<>();
                                            for (City.CoordinatesBean coordinatesBean : list1) {
                                                double lat = Double.parseDouble(coordinatesBean.getLat());
                                                double lng = Double.parseDouble(coordinatesBean.getLng());
                                                list2.add(new GeoPoint(lat, lng));
                                            }
                                            if (list2.size() != 0) {
                                                OfflineMapHelper.getInstance().drawAreaSelectActivity(Global.osmMapView, list2);


                                            }
                                        }

                                    }
                                }
                            }
                            Intent intent = new Intent();
                            intent.putExtra("area", s);
                            // The caller receives result code 100 with the joined names under
                            // "area".
                            setResult(100, intent);
                            finish();
                            return;
                        }


                        // Outside download mode, the whole AreaSelectBound is broadcast instead of
                        // returned as a result.
                        SendBroadcastHelper.sendBCAddressBound(AddressBoundActivity.this, data);
                        finish();
                        return;
                    }


                }

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("download")) {
            titleBar.setRightTitle("确定");
        }

        // Requests the first level with "0","0"; later child requests pass the tapped node's id
        // and an empty second argument.
        presenter.getAddressBound("0", "0");
    }


    private void test() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_bound;
    }

    @Override
    public void onGetAreaSuccess(AreaSelectResponse areaSelectResponse) {

        // The loading view is hidden on any response, whether it succeeded or not.
        loadingView.setVisibility(View.GONE);
        if (areaSelectResponse.isStatus() && areaSelectResponse.getData() != null) {

            List<City> data = areaSelectResponse.getData().getList();
            List<Node> list = new ArrayList<>();
            // Each City becomes a Node keyed by its id and parent id as strings. The City is kept
            // as the node's bean so the selection walk can cast it back.
            for (City area : data) {
                int id = area.getId();
                int parent_id = area.getParent_id();
                String name = area.getName();
                list.add(new Node("" + id, "" + parent_id, name, area));
            }
            // The first response fills an empty tree. Later responses hold the tapped node's
            // children, so they are appended to the existing adapter and expanded at
            // clickPosition.
            if (mAdapter == null) {
                mAdapter = new Adapter_AddressBound(listview, this, list, 0, R.drawable.down_arrow3, R.drawable.right_arrow);
                listview.setAdapter(mAdapter);
            } else {
                mAdapter.addData(list);
                mAdapter.expandOrCollapse(clickPosition);
                mAdapter.notifyDataSetChanged();
            }
            // The listener is replaced on every response with the same behaviour.
            mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // A node is fetched only if it is below level 2 and has no children yet, so a
                    // node whose children are loaded is not requested again.
                    if (node.getLevel()<2) {
                        clickPosition = position;
                        List<Node> children = node.getChildren();
                        String nid = (String) node.getId();
                        if (children.size() == 0) {
                            presenter.getAddressBound(nid, "");

                        }
                    }
                }
            });
        } else {
            // On failure, the server's description is shown and the tree is left unchanged.
            ToastUtils.showShort(getApplicationContext(), areaSelectResponse.getDes());
        }

    }
}

/*
 * Shows a region tree that loads one level at a time, lets the user check regions, and hands the
 * checked ones back to the app. initView asks the presenter for the top level, and each tapped
 * province or city asks for its children; every result comes back through onGetBoundResult. The
 * title bar's right button collects the checked regions. Without the "download" type it broadcasts
 * them and closes. With "download" it requests boundary details for each region, and
 * onGetBoundPointsResult draws their outlines on AppState.mapView and returns the joined names as
 * result code 100.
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
import com.mingle.widget.LoadingView;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.fentevel.app.R;
import com.fentevel.app.adapter.BoundaryTreeAdapter;
import com.fentevel.app.bean.AreaChooseBound;
import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.BoundaryCitySimpleResp;
import com.fentevel.app.bean.BoundaryDetailCity;
import com.fentevel.app.bean.BoundarySimpleCity;
import com.fentevel.app.boundarycity.BoundaryCityPresenter;
import com.fentevel.app.boundarycity.BoundaryCityView;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.map.marker.RouteDrawer;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class Activity_Boundary extends BaseActivity<BoundaryCityPresenter> implements BoundaryCityView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.loadView)
    LoadingView loadingView;
    private BoundaryTreeAdapter adapter_Boundary;
    /**
     * Rebuilt from scratch on each right click with every checked node the adapter holds, at any
     * level.
     */
    ArrayList<Node> allSelectCityList = new ArrayList<>();
    /**
     * Set in the tree click handler just before a child request, and passed to
     * adapter_Boundary.expandOrCollapse when that request's result arrives.
     */
    int clickPosition;//点击位置
    /**
     * Read once from the intent extra "type"; the value "download" switches the right click from
     * broadcasting to loading boundary details.
     */
    private String type;
    /**
     * The regions that get sent or loaded; cleared at the start of each right click so earlier
     * selections do not pile up.
     */
    ArrayList<BoundarySimpleCity> selectCityList = new ArrayList<>();
    /**
     * Names of the selected regions joined by "、", rebuilt only in download mode and returned
     * under the "area" extra.
     */
    String area = "";

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // The adapter stays null until the first successful onGetBoundResult, so a right
                // click before that does nothing.
                if (adapter_Boundary != null) {
                    selectCityList.clear();
                    allSelectCityList.clear();
                    //全部数据
                    List<Node> allNodes = adapter_Boundary.getAllNodes();
                    //所有选定的数据
                    if (allNodes.size() != 0) {
                        for (int i = 0; i < allNodes.size(); i++) {
                            Node node = allNodes.get(i);
                            if (node.isChecked()) {
                                allSelectCityList.add(node);
                            }
                        }
                    }

                    //省级数据
                    ArrayList<Node> provinceList = new ArrayList<>();
                    // Only checked roots are kept, so the walk below never reaches a checked city
                    // or area whose province is unchecked.
                    if (allSelectCityList.size() != 0) {
                        for (int i = 0; i < allSelectCityList.size(); i++) {
                            Node node = allSelectCityList.get(i);
                            if (node.isRoot()) {
                                provinceList.add(node);
                            }
                        }
                    }

                    //市级数据
                    if (provinceList.size() != 0) {
                        // Walks at most three levels down from each node in provinceList. A node
                        // whose getChildren() list is empty is added itself; otherwise only its
                        // children passing isChecked() are looked at, and the same again one level further down.
                        for (int i = 0; i < provinceList.size(); i++) {
                            Node province = provinceList.get(i);
                            List<Node> cities = province.getChildren();
                            // For example, a checked province whose children were never loaded has
                            // an empty list and is added whole. A checked city with checked areas
                            // X and Y adds X and Y but not the city itself.
                            if (cities.size() != 0) {
                                Node city;
                                for (int j = 0; j < cities.size(); j++) {
                                    city = cities.get(j);
                                    if (city.isChecked()) {
                                        List<Node> areas = city.getChildren();
                                        if (areas.size() != 0) {
                                            Node area;
                                            for (int k = 0; k < areas.size(); k++) {
                                                area = areas.get(k);
                                                if (area.isChecked()) {
                                                    BoundarySimpleCity cityInfo = (BoundarySimpleCity) area.bean;
                                                    selectCityList.add(cityInfo);
                                                }
                                            }
                                        } else {
                                            BoundarySimpleCity cityInfo = (BoundarySimpleCity) city.bean;
                                            selectCityList.add(cityInfo);
                                        }
                                    }
                                }
                            } else {
                                BoundarySimpleCity cityInfo = (BoundarySimpleCity) province.bean;
                                selectCityList.add(cityInfo);
                            }
                        }

                    }

                    // With nothing checked, no broadcast is sent and the screen stays open.
                    if (selectCityList.size() != 0) {
                        AreaChooseBound areaChooseBound = new AreaChooseBound();
                        areaChooseBound.setData(selectCityList);
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("download")) {
                                List<BoundarySimpleCity> data = areaChooseBound.getData();
                                area = "";
                                if (data != null && data.size() != 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        BoundarySimpleCity cityBean = data.get(i);
                                        // The last name gets no separator, so names A, B, C become
                                        // "A、B、C".
                                        if (i == data.size() - 1) {
                                            area = area + cityBean.getName();
                                        } else {
                                            area = area + cityBean.getName() + "、";
                                        }
                                        // Sends one detail request per selected region; each reply
                                        // arrives separately in onGetBoundPointsResult.
                                        presenter.loadBoundaryDetail(cityBean.getId());
                                    }
                                }
                                // Skips the broadcast and finish below; in download mode the
                                // screen closes from onGetBoundPointsResult instead.
                                return;
                            }
                        }
                        // In normal mode, every collected region goes out in one broadcast before
                        // the screen closes.
                        BroadcastSender.sendAreaSelectBroadcast(Activity_Boundary.this, areaChooseBound);
                        finish();
                    }
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_bound;
    }

    @Override
    protected void setImmersionBarColor() {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BoundaryCityPresenter createPresenter() {
        return new BoundaryCityPresenter(this);
    }

    @Override
    protected void initView() {
        // The screen's mode is fixed here, before the loadChildCities("0") call below requests the
        // top level of the tree.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("download")) {
                titleBar.setRightTitle("确定");
            }
        }
        //加载省级数据
        presenter.loadChildCities("0");
    }

    /**
     * Serves both the top-level load and every child load. The first call creates the adapter;
     * later calls pass the new nodes to addData and the click position to expandOrCollapse.
     */
    @Override
    public void onGetBoundResult(BoundaryCitySimpleResp resp) {
        // The loading view is hidden on failure as well as on success.
        loadingView.setVisibility(View.GONE);
        if (resp.isStatus() && resp.getData() != null) {
            //获取子集数据
            List<Node> nodes = new ArrayList<>();
            List<BoundarySimpleCity> data = resp.getData();
            // Each region becomes a Node keyed by its id and parent id, which lets the adapter
            // attach it under the matching parent.
            for (BoundarySimpleCity city : data) {
                int id = city.getId();
                int parent_id = city.getParent_id();
                String name = city.getName();
                // Ids become strings here, and the click handler casts getId() back to String for
                // loadChildCities.
                Node node = new Node("" + id, "" + parent_id, name, city);
                nodes.add(node);
            }
            if (adapter_Boundary == null) {
                // Expand level 0 with a down arrow and a right arrow as the expanded and collapsed
                // icons.
                adapter_Boundary = new BoundaryTreeAdapter(listview, Activity_Boundary.this,
                        nodes, 0, R.drawable.down_arrow3, R.drawable.right_arrow);
                listview.setAdapter(adapter_Boundary);
            } else {
                // A child level is merged into the existing tree, and the node stored in
                // clickPosition is expanded to show it.
                adapter_Boundary.addData(nodes);
                adapter_Boundary.expandOrCollapse(clickPosition);
                adapter_Boundary.notifyDataSetChanged();
            }
            // The listener is replaced on every successful result, not only when the adapter is
            // created.
            adapter_Boundary.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // 层级小于2的节点才加载子级
                    if (node.getLevel() < 2) {
                        // Only levels 0 and 1 can request children, so areas (level 2) are leaves.
                        // clickPosition is still overwritten when the node's children are already
                        // loaded and no request is sent.
                        clickPosition = position;
                        List<Node> children = node.getChildren();
                        String nodeId = (String) node.getId();
                        // Children are requested only the first time a node is tapped; later taps
                        // expand or collapse what is already loaded.
                        if (children.size() == 0) {
                            presenter.loadChildCities(nodeId);
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToastTextLong(getApplicationContext(), resp.getDes());
        }
    }

    @Override
    public void onGetBoundPointsResult(BoundaryCityDetailResp resp) {
        // A failed or empty reply does nothing: no toast, no result, and the screen stays open.
        if (resp.isStatus() && resp.getRows() != null) {
            List<List<BoundaryDetailCity.CoordinatesListBean>> listSet = resp.getRows().getCoordinatesList();
            if (listSet != null && listSet.size() != 0) {
                for (List<BoundaryDetailCity.CoordinatesListBean> coordinatesListSet : listSet) {
                    ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                    for (BoundaryDetailCity.CoordinatesListBean coor : coordinatesListSet) {
                        // Coordinates arrive as strings; a value that is not numeric makes
                        // Double.parseDouble throw NumberFormatException.
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(coor.getLat()), Double.parseDouble(coor.getLng()));
                        geoPoints.add(geoPoint);
                    }
                    // Each coordinate list is drawn as its own line, so a region made of several
                    // rings gets several lines.
                    if (geoPoints.size() != 0) {
                        //在地图上绘制
                        RouteDrawer.getInstance().drawLine(AppState.mapView, geoPoints);
                    }
                }
            }
            // The first successful detail reply sets result code 100 with the joined names and
            // closes the screen.
            Intent intent = new Intent();
            intent.putExtra("area", area);
            setResult(100, intent);
            finish();
        }
    }
}

/*
 * Runs a driving route search as soon as the page is built. initView creates a RoutePlanSearch,
 * registers a result listener and requests a route between two fixed places in Beijing. Only the
 * driving callback has a body; it returns early when no route line came back, and otherwise reads
 * the first line and its first step. The search object is created in initView and destroyed in
 * onDestroy before the base class tears down. The title bar's left button closes the page.
 */
package com.fentevel.app.activity;

import android.Manifest;
import android.view.View;

import butterknife.BindView;

import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;

/**
 * 导航页面，百度驾车路线规划
 */
public class NavigationActivity extends BaseActivity {


    private static final String APP_FOLDER_NAME = "BNSDKSimpleNavigation";
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Created in initView and released in onDestroy. The null check there covers a destroy that
     * happens before initView has run.
     */
    private RoutePlanSearch routePlanSearch;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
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

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void initView() {

        // The listener is registered before drivingSearch is called, so the asynchronous result
        // has a receiver when it arrives.
        routePlanSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Covers the three empty outcomes: no result, no route list, or an empty route
                // list.
                if (result == null || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                    return;
                }
                DrivingRouteLine routeLine = result.getRouteLines().get(0);
                routeLine.getWayPoints();
                DrivingRouteLine.DrivingStep step = routeLine.getAllStep().get(0);
                step.getWayPoints();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        routePlanSearch.setOnGetRoutePlanResultListener(listener);

        // Start and end are given as a city plus a place name rather than coordinates, so the
        // search service resolves their locations.
        PlanNode start = PlanNode.withCityNameAndPlaceName("北京", "西二旗地铁站");
        PlanNode end = PlanNode.withCityNameAndPlaceName("北京", "百度科技园");
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(start).to(end));
    }

    @Override
    protected void onDestroy() {
        // The search object lives only as long as the page, so it is destroyed here before the
        // base class finishes.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }
}

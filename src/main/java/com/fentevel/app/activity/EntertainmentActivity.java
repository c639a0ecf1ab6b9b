/*
 * Shows an osmdroid map for one plate passed in the starting intent, with point overlays and zoom
 * buttons, and changes which groups of marks are visible as the zoom level changes. initView
 * prepares the map tiles and adds the plate's hierarchy points. addListener then shows the current
 * zoom and registers a zoom listener that keeps the label and the mark groups in step. The zoom
 * buttons change the map zoom and refresh the label. The Umeng calls in onResume and onPause
 * record the page session.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.YyPlateBean;
import com.fentevel.app.bean.YyPlatePointBean;
import com.fentevel.app.mvp.entertainment.EntertainmentEngine;
import com.fentevel.app.mvp.entertainment.EntertainmentMarkInstance;
import com.fentevel.app.mvp.entertainment.EntertainmentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

public class EntertainmentActivity extends BaseActivity {


    @BindView(R.id.map_view)
    MapView osmMapView;
    @BindView(R.id.rl_zoom_out)
    RelativeLayout rlZoomOut;
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;
    @BindView(R.id.rl_zoom_in)
    RelativeLayout rlZoomIn;


    @Override
    protected EntertainmentPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entertainment;
    }

    @Override
    protected void addListener() {

        // The zoom level is truncated to an integer for display, so 4.7 shows as 4.
        tvZoomLevel.setText(((int)osmMapView.getZoomLevelDouble())+"");
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                tvZoomLevel.setText(((int)osmMapView.getZoomLevelDouble())+"");
                // This check also truncates, so a level of 2.9 counts as 2 and shows only nation
                // marks. A level of 3.0 or more hides nation marks and shows city and capital
                // marks. Levels 0 and 1 hide all three groups, and any other value leaves the
                // marks as they were.
                int zoomLevel = (int) event.getZoomLevel();
                if (zoomLevel >= 3){
                    EntertainmentMarkInstance.hideNationMarks(osmMapView);
                    EntertainmentMarkInstance.showCityMarks(osmMapView);
                    EntertainmentMarkInstance.showCapitalMarks(osmMapView);
                }else if (zoomLevel == 2){
                    EntertainmentMarkInstance.hideCityMarks(osmMapView);
                    EntertainmentMarkInstance.hideCapitalMarks(osmMapView);
                    EntertainmentMarkInstance.showNationMarks(osmMapView);
                }else if (zoomLevel == 1||zoomLevel == 0){
                    EntertainmentMarkInstance.hideCityMarks(osmMapView);
                    EntertainmentMarkInstance.hideNationMarks(osmMapView);
                    EntertainmentMarkInstance.hideCapitalMarks(osmMapView);
                }


                return false;
            }
        });

    }


    @Override
    protected void initView() {

        // The intent must carry a YyPlateBean under "data", because both the tile setup and the
        // hierarchy lookup below use it.
        YyPlateBean data = (YyPlateBean) getIntent().getSerializableExtra("data");

        EntertainmentEngine.getInstance().init(osmMapView)
                .changeMapTile2Show(osmMapView,data);

        List<YyPlatePointBean> hierarchy = data.getHierarchy();

        EntertainmentMarkInstance.addAddressOverly(this,osmMapView,hierarchy);

    }


    @OnClick({R.id.rl_zoom_out, R.id.rl_zoom_in})
    public void onViewClicked(View view) {
        // Each case reads the zoom level back right after the controller call to refresh the
        // label.
        switch (view.getId()) {
            case R.id.rl_zoom_in:
                osmMapView.getController().zoomOut();
                tvZoomLevel.setText(((int)osmMapView.getZoomLevelDouble())+"");
                break;
            case R.id.rl_zoom_out:
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText(((int)osmMapView.getZoomLevelDouble())+"");

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

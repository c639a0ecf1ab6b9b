/*
 * Form for entering or editing a custom tile map source: name, tile URL template with subdomain
 * parameters, a second URL and parameter pair stored as the road fields, zoom range, tile size and
 * coordinate system. When the intent carries a "map" record, setView prefills the form and keeps
 * its id; otherwise the id stays 0. Pickers from PopupHelper write their choice straight into the
 * text views. save reads those texts back, builds a DB_MapDetail, passes it to
 * MapDetailDao.insertIfAbsent, broadcasts a custom-map refresh and finishes with result code 100.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.core.db.MapDetailDao;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.PopupHelper;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_HandCustomMap extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.rl_tile_size)
    RelativeLayout rlTileSize;

    @BindView(R.id.ll_change_level)
    LinearLayout llChangeLevel;

    @BindView(R.id.tv_level_min)
    TextView tvLevelMin;

    @BindView(R.id.tv_level_max)
    TextView tvLevelMax;

    @BindView(R.id.rl_map_min_level)
    RelativeLayout rlMapMinLevel;

    @BindView(R.id.rl_map_max_level)
    RelativeLayout rlMapMaxLevel;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_url)
    EditText etUrl;

    @BindView(R.id.et_param)
    EditText etParam;

    @BindView(R.id.tv_tile_size)
    TextView tvTileSize;

    @BindView(R.id.rl_location_system)
    RelativeLayout rlLocationSystem;

    @BindView(R.id.tv_system)
    TextView tvSystem;


    @BindView(R.id.et_net_param)
    EditText etNetParam;

    @BindView(R.id.et_net_url)
    EditText etNetUrl;

    /**
     * Id of the map being edited, kept as text. It is "0" for a new map; setView replaces it with
     * the passed record's id so that save writes the record under that same id.
     */
    private String mapid = "0";

    /**
     * Each picker row writes its chosen value into the given TextView, and save later reads the
     * displayed text, so these views act as the form state.
     */
    @OnClick({R.id.rl_tile_size, R.id.tv_sure, R.id.rl_map_min_level, R.id.rl_map_max_level, R.id.rl_location_system})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_map_min_level:
                PopupHelper.getInstance().showNumberPickerPopup(this, tvLevelMin);
                break;
            case R.id.rl_map_max_level:
                PopupHelper.getInstance().showNumberPickerPopup(this, tvLevelMax);
                break;
            case R.id.rl_tile_size:
                PopupHelper.getInstance().showTileSizePopup(this, tvTileSize);
                break;
            case R.id.rl_location_system:
                PopupHelper.getInstance().showSystemPopup(this, tvSystem);
                break;
            case R.id.tv_sure:
                save();
                break;
        }
    }

    /**
     * Only the name and tile URL are required; every other field is saved as typed, empty strings
     * included. Both zoom labels must hold integer text when save runs, because parseInt is
     * applied to them directly and throws NumberFormatException on empty or non-numeric text.
     */
    private void save() {
        String name = etName.getText().toString();
        String url = etUrl.getText().toString();
        String params = etParam.getText().toString();
        String system = tvSystem.getText().toString();
        String levelMin = tvLevelMin.getText().toString();
        String levelMax = tvLevelMax.getText().toString();
        String size = tvTileSize.getText().toString();
        String netParam = etNetParam.getText().toString();
        String netUrl = etNetUrl.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请输入地图名称");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast(this, "请输入瓦片地址");
            return;
        }

        DB_MapDetail map = new DB_MapDetail();
        map.setId(Integer.parseInt(mapid));
        map.setName(name);
        map.setUrltemplate(url);
        map.setSubdomains(params);
        map.setUrltemplateRoad(netUrl);
        map.setSubdomainsRoad(netParam);
        // Fixed values are written for every form-built record: type "5", a VIP count of 0, an
        // empty CDN key and a CDN status of 0.
        map.setType("5");
        map.setVipCount(0);
        map.setCdnKey("");
        map.setCdnStatus(0);

        // Display names map to projection codes: GCJ02 to EPSG:3857, WGS84 to EPSG:4326, and the
        // Baidu label to baidu. Any other text leaves the projection unset, and setView applies
        // the reverse mapping.
        if (system.equals("GCJ02")) {
            map.setProjection("EPSG:3857");
        } else if (system.equals("WGS84")) {
            map.setProjection("EPSG:4326");
        } else if (system.equals("百度")) {
            map.setProjection("baidu");
        }
        map.setMinzoom(Integer.parseInt(levelMin));
        map.setMaxzoom(Integer.parseInt(levelMax));

        // A tile URL containing ".png" also sets a map type tag; other URLs leave it unset.
        if (url.contains(".png")) {
            map.setMaptype("tengxun");
        }
        MapDetailDao.getInstance().insertIfAbsent(map);
        BroadcastSender.sendCustomMapsRefreshBroadcast(this);
        // Result code 100 tells the caller the map was saved. Leaving through the title bar's back
        // action finishes without setting it.
        setResult(100);
        finish();
    }

    /**
     * Null input leaves the form blank and mapid at "0". Empty URL and parameter values are
     * skipped so those fields keep their layout defaults.
     */
    private void setView(DB_MapDetail map) {
        if (map == null) return;
        mapid = map.getId() + "";
        String name = map.getName();
        etName.setText(name);
        String url = map.getUrltemplate();
        if (!TextUtils.isEmpty(url)) {
            etUrl.setText(url);
        }
        String param = map.getSubdomains();
        if (!TextUtils.isEmpty(param)) {
            etParam.setText(param);
        }

        String netUrl = map.getUrltemplateRoad();
        if (!TextUtils.isEmpty(netUrl)) {
            etNetUrl.setText(netUrl);
        }

        String netParam = map.getSubdomainsRoad();
        if (!TextUtils.isEmpty(netParam)) {
            etNetParam.setText(netParam);
        }
        // Tile size is always shown as 512; the record's own value is not read here.
        tvTileSize.setText("512");
        tvLevelMin.setText(map.getMinzoom() + "");
        tvLevelMax.setText(map.getMaxzoom() + "");
        String project = map.getProjection();
        // A projection other than the three known codes leaves the system label at its layout
        // value.
        if (!TextUtils.isEmpty(project) && project.equals("EPSG:3857")) {
            tvSystem.setText("GCJ02");
        } else if (!TextUtils.isEmpty(project) && project.equals("EPSG:4326")) {
            tvSystem.setText("WGS84");
        } else if (!TextUtils.isEmpty(project) && project.equals("baidu")) {
            tvSystem.setText("百度");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_custom_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        DB_MapDetail map = (DB_MapDetail) intent.getSerializableExtra("map");
        setView(map);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }
}

/*
 * Saves the annotations currently drawn on the shared map as one cloud label. The user enters a
 * title and description, picks a display level from a popup built in levelChoose, and toggles
 * visibility with the switch, which is mirrored into isShow. On save, saveLable validates the
 * input and builds a UserLabelPostBen from the map's screen center plus every marker, polyline and
 * polygon held by the LableHelper singleton. It then hands that object to the presenter, and the
 * server reply arrives in onUploadLableSuccess. initView must run before any click on the level
 * row, because the popup is created there.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bryant.selectorlibrary.DSelectorPopup;
import com.github.iielse.switchbutton.SwitchView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.SaveLabelResponseResult;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.engine.LableHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.save_lable.SaveLablePresenter;
import com.fentevel.app.mvp.save_lable.SaveLableView;
import com.fentevel.app.utils.ColorUtils;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class AddLableActivity extends BaseActivity<SaveLablePresenter> implements SaveLableView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.switch_view)
    SwitchView switchView;
    private DSelectorPopup dSelectorPopup;
    @BindView(R.id.rl_save_type)
    RelativeLayout rlSaveType;
    @BindView(R.id.rl_show_level)
    RelativeLayout rlShowLevel;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Visibility flag sent as the label's isShow: 1 when the switch is on, 0 when off; it stays 0
     * until the switch is toggled.
     */
    private int isShow = 0;
    /**
     * Level choices for the popup, filled once by levelChoose with 16 strings from "5层" to "20层".
     */
    ArrayList<String> list = new ArrayList<>();


    @Override
    protected SaveLablePresenter createPresenter() {
        return new SaveLablePresenter(this);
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
        // Each toggle sets the switch state explicitly and records it in isShow, so the value sent
        // on save follows the last toggle.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                isShow = 1;

            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                isShow = 0;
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
        levelChoose();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_lable;
    }

    /**
     * One handler for the three clickable views wired by the binding class; the save-type row only
     * shows a notice because cloud saving is the only option offered.
     */
    @OnClick({R.id.rl_save_type, R.id.rl_show_level, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_save_type:
                ToastUtils.showShort(this, "当前仅支持云保存!");
                break;
            case R.id.rl_show_level:
                // Relies on dSelectorPopup having been created in initView through levelChoose;
                // before that the field is null.
                dSelectorPopup.popOutShadow(switchView);
                break;
            case R.id.btn_save:
                saveLable();
                break;
        }
    }

    /**
     * Fills the level list, builds the picker popup, and shows the map's current zoom as the
     * starting level. The zoom is cast to int, so 16.7 shows as "16层". This starting value is not
     * taken from the list, so it can lie outside 5 to 20 if the map zoom does.
     */
    private void levelChoose() {
        for (int i = 5; i <= 20; i++) {
            list.add(i + "层");
        }
        dSelectorPopup = new DSelectorPopup(this, list);
        dSelectorPopup.build();
        dSelectorPopup.setButtonText("确定");
        tvLevel.setText((int) Global.osmMapView.getZoomLevelDouble() + "层");
        dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
            // The picked string, such as "12层", replaces the shown level, and saveLable later
            // parses it back into a number.
            @Override
            public void onSelectorClick(int index, String content) {
                ToastUtils.showShort(AddLableActivity.this, "" + index);
                tvLevel.setText(content);
                dSelectorPopup.dismissPopup();
            }
        });
    }

    /**
     * 描述保存标签的相关信息
     */
    private void saveLable() {
        String title = etTitle.getText().toString();
        String description = etDescription.getText().toString();


        // Checks run in this order: missing title, no drawn annotations, then not logged in. Each
        // one shows a notice or opens LoginActivity and returns before anything is built or
        // uploaded.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "请添加标题!");
            return;
        }
        if (LableHelper.getInstance().isEmptyDate()) {
            ToastUtils.showShort(this, "请添加标注!");
            return;
        }
        if (!UserUtils.islogin(this)){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        UserLabelPostBen userLabel;
        // The label is anchored at the current screen center of the shared map view, not at any
        // drawn feature.
        GeoPoint location = Tools.getScreenCenterLocation(Global.osmMapView);
        userLabel = new UserLabelPostBen();
        userLabel.setTitle(title);
        userLabel.setLat(location.getLatitude());
        userLabel.setLng(location.getLongitude());
        // Turns the shown level back into an int by stripping the unit, e.g. "12层" becomes 12; any
        // other text in tvLevel would make parseInt throw NumberFormatException.
        userLabel.setZindex(Integer.parseInt(tvLevel.getText().toString().replace("层", "")));
        userLabel.setDes(description);
        userLabel.setIsShow(isShow);
        userLabel.setMapid(Global.currentMapId);
        userLabel.setType(Global.labelType);
        userLabel.setUserId(UserUtils.getUserId(this));


        //获取标注的点
        setPointDate(userLabel);
        //获取标注的线
        setLineDate(userLabel);
        //获取标注的面
        setSufaceDate(userLabel);

        // The upload is asynchronous; its result comes back through onUploadLableSuccess.
        presenter.uploadLable(userLabel);
    }

    /**
     * 准备标注的点数据
     */
    private void setPointDate(UserLabelPostBen userLabel) {
        //准备标注的点数据
        ArrayList<UserLabelPostBen.Point> pointList = new ArrayList<>();
        pointList.clear();
        // Each marker's label text is read from the EditText inside its info window, so every
        // marker held by LableHelper needs an info window whose view contains et_label_content.
        ArrayList<Marker> list_point = LableHelper.getInstance().getPointList();
        for (int i = 0; i < list_point.size(); i++) {
            Marker marker = list_point.get(i);
            View view = marker.getInfoWindow().getView();
            EditText et_label_content = view.findViewById(R.id.et_label_content);
            String name = et_label_content.getText().toString();
            GeoPoint position = marker.getPosition();
            String snippet = marker.getSnippet();
            UserLabelPostBen.Point point = new UserLabelPostBen.Point();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            point.setLabel(name);
            point.setLat(position.getLatitude());
            point.setLng(position.getLongitude());
            // A missing snippet is sent as an empty string; the snippet carries the marker's icon
            // type.
            if (snippet == null||(TextUtils.isEmpty(snippet))) {
                snippet = "";
            }
            point.setLocationIconUrlType(snippet);

            pointList.add(point);
        }
        userLabel.setPoints(pointList);
    }

    /**
     * 准备标注的面数据
     */
    private void setSufaceDate(UserLabelPostBen userLabel) {
        //准备标注的面数据
        ArrayList<UserLabelPostBen.Suface> surfaceList = new ArrayList<>();
        surfaceList.clear();
        ArrayList<Polygon> list_polygon = LableHelper.getInstance().getPolygonList();
        for (int i = 0; i < list_polygon.size(); i++) {
            UserLabelPostBen.Suface suface = new UserLabelPostBen.Suface();
            ArrayList<UserLabelPostBen.SufaceBean> sufaceBeans = new ArrayList<>();

            // getActualPoints gives the polygon's vertices, and each is copied in order as a
            // lat/lng pair.
            List<GeoPoint> points = list_polygon.get(i).getActualPoints();


            Polygon polygon = list_polygon.get(i);
            // Alpha comes from the fill paint (0 to 255), while color and width come from the
            // outline paint. The width is truncated, so 4.8f is sent as 4, and the color becomes a
            // hex string through ColorUtils.
            int alpha = list_polygon.get(i).getFillPaint().getAlpha();
            int color = list_polygon.get(i).getOutlinePaint().getColor();
            float width = list_polygon.get(i).getOutlinePaint().getStrokeWidth();


            suface.setAlpha(alpha);
            suface.setLineColor(ColorUtils.toHexEncoding(color));
            suface.setLineWidth((int) width);

            View view = polygon.getInfoWindow().getView();
            EditText et_label_content = view.findViewById(R.id.et_label_content);
            String name = et_label_content.getText().toString();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            suface.setTitle(name);
            // The fill color is sent as a fixed white, whatever the polygon's fill paint holds.
            suface.setFaceClore("#ffffff");
            for (int j = 0; j < points.size(); j++) {
                GeoPoint geoPoint = points.get(j);
                UserLabelPostBen.SufaceBean sufaceBean = new UserLabelPostBen.SufaceBean();

                sufaceBean.setLat(geoPoint.getLatitude());
                sufaceBean.setLng(geoPoint.getLongitude());
                sufaceBeans.add(sufaceBean);
            }
            suface.setSufaceBean(sufaceBeans);

            surfaceList.add(suface);
        }
        userLabel.setSufaces(surfaceList);
    }

    /**
     * 准备标注的线数据
     */
    private void setLineDate(UserLabelPostBen userLabel) {
        //准备标注的线数据
        ArrayList<UserLabelPostBen.Line> lineList = new ArrayList<>();
        lineList.clear();
        ArrayList<Polyline> list_polyline = LableHelper.getInstance().getPolyLineList();
        for (int i = 0; i < list_polyline.size(); i++) {
            UserLabelPostBen.Line line = new UserLabelPostBen.Line();
            ArrayList<UserLabelPostBen.LineBean> lineBeans = new ArrayList<>();

            List<GeoPoint> points = list_polyline.get(i).getActualPoints();

            Polyline polyline = list_polyline.get(i);
            // Same conversion as for polygons, without alpha or fill: outline color to hex, width
            // truncated to int, title from the info window's EditText, then every actual point in
            // order.
            int color = list_polyline.get(i).getOutlinePaint().getColor();
            float width = list_polyline.get(i).getOutlinePaint().getStrokeWidth();


            line.setLineColor(ColorUtils.toHexEncoding(color));
            line.setLineWidth((int) width);

            View view = polyline.getInfoWindow().getView();
            EditText et_label_content = view.findViewById(R.id.et_label_content);
            String name = et_label_content.getText().toString();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            line.setTitle(name);
            for (int j = 0; j < points.size(); j++) {
                GeoPoint geoPoint = points.get(j);
                UserLabelPostBen.LineBean lineBean = new UserLabelPostBen.LineBean();

                lineBean.setLat(geoPoint.getLatitude());
                lineBean.setLng(geoPoint.getLongitude());
                lineBeans.add(lineBean);
            }
            line.setLineBeans(lineBeans);
            lineList.add(line);
        }
        userLabel.setLines(lineList);
    }



    /**
     * The server's description is shown in every case, but the screen closes only when the status
     * is true, so a failed save keeps the entered data for another attempt.
     */
    @Override
    public void onUploadLableSuccess(SaveLabelResponseResult result) {
        ToastUtils.showShort(this,result.getDes());
        if (result.getStatus()){
            finish();
        }
    }
}

/*
 * Shows one fishing spot received as the Serializable "data" extra. initView casts the extra to
 * ListsBean, keeps it in listsBean, and fills the text views and the Glide-loaded picture. Tapping
 * llLook puts a search marker at the spot on the shared map held in AppState and animates the map
 * there. It then starts Activity_Main, selects the first bottom tab and the home fragment, and
 * finishes this screen. The activity creates no presenter.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.FishPointResp;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.config.AppState;
import com.fentevel.app.map.marker.MarkerOverlays;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.page_base.BaseActivity;

import java.io.Serializable;

import org.osmdroid.util.GeoPoint;

public class Activity_FishDetail extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_look)
    LinearLayout llLook;
    /**
     * Set only in initView; the llLook handler reads it at click time and does nothing while it is
     * null.
     */
    private FishPointResp.DataBean.ListsBean listsBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_detail;
    }

    @Override
    protected void initView() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        // A missing extra leaves listsBean null, so the views stay empty and the look button does
        // nothing.
        if (serializable != null) {
            listsBean = (FishPointResp.DataBean.ListsBean) serializable;
            if (listsBean != null) {
                setView(listsBean);
            }
        }
    }

    private void setView(FishPointResp.DataBean.ListsBean listsBean) {
        // Glide loads the image URL asynchronously into ivPicture, using the context inherited
        // from BaseActivity.
        Glide.with(context).load(listsBean.getImgurl()).into(ivPicture);
        tvName.setText(listsBean.getName());
        tvType.setText(listsBean.getFishType());
        tvDesc.setText(listsBean.getDescrption());
        tvPayType.setText(listsBean.getChargeType());
        tvAddress.setText("地址：" + listsBean.getAddress());
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
        // The handler for llLook is registered here, next to the status-bar setup, rather than in
        // addListener.
        llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listsBean != null) {
                    double lng = listsBean.getLongitude();
                    // CoordinateConverter turns the stored latitude and longitude into the one
                    // GeoPoint used by both the marker and the map animation.
                    GeoPoint geoPoint = CoordinateConverter.toGeoPoint(listsBean.getLatitude(), lng);
                    MarkerOverlays.showSearchMarker(AppState.mapView, geoPoint);
                    AppState.mapView.getController().animateTo(geoPoint);
                    // The map, bottom navigation and fragment manager are static AppState
                    // references. They are driven directly from here, while Activity_Main is only
                    // being brought to the front.
                    startActivity(new Intent(Activity_FishDetail.this, Activity_Main.class));
                    FragmentSwitcher.selectTab(AppState.bottomNavigation, 0);
                    FragmentSwitcher.showFragment(AppState.fragmentManager, AppState.homeFragmentTag);
                    finish();
                }
            }
        });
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
    protected BasePresenter createPresenter() {
        // No presenter is created; nothing in this screen uses one.
        return null;
    }
}

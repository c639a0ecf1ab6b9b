/*
 * Builds and shows three kinds of popup over an osmdroid MapView: a place picker with hot cities,
 * provinces and continents, a tools menu, and a compass rotation panel. All state lives in static
 * fields, so each popup is built once and reused, except the tools popup, which is rebuilt when
 * the context changes. Picking a place calls go2PositionAndDrwaBound to draw boundary polygons,
 * set the bound checkbox and animate the map, then getArea loads child areas into a second tag
 * list whose tags repeat both steps, so the user can drill down. createHotcityCirclePop must run
 * before hotcityCirclePop2Show, which returns early while the popup is null, and before getArea,
 * which writes to the views it stores. The compass panel keeps its accumulated rotation in begin
 * and next across calls.
 */
package com.fentevel.app.mvp.online_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.fentevel.app.R;
import com.fentevel.app.activity.CompassActivity;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.AreaSelectResponse;
import com.fentevel.app.bean.City;
import com.fentevel.app.bean.HotCitys;
import com.fentevel.app.component.dialog.MapFindDialog;
import com.fentevel.app.engine.DrawUtils;
import com.fentevel.app.cache.MagneticModel;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.wxapi.ShareHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/***
 * @desc : 工具箱view and 搜索区域view
 */
public class CirclePopHelper {


    /**
     * Rebuilt by createToolsView whenever the caller's context differs from the one it was
     * inflated with; closeToolsView and several menu items dismiss it.
     */
    private static EasyPopup mCirclePop;                   //工具集合弹窗
    /**
     * Set through setOnLuopanClickListener and read only by the compass item of the tools menu;
     * while it is null, that item just closes the menu.
     */
    private static CirclePopHelper.LuopanClickListener luopanClickListener;
    /**
     * Reset to null each time the tools popup is rebuilt, so the next search click creates a
     * dialog bound to the new map view and context.
     */
    private static MapFindDialog mapFindDialog;
    private static EasyPopup mLuopanCirclePop;             //罗盘弹窗
    /**
     * Constructed from the first screen center seen, then recalculated for the current center on
     * every createLuopanView call.
     */
    private static MagneticModel gm;
    /**
     * Built on first use and then reused, so every declination calculation receives the date and
     * time of that first call.
     */
    private static GregorianCalendar gregorianCalendar;
    /**
     * End angle of the most recent rotation animation; the reset button animates from this value
     * back to 0.
     */
    private static float next = 0;
    /**
     * Sum of every angle entered since the last reset, e.g. entering 30 and then 45 leaves 75.
     */
    private static float begin = 0;              //罗盘当前旋转角度
    private static EasyPopup mSearchChooseCirclePop;       //搜索  选择弹窗

    /**
     * Assigned by createHotcityCirclePop and filled by getArea with the child areas of the last
     * picked place.
     */
    private static TagFlowLayout tflAreaSelect;                     //选择区域flowlayout
    /**
     * Overwritten as each area tag is inflated, so it holds the grand_id of whichever tag was
     * inflated last; the back button reloads that id.
     */
    private static int granddId;                                    //搜索区域二级选择参数
    /**
     * Hidden while the inflated area has parent_id 0, shown otherwise.
     */
    private static TextView tvBackPre;
    /**
     * Refreshed from Global.currentCity both when the picker is built and each time it is shown.
     */
    private static TextView locationCity;
    private static EasyPopup mMessureAndLabeCirclePop;

    /**
     * Panel holding the child-area tags; getArea makes it visible after a successful response.
     */
    private static LinearLayout llAreaSelect;
    /**
     * Created once by createHotcityCirclePop with the context of that first call; later calls only
     * rebind its views.
     */
    private static EasyPopup hotcityCirclePop;
    /**
     * One point reused for every move; created on the first pick and then only its coordinates are
     * changed.
     */
    private static GeoPoint geoPoint;

    /***
     * @desc :搜索  选择弹窗全国地点
     */
    public static EasyPopup createHotcityCirclePop(Context context, HotCitys hotCitys, final MapView osmMapView, CheckBox chbBound) {
        // Each list feeds one TagFlowLayout and is captured by that layout's click listener, so a
        // later call rebinds both adapter and listener to the new data.
        HotCitys.DataBean dataBean = hotCitys.getData();
        final List<City> hotcityList = dataBean.getHotcity();
        final List<City> provinceList = dataBean.getProvinceList();
        List<City> asia = dataBean.getAsia();
        final List<City> europe = dataBean.getEurope();
        final List<City> africa = dataBean.getAfrica();
        final List<City> namerican = dataBean.getNamerican();
        List<City> samerican = dataBean.getSamerican();
        final List<City> oceania = dataBean.getOceania();
        final List<City> antarctica = dataBean.getAntarctica();
        // The layout is inflated only on the first call; later calls reuse the same content view
        // with whatever context it was first inflated with.
        if (hotcityCirclePop == null) {
            hotcityCirclePop = EasyPopup.create()
                    .setContentView(context, R.layout.hot_citys)
                    //是否允许点击PopWindow之外的地方消失
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        // Views are looked up again on every call, and four of them go into static fields that
        // getArea and hotcityCirclePop2Show rely on.
        View contentView = hotcityCirclePop.getContentView();
        llAreaSelect = contentView.findViewById(R.id.ll_area_select);
        TagFlowLayout tflHotCity = contentView.findViewById(R.id.tfl_hotcitys);
        TagFlowLayout tflCountry = contentView.findViewById(R.id.tfl_country);
        TagFlowLayout tflAsia = contentView.findViewById(R.id.tfl_asia);
        TagFlowLayout tflEurope = contentView.findViewById(R.id.tfl_europe);
        TagFlowLayout tflAfrica = contentView.findViewById(R.id.tfl_africa);
        TagFlowLayout tflNamerican = contentView.findViewById(R.id.tfl_namerican);
        TagFlowLayout tflSamerican = contentView.findViewById(R.id.tfl_samerican);
        TagFlowLayout tflOceania = contentView.findViewById(R.id.tfl_oceania);
        TagFlowLayout tflAntarctica = contentView.findViewById(R.id.tfl_antarctica);
        tflAreaSelect = contentView.findViewById(R.id.tfl_area_select);
        tvBackPre = contentView.findViewById(R.id.tv_back_pre);
        locationCity = contentView.findViewById(R.id.tv_location_city);
        locationCity.setText(Global.currentCity);
        // Every tag is a freshly inflated flowlayout_text TextView showing the city name; the same
        // adapter shape is repeated for all nine tag layouts.
        tflHotCity.setAdapter(new TagAdapter<City>(hotcityList) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        // The click position indexes the same list the adapter was built from; the map is moved
        // first, then the place's children are requested. Returning true marks the click as
        // handled.
        tflHotCity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = hotcityList.get(position);
                go2PositionAndDrwaBound(osmMapView, city,chbBound);
                getArea(osmMapView,context, city.getId(),chbBound);
                return true;
            }
        });
        // Province tags behave exactly like hot-city tags, drawing the boundary and then loading
        // child areas.
        tflCountry.setAdapter(new TagAdapter<City>(provinceList) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflCountry.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = provinceList.get(position);
                go2PositionAndDrwaBound(osmMapView, city,chbBound);
                getArea(osmMapView,context, city.getId(),chbBound);
                return true;
            }
        });
        // From here on, each continent list gets the same adapter and click pair as the hot
        // cities.
        tflAsia.setAdapter(new TagAdapter<City>(asia) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflAsia.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = asia.get(position);
                go2PositionAndDrwaBound(osmMapView, city,chbBound);
                getArea(osmMapView, context, city.getId(),chbBound);
                return true;
            }
        });
        tflEurope.setAdapter(new TagAdapter<City>(europe) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflEurope.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = europe.get(position);
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(),chbBound);
                return true;
            }
        });
        tflAfrica.setAdapter(new TagAdapter<City>(africa) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflAfrica.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = africa.get(position);
                go2PositionAndDrwaBound(osmMapView,city, chbBound);
                getArea(osmMapView,context, city.getId(),chbBound);
                return true;
            }
        });
        tflNamerican.setAdapter(new TagAdapter<City>(namerican) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflNamerican.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = namerican.get(position);
                go2PositionAndDrwaBound(osmMapView, city,chbBound);
                getArea(osmMapView,context, city.getId(),chbBound);
                return true;
            }
        });
        tflSamerican.setAdapter(new TagAdapter<City>(samerican) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflSamerican.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = samerican.get(position);
                go2PositionAndDrwaBound(osmMapView, city,chbBound);
                getArea(osmMapView,context, city.getId(),chbBound);
                return true;
            }
        });
        tflOceania.setAdapter(new TagAdapter<City>(oceania) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflOceania.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = oceania.get(position);
                go2PositionAndDrwaBound(osmMapView,city, chbBound);
                getArea(osmMapView,context, city.getId(),chbBound);
                return true;
            }
        });
        tflAntarctica.setAdapter(new TagAdapter<City>(antarctica) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_text, null);
                inflate.setText(city.getName());
                return inflate;
            }
        });
        tflAntarctica.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                City city = antarctica.get(position);
                go2PositionAndDrwaBound(osmMapView, city, chbBound);
                getArea(osmMapView, context, city.getId(),chbBound);
                return true;
            }
        });
        // Loads the children of granddId, one level above the areas now listed; the map itself is
        // not moved.
        tvBackPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArea(osmMapView, context, granddId, chbBound);
            }
        });

        return hotcityCirclePop;
    }

    /***
     * @desc : 移动并绘制边界
     */
    public static void go2PositionAndDrwaBound(MapView osmMapView, City city, CheckBox chbBound) {
        // DrawUtils is cleared before any polygon for this city is drawn, even when the city has
        // no coordinates.
        DrawUtils.getInstance().clear(osmMapView);
        //绘制边界
        if(city.getCoordinates() == null || city.getCoordinates().size() == 0) {
            chbBound.setVisibility(View.GONE);
        } else {
            List<List<City.CoordinatesBean>> coordinatesBeanList = city.getCoordinates();
            if(coordinatesBeanList.size() == 0) {
                chbBound.setVisibility(View.GONE);
            } else if(coordinatesBeanList.size() > 1) {

                // Each inner list is one ring drawn as its own polygon, e.g. a place with two
                // rings gives two drawPolygon calls. Latitude and longitude arrive as strings; one
                // that Double.parseDouble rejects throws and stops the method before the map
                // moves.
                for(int i = 0; i < coordinatesBeanList.size(); i++) {
                    ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                    List<City.CoordinatesBean> coordinatesBeans = coordinatesBeanList.get(i);
                    for(int j = 0; j < coordinatesBeans.size(); j++) {
                        City.CoordinatesBean coordinatesBean = coordinatesBeans.get(j);
                        geoPoints.add(new GeoPoint(Double.parseDouble(coordinatesBean.getLat()), Double.parseDouble(coordinatesBean.getLng())));
                    }
                    DrawUtils.getInstance().drawPolygon(osmMapView, null, geoPoints);

                }
                // Shown and checked only once every ring has been drawn.
                chbBound.setVisibility(View.VISIBLE);
                chbBound.setChecked(true);
            } else if(coordinatesBeanList.size() != 0) {
                // A single ring is converted the same way and drawn as one polygon.
                List<City.CoordinatesBean> coordinatesBeanLists = coordinatesBeanList.get(0);

                ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                for(int j = 0; j < coordinatesBeanLists.size(); j++) {
                    City.CoordinatesBean coordinatesBean = coordinatesBeanLists.get(j);
                    geoPoints.add(new GeoPoint(Double.parseDouble(coordinatesBean.getLat()), Double.parseDouble(coordinatesBean.getLng())));
                }
                DrawUtils.getInstance().drawPolygon(osmMapView, null, geoPoints);
                chbBound.setVisibility(View.VISIBLE);
                chbBound.setChecked(true);
            } else {
                chbBound.setVisibility(View.GONE);
            }
        }

        //定位
        if(geoPoint == null) {
            geoPoint = new GeoPoint(city.getLat(), city.getLng());
        } else {
            geoPoint.setLatitude(city.getLat());
            geoPoint.setLongitude(city.getLng());
        }
        // Null-checked because this method is public and can run before the picker popup has been
        // built.
        if(hotcityCirclePop != null) hotcityCirclePop.dismiss();
        // Zoom code to map zoom: 1 gives 6.0, 2 gives 8.0, 3 gives 10.0, and any other value, such
        // as 0 or 5, gives 14.0; every move animates for 1000 ms.
        int type = city.getZoom();
        if(type == 1) {
            osmMapView.getController().animateTo(geoPoint, 6.0, (long) 1000);
        } else if(type == 2) {
            osmMapView.getController().animateTo(geoPoint, 8.0, (long) 1000);
        } else if(type == 3) {
            osmMapView.getController().animateTo(geoPoint, 10.0, (long) 1000);
        } else {
            osmMapView.getController().animateTo(geoPoint, 14.0, (long) 1000);
        }
    }


    /***
     * @desc :弹出 搜索  选择弹窗全国地点
     */
    public static void hotcityCirclePop2Show(View anchor) {
        // Nothing is shown until createHotcityCirclePop has built the popup.
        if(hotcityCirclePop == null) return;
        // The label is refreshed here because Global.currentCity can change between showings while
        // the popup is reused.
        if(locationCity != null) locationCity.setText(Global.currentCity);
        // The adapters and listeners from the last createHotcityCirclePop call stay bound, so the
        // reused popup shows that call's lists.
        hotcityCirclePop.showAtAnchorView(anchor, 2, 0, -50, 20);
    }

    /***
     * @desc :获取地点区域
     */
    private static void getArea(MapView osmMapView, Context context, int id, CheckBox chbBound) {
        // Requests the child areas of the given id through the shared Retrofit service.
        Observable<AreaSelectResponse> childAreaObservable = ApiRetrofit.getInstance().getApiService().getChildArea(id);
        // A fresh presenter with a null view is created for each request just to subscribe the
        // observable with this observer.
        new BasePresenter<>(null).addDisposable(childAreaObservable, new BaseObserver<AreaSelectResponse>(null) {
            @Override
            public void onSuccess(AreaSelectResponse areaSelectResponse) {
                // Only a true status with non-null data changes the UI; anything else, like a
                // failure, leaves the panel as it was.
                if(areaSelectResponse.isStatus() && areaSelectResponse.getData() != null) {
                    // The panel is made visible before the emptiness check, so an empty list shows
                    // it with the tags from the previous load still bound.
                    llAreaSelect.setVisibility(View.VISIBLE);
                    final List<City> areaList = areaSelectResponse.getData().getData();
                    if(areaList.size() == 0) return;
                    tflAreaSelect.setAdapter(new TagAdapter<City>(areaList) {
                        @Override
                        public View getView(FlowLayout parent, int position, City city) {
                            // granddId and the back button are set while tags are inflated, so the
                            // last inflated city decides both; a city with parent_id 0 hides the
                            // back button.
                            granddId = city.getGrand_id();
                            if(city.getParent_id() == 0) {
                                tvBackPre.setVisibility(View.GONE);
                            } else {
                                tvBackPre.setVisibility(View.VISIBLE);
                            }
                            TextView inflate = (TextView) LayoutInflater.from(context)
                                    .inflate(R.layout.flowlayout_text, null);
                            inflate.setText(city.getName());
                            return inflate;
                        }
                    });
                    // Clicking a child repeats the move-and-load step for that child, e.g.
                    // province, then city, then district, each replacing the tag list.
                    tflAreaSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            City city = areaList.get(position);
                            go2PositionAndDrwaBound(osmMapView, city, chbBound);
                            getArea(osmMapView, context, city.getId(),chbBound);
                            return true;
                        }
                    });
                }
            }

            // Errors are ignored, so the area panel keeps its previous content.
            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * 创建Tools View
     */
    public static EasyPopup createToolsView(View anchorView, MapView osmMapView, Context context, View baseView, View viewShowRight,View viewMessure) {

        // The popup and all its click listeners are built on the first call and again whenever the
        // context changes. Every listener keeps the osmMapView, context, baseView, viewShowRight and
        // viewMessure from the call that built it, so later calls with the same context only
        // affect where the popup is shown.
        if (mCirclePop == null || mCirclePop.getContentView().getContext() != context) {
            // Cleared so the search dialog is rebuilt with the new map view and context on its
            // next use.
            mapFindDialog = null;
            mCirclePop = EasyPopup.create()
                    .setContentView(context, R.layout.tools_category_view)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            View contentView = mCirclePop.getContentView();
            TextView tvImportPic = contentView.findViewById(R.id.tv_import_pic);
            TextView tvCommitFind = contentView.findViewById(R.id.tv_commit_find);
            TextView tvNorthDirection = contentView.findViewById(R.id.tv_north_dirction);
            TextView tvCompass = contentView.findViewById(R.id.tv_compass);
            TextView tvHorizontal = contentView.findViewById(R.id.tv_horizontal);
            TextView tvShareMap = contentView.findViewById(R.id.tv_share_map);
            TextView tvSendPostion = contentView.findViewById(R.id.tv_send_postion);
            TextView tvMyCollection = contentView.findViewById(R.id.tv_my_collection);
            TextView tvMessure = contentView.findViewById(R.id.tv_messure);
            TextView tvLabel = contentView.findViewById(R.id.tv_label);
            TextView tvMyLuopan = contentView.findViewById(R.id.tv_my_luopan);


            //截图
            tvImportPic.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {

                    // baseView stays invisible from the capture until the result dialog is
                    // dismissed, when the dismiss listener below makes it visible again.
                    baseView.setVisibility(View.INVISIBLE);
                    String text = "保存失败!";
                    // The context is cast to Activity here and in the share actions, so this popup
                    // must be built from an Activity.
                    if (Tools.saveBitmap((Activity) context)) {
                        text = "保存截图成功，请到相册中查看。";
                    }

                    new AlertDialog.Builder(context)
                            .setTitle("截图")
                            .setMessage(text)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            baseView.setVisibility(View.VISIBLE);

                        }
                    }).create().show();

                    // The tools menu closes right after the result dialog is shown.
                    closeToolsView();

                }
            });


            //搜索发现
            tvCommitFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created lazily once per tools popup, and initListener runs only
                    // on that creation, so its show and dismiss listeners are attached a single time.
                    if (mapFindDialog == null) {
                        mapFindDialog = new MapFindDialog(osmMapView, context);
                        mapFindDialog.show();
                        initListener(baseView);
                    } else {
                        mapFindDialog.show();
                    }
                }
            });


            //正北方向
            tvNorthDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Orientation 0 turns the map back so north points up.
                    osmMapView.setMapOrientation(0);

                }
            });


            //分享地图
            tvShareMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share-map and send-position call the same helper and differ only in the
                    // third argument, 0 here and 1 below.
                    ShareHelper.showSharePlatform(osmMapView, (Activity) context, 0, "-1");
                    closeToolsView();
                }
            });


            //指南针
            tvCompass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CompassActivity.class);
                    context.startActivity(intent);
                    closeToolsView();

                }
            });


            // This entry only closes the menu.
            tvHorizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeToolsView();
                }
            });


            //位置发送给好友
            tvSendPostion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper.showSharePlatform(osmMapView, (Activity) context, 1, "-1");
                    closeToolsView();

                }
            });


            //切换方向指示
            tvMyCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Global.isShowDirection is read here but not changed, so this toggle relies
                    // on MapEngine to update it.
                    if (Global.isShowDirection) {
                        MapEngine.getInstance().removeDirectionOverly(osmMapView);
                    } else {
                        MapEngine.getInstance().addDirectionOverly(osmMapView, Tools.getCurrentGeoPoint());
                    }
                    mCirclePop.dismiss();

                }
            });

            //我的罗盘
            tvMyLuopan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host handles the compass action through the registered listener; without
                    // one, the click only dismisses the menu.
                    if(luopanClickListener != null) luopanClickListener.onLuopanClick();
                    mCirclePop.dismiss();
                }
            });


            //测量地图
            tvMessure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Measure mode swaps baseView for the measuring view; nothing in this code
                    // restores baseView afterwards.
                    baseView.setVisibility(View.GONE);
                    viewMessure.setVisibility(View.VISIBLE);
                    mCirclePop.dismiss();

                }
            });


            //标注地图
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label ID is reset before the label panel opens.
                    Global.labelID = "";
                    baseView.setVisibility(View.GONE);
                    viewShowRight.setVisibility(View.VISIBLE);
                    mCirclePop.dismiss();

                }
            });


        }


        // The popup is shown on every call, whether or not it was just rebuilt.
        mCirclePop.showAtAnchorView(anchorView, 2, 0, 0, 30);

        return mCirclePop;
    }

    /*****
     * @desc : 设置罗盘点击监听
     */

    public static void setOnLuopanClickListener(LuopanClickListener luopanClickListener) {
        // Only one listener is kept; each call replaces the previous one.
        CirclePopHelper.luopanClickListener = luopanClickListener;
    }

    /***
     *  @desc : 罗盘
     */
    public static void createLuopanView(MapView osmMapView,View anchorView, ImageView imageView) {
        // Built once with the map view's context; later calls reuse its views.
        if(mLuopanCirclePop == null) {
            mLuopanCirclePop = EasyPopup.create()
                    .setContentView(osmMapView.getContext(), R.layout.luopan_view)
                    //是否允许点击PopWindow之外的地方消失
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        View contentView = mLuopanCirclePop.getContentView();
        TextView tvLuopanCipanjiao = contentView.findViewById(R.id.tv_luopan_cipanjiao);
        EditText etJiaodu = contentView.findViewById(R.id.et_jiaodu);
        TextView tvXunzhuan = contentView.findViewById(R.id.tv_xunzhuan);
        TextView tvFuwei = contentView.findViewById(R.id.tv_fuwei);
        // The declination shown is for the map's current screen center, not the device position.
        IGeoPoint screenCenterGeoPoint = MapEngine.getInstance().getScreenCenterGeoPoint(osmMapView);
        // MagneticModel takes longitude first and latitude second, both here and in calculate.
        if(gm == null) gm = new MagneticModel(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude());
        if(gregorianCalendar == null) gregorianCalendar = new GregorianCalendar();
        gm.calculate(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude(), 0.0, gregorianCalendar);
        // Formatted to five decimals, e.g. 6.1234567 is shown as 6.12346.
        tvLuopanCipanjiao.setText("磁偏角：" + String.format("%.5f", gm.getDeclination()));
        // Moves the cursor to the end of any angle already in the box.
        etJiaodu.setSelection(etJiaodu.getText().toString().length());
        //旋转
        tvXunzhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(etJiaodu.getText().toString())) {
                    ToastUtils.showShort(osmMapView.getContext(), "请输入旋转角度");
                } else {
                    // Text that does not parse as a float, such as "-", gets the same prompt.
                    float par;
                    try {
                        par = Float.parseFloat(etJiaodu.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(osmMapView.getContext(), "请输入旋转角度");
                        return;
                    }
                    // Rotation is relative to the accumulated angle, e.g. begin 30 and input 45
                    // animates 30 to 75 and leaves begin at 75; a negative input turns back.
                    next = begin + par;
                    RotateAnimation rotateAnimation = new RotateAnimation(begin, next, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300);
                    // fillAfter keeps the image at the end angle once the animation ends, which is
                    // what lets the next rotation start from begin.
                    rotateAnimation.setFillAfter(true);
                    imageView.startAnimation(rotateAnimation);
                    begin = begin + par;
                }
            }
        });
        //复位
        tvFuwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates from the last end angle back to 0 and zeroes both fields, so the next
                // rotation starts from 0.
                RotateAnimation rotateAnimation = new RotateAnimation(next, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(300);
                rotateAnimation.setFillAfter(true);
                imageView.startAnimation(rotateAnimation);
                begin = 0;
                next = 0;
            }
        });

        // The popup is shown with values recalculated for the current screen center.
        mLuopanCirclePop.showAtAnchorView(anchorView, 2, 0, 0, 40);
    }

    /***
     * @desc : 罗盘监听器
     */
    public interface LuopanClickListener {
        /**
         * Called by the tools menu's compass item just before that menu is dismissed.
         */
        void onLuopanClick();
    }

    /**
     * 搜索弹窗显示/消失监听
     */
    private static void initListener(View baseView) {
        // Must run after mapFindDialog is assigned; showing the dialog hides baseView and
        // dismissing it restores it.
        mapFindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                baseView.setVisibility(View.VISIBLE);
            }
        });

        mapFindDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                baseView.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * 消失
     */
    private static void closeToolsView() {
        // Null-checked so the menu actions can call it safely before or after the popup exists.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }

    }
}

/*
 * Edits one placemark of the shared KML document in place and saves it to disk. The editable
 * values are its name, description and visibility, its icon URL, and an icon colour-mode flag
 * driven by the title switch. initView loads values from the Intent and the document from
 * AppState. The icon picker fills iconurl. save walks the feature tree by id, updates the matching
 * feature and its style's IconStyle, then writes the KML. The title bar's right button opens a
 * navigation menu for the marker's coordinates.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.core.import_engine.CustomKmlDocument;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleMap;
import org.osmdroid.bonuspack.kml.StyleSelector;

public class Activity_KmlModifyMarkerQuick extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon_change)
    RelativeLayout rlIconChange;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.rl_save_type)
    RelativeLayout rlSaveType;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_lon)
    TextView tvLon;


    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.switch_view_title)
    SwitchButton switchViewTitle;
    /**
     * Null until an icon is picked; while it is null or empty, modifyData keeps the style's
     * existing icon.
     */
    private String iconurl;
    /**
     * Set from the Intent, with -1 meaning the extra was missing; onRightClick reads both
     * coordinates.
     */
    private double lon;
    private double lat;
    private String id;
    /**
     * The document shared through AppState; updateFeatures and modifyData change its objects
     * before saveAsKML serialises them.
     */
    private CustomKmlDocument myKmlDocument;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify_quick;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Recurses into every folder and edits each non-folder feature whose id matches, so duplicate
     * ids are all changed. Visibility is taken from switch_view, not from the title switch.
     */
    private void updateFeatures(ArrayList<KmlFeature> features) {
        for (KmlFeature feature : features) {
            if (feature instanceof KmlFolder) {
                updateFeatures(((KmlFolder) feature).mItems);
            } else {
                if (!TextUtils.isEmpty(feature.mId)) {
                    if (feature.mId.equals(id)) {
                        feature.mName =  etTitle.getText().toString(); // 设置名称
                        feature.mDescription = etDescription.getText().toString();
                        feature.mVisibility = switchView.isChecked();
                        modifyData(feature.mStyle);
                    }
                }
            }
        }
    }


    /**
     * Locates the selector by scanning the style map for a key equal to styleid, then edits either
     * a plain Style or a StyleMap's normal style. Only an existing IconStyle is changed; none is
     * created. An empty styleid or a null document changes nothing.
     */
    private void modifyData(String styleid) {
        if (!TextUtils.isEmpty(styleid)) {
            if (myKmlDocument != null) {
                HashMap<String, StyleSelector> styleHashMap = myKmlDocument.getStyles();
                 for (String key : styleHashMap.keySet()) {
                     if (key.equals(styleid)) {
                         StyleSelector selector = styleHashMap.get(key);
                         if (selector instanceof Style) {
                             Style matchStyle = (Style) selector;
                             if (matchStyle.mIconStyle != null) {
                                 if (!TextUtils.isEmpty(iconurl)) {
                                            matchStyle.mIconStyle.mHref=iconurl;
                                 }
                                 // The title switch is stored as mColorMode: 1 when it is off and
                                 // 0 when it is on.
                                 matchStyle.mIconStyle.mColorMode = !switchViewTitle.isChecked() ? 1 : 0;
                             }
                         }else if (selector instanceof StyleMap) {
                             StyleMap map= (StyleMap) selector;
                             Style s = map.getNormalStyle(myKmlDocument);
                             if (s != null) {
                                 Style matchStyle = s;
                                 if (matchStyle.mIconStyle != null) {
                                     if (matchStyle.mIconStyle != null) {
                                         if (!TextUtils.isEmpty(iconurl)) {
                                             matchStyle.mIconStyle.mHref=iconurl;
                                         }
                                         matchStyle.mIconStyle.mColorMode =  !switchViewTitle.isChecked() ? 1 : 0;
                                     }
                                 }
                             }
                         }
                     }
                 }
            }
        }
    }

    /**
     * Paths containing ".json" or ".kmz" are refused with a toast. Otherwise the tree is updated,
     * the save target derived, the document written and then the old file deleted if the target is
     * another path. Finish and the refresh broadcast follow only a successful write.
     */
    private void save() {
        String filepath = myKmlDocument.getLocalFile().getPath();
        if (filepath.toLowerCase().contains(".json")||filepath.toLowerCase().contains(".kmz")) {
            ToastUtil.showToastTextShort(this,"kmz和geojson暂时不支持快捷修改，请从导入文件入口修改！");
        } else{
            //对图层树做数据更新
            if (myKmlDocument != null) {
                updateFeatures(myKmlDocument.mKmlRoot.mItems);
            }
            File newFile =  myKmlDocument.getDefaultPathForAndroid(filepath);
            if (myKmlDocument.saveAsKML(newFile)){
                // Absolute paths are compared, so a relative and an absolute spelling of the same
                // file do not cause the freshly written file to be deleted.
                if (!newFile.getAbsolutePath().equals(new File(filepath).getAbsolutePath())) {
                    FileUtils.delete(filepath);
                }
                BroadcastSender.sendKmlRefreshBroadcast(this);//发送更新广播
                finish();
            } else {
                // On failure, the old file and the in-memory edits remain and the activity stays
                // open, so the user can retry.
                ToastUtil.showToastTextShort(this,"保存失败！");
            }
        }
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
                // Both coordinates must differ from the -1 default set in initView. A real
                // coordinate of exactly -1.0 also suppresses the menu.
                if (lon != -1 && lat != -1) {
                    NavigationPopup.getInstance()
                            .showNavigationMenu(Activity_KmlModifyMarkerQuick.this,lat,lon);
                }
            }
        });
    }

    @Override
    protected void initView() {
        myKmlDocument = AppState.kmlDocument;
        Intent intent = getIntent();
        id =intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String des = intent.getStringExtra("des");
        boolean isShow = intent.getBooleanExtra("isShow", true);
        boolean isShowTitle = intent.getBooleanExtra("isShowTitle", true);

        // Latitude is read before longitude and shown first, each with eight decimals, so 30.5 is
        // displayed as "30.50000000,".
        lat = intent.getDoubleExtra("lat", -1.0);
        lon = intent.getDoubleExtra("lon", -1.0);

        // The form starts on the shared placeholder; the feature's current icon is not loaded.
        ivIcon.setBackground(AppState.placeholderDrawable);
        etTitle.setText(title);
        etDescription.setText(des);
        tvLat.setText(String.format("%.8f", lat) + ",");
        tvLon.setText(String.format("%.8f", lon));
        switchView.setChecked(isShow);
        switchViewTitle.setChecked(isShowTitle);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the icon picker's reply (request 100, result 100) with data is handled. The URL is
        // stored for modifyData and previewed as the view background, with the loading drawable
        // shown while loading and on error.
        if (requestCode==100&&resultCode==100){
            if (data!=null) {
                iconurl =data.getStringExtra("iconurl");
                Glide
                        .with(context)
                        .load(iconurl)
                        .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                ivIcon.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_save, R.id.rl_icon_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlike the non-quick marker form, saving writes the file here instead of returning
            // values to the caller.
            case R.id.btn_save:
                save();
                break;
            case R.id.rl_icon_change:
                Intent intentIcon = new Intent(this, Activity_LableIcons.class);
                startActivityForResult(intentIcon, 100);
                break;

        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }
}

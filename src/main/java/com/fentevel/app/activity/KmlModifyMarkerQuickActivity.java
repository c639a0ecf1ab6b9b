/*
 * Edits one placemark inside the KML document held in Global.myKmlDocument and writes the whole
 * document back to disk, rather than returning the edits to the caller. initView reads the
 * placemark's id, texts, flags and coordinates from the Intent, and an icon pick is stored in
 * iconurl through onActivityResult. save then walks the feature tree to apply the form to each
 * feature with that id, patches the style the feature refers to, writes the document as KML and
 * broadcasts a refresh. The title bar's right button starts navigation to the marker's
 * coordinates.
 */
package com.fentevel.app.activity;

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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.global.Global;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleMap;
import org.osmdroid.bonuspack.kml.StyleSelector;

public class KmlModifyMarkerQuickActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_icon_change)
    RelativeLayout rlIconChange;
    @BindView(R.id.rl_save_type)
    RelativeLayout rlSaveType;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lon)
    TextView tvLon;
    @BindView(R.id.switch_view_title)
    SwitchButton switchViewTitle;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify_quick;
    }

    /**
     * The shared document is changed in place, so once modifyFeatures has run the edits stay in
     * memory even if writing the file fails.
     */
    private MyKmlDocument myKmlDocument;
    /**
     * Id of the placemark to edit; matching uses equals, so a null id matches no feature.
     */
    private String id;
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
                // -1 is the default for a missing coordinate extra, so navigation is offered only
                // when both values are not exactly -1.
                if (lon != -1 && lat != -1) {
                    //以该标注点的坐标发起导航
                    NavigationPopup.getInstance().showNavigationMenu(KmlModifyMarkerQuickActivity.this, lat, lon);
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

    /**
     * Kept as fields because the title bar listener reads them after initView has run.
     */
    private double lat,lon;
    @Override
    protected void initView() {
        // save and modifyData both work on this shared instance.
        myKmlDocument=Global.myKmlDocument;
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("des");
        boolean isshow = intent.getBooleanExtra("isShow", true);
        boolean isShowTitle = intent.getBooleanExtra("isShowTitle", true);
         lat = intent.getDoubleExtra("lat", -1);
         lon = intent.getDoubleExtra("lon", -1);

        // Unlike the texts and switches, the icon preview comes from the shared
        // Global.kmlLableIcon, not from the Intent.
        ivIcon.setBackground(Global.kmlLableIcon);
        etTitle.setText(title);
        etDescription.setText(description);
        switchView.setChecked(isshow);
        switchViewTitle.setChecked(isShowTitle);
    }

    /**
     * Null or empty means no new icon was chosen, and modifyData then keeps each style's current
     * icon address.
     */
    private String iconurl;

    @OnClick({R.id.rl_icon_change, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon_change:
                Intent intent = new Intent(this, LableIconsActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * The form is applied to the in-memory document first and the whole document is serialized
     * afterwards, so every other placemark is written back from memory as it stands.
     */
    private void save(){
        String filePath = myKmlDocument.getLocalFile().getPath();
        // This is a substring test on the lower-cased path, so "Track.KMZ" is refused, as is any
        // path that has ".json" in a folder name; the screen stays open with a message.
        if(filePath.toLowerCase().contains(".json")||
                filePath.toLowerCase().contains(".kmz")){
            ToastUtils.showLong(KmlModifyMarkerQuickActivity.this,"kmz和geojson暂时不支持快捷修改，请从导入文件入口修改！");
            return;
        }
        if (myKmlDocument != null) {
            // Only the root's items are passed; nested folders are reached by recursion inside
            // modifyFeatures.
            modifyFeatures(myKmlDocument.mKmlRoot.mItems);
        }
        // The target path is worked out first. The old file is deleted only after a successful
        // write to a different path; on a false return the screen stays open and no refresh is sent.
        File newFilePath = myKmlDocument.getDefaultPathForAndroid(filePath);
        boolean b = myKmlDocument.saveAsKML(newFilePath);
        if (!b) {
            ToastUtils.showLong(KmlModifyMarkerQuickActivity.this, "保存失败");
        }
        // Absolute paths are compared so that a relative and an absolute form of the same file do
        // not cause the freshly written file to be deleted.
        if (b && !newFilePath.getAbsolutePath().equals(new File(filePath).getAbsolutePath())) {
            FileUtils.delete(filePath);
        }
        if (b) {
            // Sent only after a successful write, so listeners reload data that is already on
            // disk.
            SendBroadcastHelper.sendBCKMlRefresh(KmlModifyMarkerQuickActivity.this);
            finish();
        }

    }

    /**
     * Depth-first walk: folders are entered recursively and features without an id are skipped.
     * The loop does not stop at the first match, so when several features share the id, all of
     * them are updated.
     */
    private void modifyFeatures(ArrayList<KmlFeature> items) {
        for(KmlFeature kmlFeature : items){
            if(kmlFeature instanceof KmlFolder){
                modifyFeatures(((KmlFolder)kmlFeature).mItems);
            }else{
                if(TextUtils.isEmpty(kmlFeature.mId)){

                }else{
                    if(kmlFeature.mId.equals(id)){
                        kmlFeature.mName=etTitle.getText().toString();
                        // Appending "" turns the Editable into a String, the same as toString() on
                        // the line above.
                        kmlFeature.mDescription=etDescription.getText()+"";
                        // Only the first switch sets visibility; the second switch feeds the
                        // style's mColorMode in modifyData.
                        kmlFeature.mVisibility=switchView.isChecked();
                        // The feature refers to its style by id; the style object itself lives in
                        // the document's shared table.
                        String style = kmlFeature.mStyle;
                        modifyData(style);
                    }
                }
            }
        }

    }

    /**
     * Finds the style with this id by scanning the keys and edits it in place, so every feature
     * that uses the same style id gets the new icon and mode. It returns early for an empty id or
     * a missing document.
     */
    private void modifyData(String styleId) {
        if(TextUtils.isEmpty(styleId)){
            return;
        }
        if(myKmlDocument==null){
            return;
        }
        HashMap<String, StyleSelector> styles = myKmlDocument.getStyles();
        for (String key : styles.keySet()) {
            if (key.equals(styleId)) {
                StyleSelector styleSelector = styles.get(key);
                // A plain Style is edited directly; a StyleMap is edited through its normal style,
                // which is looked up with the document passed in.
                if (styleSelector instanceof Style) {
                    Style style = (Style) styleSelector;
                    if(style!=null){
                        if (style.mIconStyle != null) {
                            if(!TextUtils.isEmpty(iconurl)){
                                style.mIconStyle.mHref = iconurl;
                            }
                            // A checked second switch gives mode 0 and an unchecked one gives 1;
                            // this is applied even when no new icon was picked.
                            style.mIconStyle.mColorMode = (switchViewTitle.isChecked() ? 0 : 1);
                        }
                    }

                }
                if(styleSelector instanceof StyleMap){
                    StyleMap styleMap = (StyleMap) styleSelector;
                    Style normalStyle = styleMap.getNormalStyle(myKmlDocument);
                    // A null normal style or a null icon style leaves the style map untouched.
                    if (normalStyle != null) {
                        if(normalStyle.mIconStyle!=null){
                            if(normalStyle.mIconStyle!=null){
                                if(!TextUtils.isEmpty(iconurl)){
                                    normalStyle.mIconStyle.mHref = iconurl;
                                }
                                normalStyle.mIconStyle.mColorMode = (switchViewTitle.isChecked() ? 0 : 1);
                            }
                        }


                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must reply with request and result code 100 and non-null data; otherwise
        // iconurl and the preview stay as they are.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            iconurl = data.getStringExtra("iconurl");
            // The preview loads asynchronously into the view's background; iconurl is set before
            // that, so saving before the image appears still uses the new icon.
            Glide.with(context).load(iconurl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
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

    @Override
    public void onBackPressed() {
        finish();
    }
}

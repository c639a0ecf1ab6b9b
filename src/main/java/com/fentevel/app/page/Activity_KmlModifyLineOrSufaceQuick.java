/*
 * Edits the name, description, visibility, line colour, line width and, for surfaces, fill colour
 * of one feature in the shared KML document, then writes that document back to disk. initView
 * loads the starting values from the launching Intent and takes the document from AppState. The
 * seek bar and the two colour-picker results then update the color, fillcolor and width fields.
 * save finds the feature by id, copies the text and switch values onto it, and pushes the stored
 * style values into its style. After a successful KML write it broadcasts a refresh and closes.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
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

public class Activity_KmlModifyLineOrSufaceQuick extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.view_lable_color)
    View viewLableLineColor;
    @BindView(R.id.view_fill_color)
    View viewFillColor;
    @BindView(R.id.ll_fill_color_picker)
    LinearLayout llFillColorPicker;
    @BindView(R.id.switch_view_title)
    SwitchButton switchViewTitle;
    @BindView(R.id.rl_inflate_suface)
    RelativeLayout rlInflateSuface;
    @BindView(R.id.tv_lable_width)
    TextView tvLableWidth;
    @BindView(R.id.seekbar_lable_line_width)
    SeekBar seekbarLableLineWidth;

    /**
     * The document shared through AppState, set in initView; all edits change its objects in place
     * before it is saved.
     */
    private  CustomKmlDocument myKmlDocument;
    /**
     * False means a surface: the fill-colour row is shown and modifyData also writes the PolyStyle
     * colour.
     */
    private  boolean isLine;
    /**
     * Line colour as an ARGB int; it is painted with setBackgroundColor and written to
     * LineStyle.mColor.
     */
    private int color;
    private int fillcolor;
    /**
     * Line width in whole pixels, either from the "width" extra or from seek-bar progress times
     * 0.3 truncated.
     */
    private int width;
    /**
     * Feature id from the Intent; updateFeatures edits only features whose mId equals it.
     */
    private  String id;


    /**
     * Walks the tree depth-first, descending into every folder. Every non-folder feature whose id
     * matches is edited, so duplicate ids all receive the same values. A feature with a null or
     * empty id is never matched.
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
                        // Visibility comes from the switch_view_title switch, which initView set
                        // from the "isShow" extra.
                        feature.mVisibility = switchViewTitle.isChecked();
                        modifyData(feature.mStyle);
                    }
                }
            }
        }
    }

    /**
     * Finds the selector by comparing each key of the document's style map with styleid. A plain
     * Style is edited directly; a StyleMap has its normal style edited through getNormalStyle.
     * Colour and width are written only when a LineStyle already exists, and fill colour only for
     * a surface with an existing PolyStyle, so no style part is ever created. An empty styleid or
     * a null document changes nothing.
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
                             if (matchStyle != null) {
                                 if (matchStyle.mLineStyle != null) {
                                     matchStyle.mLineStyle.mColor = color;
                                     matchStyle.mLineStyle.mWidth = width;
                                     if (!isLine && matchStyle.mPolyStyle != null) {
                                         matchStyle.mPolyStyle.mColor=fillcolor;
                                     }
                                 }
                             }
                         }else if (selector instanceof StyleMap) {
                             StyleMap map= (StyleMap) selector;
                             if (map != null) {
                                 Style s = map.getNormalStyle(myKmlDocument);
                                 if (s != null) {
                                     Style matchStyle = s;
                                     if (matchStyle.mLineStyle != null) {
                                         matchStyle.mLineStyle.mColor = color;
                                         matchStyle.mLineStyle.mWidth = width;
                                         if (!isLine && matchStyle.mPolyStyle != null) {
                                             matchStyle.mPolyStyle.mColor=fillcolor;
                                         }
                                     }
                                 }
                             }
                         }
                     }
                 }
            }
        }
    }

    private void save() {
        String filepath = myKmlDocument.getLocalFile().getPath();
        // The check runs on the lower-cased path and matches anywhere in it, so "A.KMZ" is refused
        // as well and nothing is changed or written.
        if (filepath.toLowerCase().contains(".json")||filepath.toLowerCase().contains(".kmz")) {
            ToastUtil.showToastTextShort(this,"kmz和geojson暂时不支持快捷修改，请从导入文件入口修改！");
        } else{
            //对图层树做数据更新
            if (myKmlDocument != null) {
                // The tree must be updated before saveAsKML, because the write serialises whatever
                // the in-memory document holds.
                updateFeatures(myKmlDocument.mKmlRoot.mItems);
            }
            // The save target is derived from the current path; that file is deleted only after a
            // successful write to another path.
            File newFile =  myKmlDocument.getDefaultPathForAndroid(filepath);
            // If the write fails, nothing further happens: the old file stays, no broadcast is
            // sent and the activity stays open.
            if (myKmlDocument.saveAsKML(newFile)){
                // Plain path strings are compared, so the old file is kept only when the target
                // string is identical to it.
                if (!newFile.getPath().equals(filepath)) {
                    FileUtils.delete(filepath);
                }
                BroadcastSender.sendKmlRefreshBroadcast(this);//发送更新广播
                finish();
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

            }
        });

        //大小选择
        seekbarLableLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to pixels by truncation: progress 10 gives 3 px and progress 14
                // gives (int) 4.2 = 4 px.
                width = (int) ( 0.3f * progress);
                tvLableWidth.setText(width + "像素");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initView() {
        myKmlDocument= AppState.kmlDocument;
        Intent intent=getIntent();
        // When extras are missing, the feature counts as a line and is shown, both colours default
        // to 0 and the width to 0.
        isLine=intent.getBooleanExtra("isLine",true);
        id =intent.getStringExtra("id");
        String title=intent.getStringExtra("title");
        String des=intent.getStringExtra("des");
        boolean isShow=intent.getBooleanExtra("isShow",true);
        color=intent.getIntExtra("color",0);
        fillcolor=intent.getIntExtra("fillcolor",0);
        // The width arrives as a float and is truncated, so 2.7 becomes 2 px.
        width= (int) intent.getFloatExtra("width",0);

        etTitle.setText(title);
        etDescription.setText(des);
        switchViewTitle.setChecked(isShow);
        tvLableWidth.setText(width + "像素");
        // Progress is the smallest one that maps back to the pixel width, so 4 px sets progress 14.
        int seekBarWidth= (int) Math.ceil(width / 0.3f);
        seekbarLableLineWidth.setProgress(seekBarWidth);
        viewLableLineColor.setBackgroundColor(color);
        if (isLine) {
            rlInflateSuface.setVisibility(View.GONE);
        } else {
            rlInflateSuface.setVisibility(View.VISIBLE);
            viewFillColor.setBackgroundColor(fillcolor);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the line-colour picker and 101 the fill picker; both reply with result
        // code 100 and a "color" extra. A returned 0 still replaces the field but leaves the
        // swatch as it was.
        if (requestCode==100&&resultCode==100){
            color =data.getIntExtra("color",0);
            if (color!=0) {
                viewLableLineColor.setBackgroundColor(color);
            }
        }else if (requestCode==101&&resultCode==100){
            fillcolor =data.getIntExtra("color",0);
            if (fillcolor!=0) {
                viewFillColor.setBackgroundColor(fillcolor);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back discards unsaved edits, the same as the title bar's onLeftClick.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_quick_modify_line_or_suface;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    /**
     * Each picker is started with the current colour so it can open on it. Its reply arrives in
     * onActivityResult under the request code used here.
     */
    @OnClick({R.id.btn_save, R.id.ll_fill_color_picker, R.id.ll_lable_color_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.ll_fill_color_picker:
                Intent colorIntent2 = new Intent(this, Activity_ColorPicke.class);
                colorIntent2.putExtra("color", fillcolor);
                startActivityForResult(colorIntent2,101);
                break;
                case R.id.ll_lable_color_picker:
                    Intent colorIntent = new Intent(this, Activity_ColorPicke.class);
                    colorIntent.putExtra("color", color);
                    startActivityForResult(colorIntent,100);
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

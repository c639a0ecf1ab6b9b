/*
 * Shows and edits the attributes of one line or surface label, then saves them, deletes the label
 * or shares it. initView picks the DB_Lable from the "data" extra or, when the screen is not
 * opened from drawing, looks it up by "lableId"; inflata fills the widgets and copies line color,
 * fill color and width into fields. The seek bar listener and the color-picker results change
 * those fields, and modify writes fields and widgets back into the label, updates the database and
 * the map overlay, and closes with result 100. Child screens use request codes 101 (line color),
 * 103 (fill color) and 102 (folder), and their results are handled only when the result code is
 * 100.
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

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.label.LabelGeoUtil;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.helper.ShareHelper;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.custom_view.my_dg.DeleteLableFileDialog;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * Edits are held in the widgets and in the fields below until modify copies them into db_lable;
 * leaving by back or the title bar's left button drops them.
 */
public class Activity_QuickLableLineSufaceAttribute extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_folder_name)
    TextView tvFolderName;
    @BindView(R.id.sb_show)
    SwitchButton sbShow;
    @BindView(R.id.view_lable_color)
    View viewLableLineColor;
    @BindView(R.id.seekbar_lable_line_width)
    SeekBar seekbarLableLineWidth;
    @BindView(R.id.ll_lable_color_picker)
    LinearLayout llLableColorPicker;
    @BindView(R.id.tv_lable_width)
    TextView tvLableWidth;
    @BindView(R.id.switch_view_title)
    SwitchButton sbShowTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;
    @BindView(R.id.view_fill_color)
    View viewFillColor;
    @BindView(R.id.rl_suface_inflate_color)
    RelativeLayout rlSufaceInflateColor;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Line color in effect; it starts from the label, is replaced by the color picker's result and
     * is saved by modify.
     */
    private int color;
    /**
     * Line width in pixels, taken from the seek bar progress and saved by modify.
     */
    private int width;
    /**
     * Surface fill color; it is saved for every label type, even though the fill row is shown only
     * for surfaces.
     */
    private int fillcolor;
    /**
     * The label being edited; it is shared by every handler, and modify and share read it without
     * a null check.
     */
    private DB_Lable db_lable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_lable_line_attribute;
    }

    @Override
    protected void initView() {
        // The "data" extra is read here and again below when isDrawCome is set, so in that case
        // inflata runs twice on the same object.
        db_lable = (DB_Lable) getIntent().getSerializableExtra("data");
        if (db_lable != null) {
            inflata(db_lable);
        }

        Intent intent = getIntent();
        boolean isDrawCome = intent.getBooleanExtra("isDrawCome", false);
        if (isDrawCome) {
            Serializable dataDb_ = intent.getSerializableExtra("data");
            if (dataDb_ != null) {
                db_lable = (DB_Lable) dataDb_;
                if (db_lable != null) {
                    inflata(db_lable);
                }
            }

        } else {
            // With no drawing flag, a label found by id replaces any label from "data"; the first
            // match is used, and an empty result keeps the earlier label.
            String lableId = intent.getStringExtra("lableId");
            if (!TextUtils.isEmpty(lableId)) {
                List<DB_Lable> db_lables = DB_LableHandle.getInstance().findByLableId(lableId);
                if (db_lables.size() != 0) {
                    db_lable = db_lables.get(0);
                    if (db_lable != null) {
                        inflata(db_lable);
                    }
                }
            }
        }


    }

    /**
     * Types 2 and 5 are shown as lines, and types 3, 6 and 7 as surfaces with a fill color, area
     * and perimeter; any other type leaves the title, area and length rows as the layout sets
     * them.
     */
    private void inflata(DB_Lable db_lable) {
        // The right title color shows whether sharing is possible; share checks the same isShare
        // flag.
        if (db_lable.isShare()) {
            titleBar.setRightTitleColor(getResources().getColor(R.color.ocbg));
        } else {
            titleBar.setRightTitleColor(getResources().getColor(R.color.value_color));
        }
        if (db_lable.getType() == 2 || db_lable.getType() == 5){
            titleBar.setTitle("线属性");
            tvArea.setVisibility(View.GONE);
            tvLength.setVisibility(View.VISIBLE);
            rlSufaceInflateColor.setVisibility(View.GONE);
            setLength(db_lable.getLines());

        } else if (db_lable.getType() == 3||db_lable.getType() == 6||db_lable.getType() == 7) {
            titleBar.setTitle("面属性");
            tvArea.setVisibility(View.VISIBLE);
            tvLength.setVisibility(View.VISIBLE);
            rlSufaceInflateColor.setVisibility(View.VISIBLE);
            viewFillColor.setBackgroundColor(db_lable.getSufaceFillColor());
            setArea(db_lable.getSufaces());
            // A surface's length is measured on its own outline points, because there is no
            // separate line data for it.
            setLength(db_lable.getSufaces());
        }
        if (!TextUtils.isEmpty(db_lable.getTitle())) {
            etTitle.setText(db_lable.getTitle());
        }
        if (!TextUtils.isEmpty(db_lable.getDes())) {
            etDesc.setText(db_lable.getDes());
        }
        sbShow.setChecked(db_lable.isShow());
        viewLableLineColor.setBackgroundColor(db_lable.getDrawLableLineColor());
        this.color = db_lable.getDrawLableLineColor();
        this.fillcolor = db_lable.getSufaceFillColor();
        this.width = db_lable.getDrawLableLineWidth();
        // Example: a stored width of 5 gives progress ceil(5 / 0.3) = ceil(16.67) = 17, and the
        // listener maps 17 back to (int) 5.1 = 5.
        tvLableWidth.setText(this.width + "像素");
        // The seek bar takes the smallest progress that the listener maps back to this width.
        seekbarLableLineWidth.setProgress((int) Math.ceil(width / 0.3f));

        sbShowTitle.setChecked(db_lable.isShowTitle());

        // A time of -1 means it was never set, so the layout's default text stays.
        if (db_lable.getCreateTime() != -1) {
            tvCreateTime.setText(CommonUtils.formatDateTime("" + db_lable.getCreateTime()));
        }
        if (db_lable.getModifyTime() != -1) {
            tvModifyTime.setText(CommonUtils.formatDateTime("" + db_lable.getModifyTime()));
        }

        // A parent id with no matching label is shown under the default folder title.
        List<DB_Lable> parentLables = DB_LableHandle.getInstance().findByLableId(db_lable.getParentId());
        if (parentLables.size() == 0) {
            tvFolderName.setText("我的文件夹");
        } else if (parentLables.size() > 0) {
            DB_Lable parentLable = parentLables.get(0);
            String title = parentLable.getTitle();
            tvFolderName.setText(title);
        }
    }

    @Override
    protected void addListener() {

        // onRightClick opens sharing, onLeftClick closes without saving, and onTitleClick does
        // nothing.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                share();
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        // Progress is scaled by 0.3 and truncated, so 10 gives 3 pixels and 3 gives 0.
        seekbarLableLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                width = (int) (progress * 0.3f);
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned color is stored even when it is 0, the default when no extra is present,
        // while the swatch keeps its previous color in that case.
        if (requestCode == 101 && resultCode == 100) {
            int color = data.getIntExtra("color", 0);
            this.color = color;
            if (color != 0) {
                viewLableLineColor.setBackgroundColor(color);
            }

        } else if (requestCode == 103 && resultCode == 100) {
            if (data != null) {
                int color = data.getIntExtra("color", 0);
                this.fillcolor = color;
                if (color != 0) {
                    viewFillColor.setBackgroundColor(color);
                }
            }
        } else if (requestCode == 102 && resultCode == 100) {
            if (data != null) {
                String parentId = data.getStringExtra("parentId");
                String title = data.getStringExtra("title");
                if (!TextUtils.isEmpty(title)) {
                    tvFolderName.setText(title);
                }
                if (!TextUtils.isEmpty(parentId)) {
                    db_lable.setParentId(parentId);
                }
            }
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    /**
     * Dispatches the buttons bound here; the color rows pass the current color so the picker can
     * start from it.
     */
    @OnClick({R.id.btn_save, R.id.ll_lable_color_picker, R.id.rl_lable_folder, R.id.btn_delete, R.id.ll_fill_color_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lable_color_picker:
                Intent intent = new Intent(Activity_QuickLableLineSufaceAttribute.this, Activity_ColorPicke.class);
                intent.putExtra("color", this.color);
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_fill_color_picker:
                Intent intent1 = new Intent(Activity_QuickLableLineSufaceAttribute.this, Activity_ColorPicke.class);
                intent1.putExtra("color", this.fillcolor);
                startActivityForResult(intent1, 103);
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_save:
                modify();
                break;
            case R.id.rl_lable_folder:
                startActivityForResult(new Intent(this, Activity_FileMove.class), 102);
                break;


        }
    }

    /**
     * Asks for confirmation first; on confirm the overlay is removed locally whether or not the
     * cloud request, sent only for a signed-in user, later succeeds.
     */
    private void delete() {
        if (db_lable != null) {

            DeleteLableFileDialog deleteLableDialog = new DeleteLableFileDialog(Activity_QuickLableLineSufaceAttribute.this);
            deleteLableDialog.setConfirmListener(new DeleteLableFileDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (UserHelper.hasToken(Activity_QuickLableLineSufaceAttribute.this))
                        deleteByCloud(db_lable.getLableId(),"" +db_lable.getType());
                    LableOverlayManager.getInstance().removeLable(db_lable);
                    Intent data = new Intent();
                    setResult(100, data);
                    finish();
                }
            });
            deleteLableDialog.show();

        }
    }
    /**
     * Posts a JSON body with the user id, the label id under the key "folderId" and the type to
     * removeFolders; the caller does not wait, and the outcome is only shown as a toast.
     */
    private void deleteByCloud(String lableId,String type) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + UserHelper.getUserId(Activity_QuickLableLineSufaceAttribute.this));
        map.put("folderId",lableId);
        map.put("type",type);
        String json = gson.toJson(map);
        RequestBody fbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        io.reactivex.Observable<SimpleResp> observable = Net_Retrofit.getInstance().getApiService().removeFolders(fbody);
        BasePresenter basePresenter = new BasePresenter(null);
        basePresenter.subscribeSingle(observable, new BaseObserver<SimpleResp>(null) {
            @Override
            public void onFailure(String msg) {
                ToastUtil.showToastTextLong(Activity_QuickLableLineSufaceAttribute.this, msg);
            }


            @Override
            public void onSuccess(SimpleResp simpleResp) {
                ToastUtil.showToastTextLong(Activity_QuickLableLineSufaceAttribute.this, simpleResp.getDes());//提示用户操作结果消息
            }


        });
    }

    /**
     * Copies every edited value into the label, marks it as modified, and writes it to the
     * database before refreshing its map overlay; result 100 tells the caller something changed.
     */
    private void modify() {
        db_lable.setTitle(etTitle.getText().toString());
        db_lable.setDes(etDesc.getText().toString());
        db_lable.setShow(sbShow.isChecked());
        db_lable.setShowTitle(sbShowTitle.isChecked());
        db_lable.setModifyTime(CommonUtils.getCurrentTime());
        db_lable.setSufaceFillColor(fillcolor);
        db_lable.setDrawLableLineColor(color);
        db_lable.setDrawLableLineWidth(width);
        db_lable.setModify(true);   //已修改
        DB_LableHandle.getInstance().updateLabel(db_lable);

        LableOverlayManager.getInstance().updateLable(db_lable);
        Intent data = new Intent();
        setResult(100, data);
        finish();
    }

    /**
     * Back closes the screen without saving, just like the left title button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The stored JSON is parsed into points, put into a polyline, and its length is formatted by
     * LabelGeoUtil.
     */
    private void setLength(String lines) {
        if (!TextUtils.isEmpty(lines)) {
            Gson gson = new Gson();
            DB_Points db_points = gson.fromJson(lines, DB_Points.class);
            if (db_points != null) {
                Polyline dashedPolyline = new Polyline();
                List<GeoPoint> geoPoints = db_points.getPoints();
                dashedPolyline.setPoints(geoPoints);
                String distanceText = LabelGeoUtil.formatDashedLength(dashedPolyline);
                tvLength.setText("长度：" + distanceText);
            }
        }
        // Type 7 is measured from its radius instead, and this text replaces any length from the
        // points; the radius string must parse as a double.
        if (db_lable.getType() ==7){
            tvLength.setText("长度：" + LabelGeoUtil.formatLength(Double.parseDouble(db_lable.getRadius())));
        }
    }

    /**
     * The points come from db_lable.getSufaces() rather than the argument; inflata passes that
     * same value, so they agree.
     */
    private void setArea(String sufaces) {
        if (!TextUtils.isEmpty(sufaces)) {
            Gson gson = new Gson();
            DB_Points db_points = gson.fromJson(db_lable.getSufaces(), DB_Points.class);
            if (db_points != null) {
                Polygon polygon = new Polygon();
                List<GeoPoint> geoPoints = db_points.getPoints();
                polygon.setPoints(geoPoints);
                String areaText = LabelGeoUtil.formatPolygonArea(polygon);
                tvArea.setText("面积：" + areaText);

            }
        }
        // For type 7 the circle area computed from the radius replaces the polygon area.
        if (db_lable.getType() ==7){
            tvArea.setText("面积：" + LabelGeoUtil.formatCircleArea(Double.parseDouble(db_lable.getRadius())));
        }


    }

    /**
     * Sharing uses type 1 with the label's id and title, and only a label already flagged as
     * shared can be shared; otherwise a toast asks the user to sync the data first.
     */
    private void share() {
        if (db_lable.isShare()) {
            ShareHelper.shareByType(this, 1, db_lable.getLableId(), db_lable.getTitle());
        } else {
            ToastUtil.showToastTextLong(this, "请同步数据后，再分享!");
        }
    }


}

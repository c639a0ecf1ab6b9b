/*
 * Shows and edits one point label from the "data" extra: title, description, visibility, title
 * display, icon, folder and position, with actions to save, delete, share or open navigation.
 * inflata fills the widgets and seeds the iconUrl and isShow fields. The icon picker (request 100)
 * and the folder mover (request 101) report back with result 100. modify writes the fields and
 * widgets into the label, updates the database and map overlay, and closes with result 100.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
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
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.helper.ShareHelper;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.custom_view.my_dg.DeleteLableFileDialog;
import com.fentevel.app.custom_view.other.PositionPopup;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Edits stay in widgets and fields until modify saves them; back or the left title button drops
 * them.
 */
public class Activity_QuickLableMarkerAttribute extends BaseActivity {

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
    @BindView(R.id.iv_lable_icon)
    ImageView ivLableIcon;
    @BindView(R.id.switch_view_title)
    SwitchButton sbShowTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;
    @BindView(R.id.tv_postion)
    TextView tvPosition;
    @BindView(R.id.rl_lable_icon)
    RelativeLayout rlLableIcon;
   @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.tv_1)
    TextView tv1;

    /**
     * Icon URL to save; it stays unset when the label has none and no icon was picked, and modify
     * writes it back as it is.
     */
    private String iconUrl;
    /**
     * Visibility to save, kept in step with sbShow by the rl_show row; modify reads this field,
     * not the switch.
     */
    private boolean isShow;
    private DB_Lable db_lable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_lable_attribute;
    }

    @Override
    protected void initView() {

        // Only the "data" extra is read; when it is absent inflata is skipped and db_lable stays
        // null.
        db_lable = (DB_Lable) getIntent().getSerializableExtra("data");
        if (db_lable != null) {
            inflata(db_lable);
        }
    }

    private void inflata(DB_Lable db_lable) {

        if (db_lable.isShare()) {
            titleBar.setRightTitleColor(getResources().getColor(R.color.ocbg));
        } else {
            titleBar.setRightTitleColor(getResources().getColor(R.color.value_color));
        }
        // The title is set even when empty, unlike the description below.
        etTitle.setText(db_lable.getTitle());
        if (!TextUtils.isEmpty(db_lable.getDes())) {
            etDesc.setText(db_lable.getDes());
        }
        sbShow.setChecked(db_lable.isShow());
        isShow = db_lable.isShow();

        // A missing icon URL shows the default point icon; otherwise Glide loads the URL, showing
        // the loading drawable meanwhile and the default icon on failure.
        if (TextUtils.isEmpty(db_lable.getIconUrl())) {
            ivLableIcon.setBackgroundResource(R.mipmap.kml_lable_point);
        } else {
            iconUrl = db_lable.getIconUrl();
            // A custom target is used so each drawable becomes the view's background rather than
            // its image.
            Glide.with(this).load(iconUrl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivLableIcon.setBackground(resource);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    ivLableIcon.setBackground(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ivLableIcon.setBackground(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }


        sbShowTitle.setChecked(db_lable.isShowTitle());


        if (db_lable.getCreateTime() != -1) {
            tvCreateTime.setText(CommonUtils.formatDateTime("" + db_lable.getCreateTime()));
        }
        if (db_lable.getModifyTime() != -1) {
            tvModifyTime.setText(CommonUtils.formatDateTime("" + db_lable.getModifyTime()));
        }

        // Longitude comes first with 8 decimals, e.g. 116.4 and 39.9 give
        // "116.40000000,39.90000000".
        tvPosition.setText(String.format("%.8f",db_lable.getPointLon())+","+String.format("%.8f",db_lable.getPointLat()));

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

        // Tapping the position opens a popup anchored to that text view.
        tvPosition.setOnClickListener(v->{
            new PositionPopup(Activity_QuickLableMarkerAttribute.this,tvPosition).show();
        });



    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty URL replaces the icon; this target sets the background only once the
        // image is ready.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            String iconurl = data.getStringExtra("iconurl");
            if (!TextUtils.isEmpty(iconurl)) {
                iconUrl = iconurl;
                Glide.with(this).load(iconurl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivLableIcon.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
        // Folder result: title and parent id are applied separately, and the parent id is saved
        // only by modify.
        if (requestCode == 101 && resultCode == 100) {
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

    @OnClick({R.id.rl_lable_icon, R.id.btn_save, R.id.rl_show, R.id.rl_lable_folder, R.id.btn_delete,R.id.ll_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Tapping the row flips both the switch and isShow, e.g. true becomes false and the
            // switch turns off.
            case R.id.rl_show:
                if (isShow) {
                    sbShow.setChecked(false);
                    isShow = false;
                } else {
                    sbShow.setChecked(true);
                    isShow = true;
                }
                break;
            case R.id.rl_lable_icon:
                Intent intent = new Intent(Activity_QuickLableMarkerAttribute.this, Activity_LableIcons.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_save:
                modify();
                break;
            case R.id.rl_lable_folder:
                startActivityForResult(new Intent(this, Activity_FileMove.class), 101);
                break;
            // Navigation takes latitude before longitude, the reverse of the position text.
            case R.id.ll_navigation:
                NavigationPopup.getInstance().showNavigationMenu(this,db_lable.getPointLat(), db_lable.getPointLon());
                break;


        }
    }

    /**
     * Confirmation comes first; on confirm the cloud delete runs only when a token exists, and the
     * overlay is removed and the screen closed without waiting for it.
     */
    private void delete() {
        DeleteLableFileDialog deleteLableDialog = new DeleteLableFileDialog(Activity_QuickLableMarkerAttribute.this);
        deleteLableDialog.setConfirmListener(new DeleteLableFileDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                if (UserHelper.hasToken(Activity_QuickLableMarkerAttribute.this))
                    deleteByCloud(db_lable.getLableId(),"" +db_lable.getType());

                LableOverlayManager.getInstance().removeLable(db_lable);
                Intent data = new Intent();
                setResult(100, data);
                finish();
            }
        });
        deleteLableDialog.show();
    }

    /**
     * Sends the user id, the label id as "folderId" and the type as JSON to removeFolders and
     * reports the outcome only through a toast.
     */
    private void deleteByCloud(String lableId,String type) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + UserHelper.getUserId(Activity_QuickLableMarkerAttribute.this));
        map.put("folderId",lableId);
        map.put("type",type);
        String json = gson.toJson(map);
        RequestBody fbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        io.reactivex.Observable<SimpleResp> observable = Net_Retrofit.getInstance().getApiService().removeFolders(fbody);
        BasePresenter basePresenter = new BasePresenter(null);
        basePresenter.subscribeSingle(observable, new BaseObserver<SimpleResp>(null) {
            @Override
            public void onFailure(String msg) {
                ToastUtil.showToastTextLong(Activity_QuickLableMarkerAttribute.this, msg);
            }


            @Override
            public void onSuccess(SimpleResp simpleResp) {
                ToastUtil.showToastTextLong(Activity_QuickLableMarkerAttribute.this, simpleResp.getDes());//提示用户操作结果消息
            }


        });
    }

    /**
     * Visibility comes from isShow, and icon URL, title display and modified flag are set before
     * the database and overlay updates; result 100 tells the caller to refresh.
     */
    private void modify() {
        db_lable.setTitle(etTitle.getText().toString());
        db_lable.setDes(etDesc.getText().toString());
        db_lable.setShow(isShow);
        db_lable.setModifyTime(CommonUtils.getCurrentTime());
        db_lable.setIconUrl(iconUrl);
        db_lable.setShowTitle(sbShowTitle.isChecked());
        db_lable.setModify(true);
        DB_LableHandle.getInstance().updateLabel(db_lable);

        LableOverlayManager.getInstance().updateLable(db_lable);
        Intent data = new Intent();
        setResult(100, data);
        finish();
    }

    /**
     * Type 1 sharing needs the label to be flagged as shared; otherwise a toast asks the user to
     * sync first.
     */
    private void share() {
        if (db_lable.isShare()) {
            ShareHelper.shareByType(this, 1, db_lable.getLableId(), db_lable.getTitle());
        } else {
            ToastUtil.showToastTextLong(this, "请同步数据后，再分享!");
        }
    }


}

/*
 * Edits one label folder from the local label database. initView looks up the folder by the
 * "lableId" extra and fills the form; if no folder is found, it shows a toast and finishes.
 * Clicking the row flips the isShow flag that is kept alongside the switch. Save writes the form
 * back to both the database and the map overlay. Delete first asks for confirmation, then removes
 * the folder locally and, for a logged-in user, also on the server. Save and delete both set
 * result 100 and finish.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.custom_view.my_dg.DeleteLableFileDialog;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Attributes of a label folder, found by the extra "lableId": title, description, shown on the
 * map, creation and modification time. Save stores them and delete removes the folder with its
 * contents (on the server too when logged in); both return result 100.
 */
public class Activity_QuickLableFolderAttribute extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.sb_show)
    SwitchButton sbShow;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;

    /** Mirrors sbShow; the row click flips both. */
    private boolean isShow;
    /**
     * The folder being edited. It is null only when the lookup failed; the activity is already
     * finishing then, and onViewClicked ignores every click.
     */
    private DB_Lable dbLable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_lable_folder_attribute;
    }

    @Override
    protected void initView() {
        String lableId = getIntent().getStringExtra("lableId");
        if (!TextUtils.isEmpty(lableId)) {
            List<DB_Lable> lables = DB_LableHandle.getInstance().findByLableId(lableId);
            // When several rows share the id, only the first one is edited.
            if (lables.size() != 0) {
                dbLable = lables.get(0);
            }
        }
        if (dbLable == null) {
            ToastUtil.showToastTextLong(this, "文件夹不存在!");
            finish();
            return;
        }
        etTitle.setText(dbLable.getTitle());
        // A null or empty description leaves the field as it was inflated.
        if (!TextUtils.isEmpty(dbLable.getDes())) {
            etDesc.setText(dbLable.getDes());
        }
        isShow = dbLable.isShow();
        sbShow.setChecked(isShow);
        // Times of 0 or less count as unset and leave the text view unchanged. Set times reach
        // formatDateTime as their decimal string, e.g. 12345 becomes "12345".
        if (dbLable.getCreateTime() > 0) {
            tvCreateTime.setText(CommonUtils.formatDateTime("" + dbLable.getCreateTime()));
        }
        if (dbLable.getModifyTime() > 0) {
            tvModifyTime.setText(CommonUtils.formatDateTime("" + dbLable.getModifyTime()));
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
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.rl_show, R.id.btn_delete, R.id.btn_save})
    public void onViewClicked(View view) {
        if (dbLable == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_show:
                // The flag is flipped first and the switch then follows it, so the two stay equal.
                // The value reaches the folder only on save.
                isShow = !isShow;
                sbShow.setChecked(isShow);
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_save:
                modify();
                break;
            default:
                break;
        }
    }

    private void delete() {
        DeleteLableFileDialog dialog = new DeleteLableFileDialog(this);
        dialog.setConfirmListener(new DeleteLableFileDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // The server call is asynchronous and only produces a toast. The local removal and
                // finish below run whether or not the cloud delete succeeds. Without a token, only
                // the local copy is removed.
                if (UserHelper.hasToken(Activity_QuickLableFolderAttribute.this)) {
                    // The numeric type is sent as a string, e.g. 2 becomes "2".
                    deleteByCloud(dbLable.getLableId(), "" + dbLable.getType());
                }
                LableOverlayManager.getInstance().removeLable(dbLable);
                setResult(100, new Intent());
                finish();
            }
        });
        dialog.show();
    }

    /** Removes the folder on the server; the outcome is only shown as a toast. */
    private void deleteByCloud(String lableId, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + UserHelper.getUserId(this));
        map.put("folderId", lableId);
        map.put("type", type);
        // The body is a flat JSON object with three string values; the user id is turned into a
        // string too, e.g. 7 becomes "7".
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        io.reactivex.Observable<SimpleResp> observable = Net_Retrofit.getInstance().getApiService().removeFolders(body);
        BasePresenter basePresenter = new BasePresenter(null);
        basePresenter.subscribeSingle(observable, new BaseObserver<SimpleResp>(null) {
            @Override
            public void onFailure(String msg) {
                ToastUtil.showToastTextLong(Activity_QuickLableFolderAttribute.this, msg);
            }

            @Override
            public void onSuccess(SimpleResp simpleResp) {
                ToastUtil.showToastTextLong(Activity_QuickLableFolderAttribute.this, simpleResp.getDes());
            }
        });
    }

    private void modify() {
        // Title and description are stored as typed, and an empty title is accepted.
        dbLable.setTitle(etTitle.getText().toString());
        dbLable.setDes(etDesc.getText().toString());
        dbLable.setShow(isShow);
        // The modify flag and the new modification time are set on the same object before the
        // database update, so they are stored together.
        dbLable.setModifyTime(CommonUtils.getCurrentTime());
        dbLable.setModify(true);
        DB_LableHandle.getInstance().updateLabel(dbLable);
        // The overlay gets the same object that was just written, so the map and the database hold
        // the same values.
        LableOverlayManager.getInstance().updateLable(dbLable);
        setResult(100, new Intent());
        finish();
    }
}

/*
 * Edits a map label before it is saved online. initView reads a UserLabelPostBen from the "data"
 * extra and fills the title, description, visibility switch and level text from it. It also builds
 * a level selector popup offering levels 5 to 20. Save requires a login, then copies the edited
 * values back into the same bean and hands it to SaveLablePresenter. onUploadLableSuccess shows
 * the server message and, on success, broadcasts a map label refresh, sets result code 100 and
 * closes.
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
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.mvp.save_lable.SaveLablePresenter;
import com.fentevel.app.mvp.save_lable.SaveLableView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;

public class LableDetailActivity extends BaseActivity<SaveLablePresenter> implements SaveLableView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_save_type)
    RelativeLayout rlSaveType;
    @BindView(R.id.rl_show_level)
    RelativeLayout rlShowLevel;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.switch_view)
    SwitchView switchView;
    /**
     * Created in levelChoose during initView, so the level row's click depends on initView having
     * run.
     */
    private DSelectorPopup dSelectorPopup;
    /**
     * The bean received through the intent. saveLable updates this same object and uploads it;
     * with no bean, Save does nothing after the title check.
     */
    private UserLabelPostBen userLabelPostBen;
    /**
     * 0 when the switch is off and 1 when it is on. This value is written into the bean on save.
     */
    private int isShow = 0;
    /**
     * Level labels shown by the selector; levelChoose fills the list once.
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
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The listener sets the switch state itself and mirrors it into isShow.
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
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_lable_detail;
    }

    @Override
    protected void initView() {
        initData();
        levelChoose();
    }

    private void initData() {
        Intent intent = getIntent();
        userLabelPostBen = (UserLabelPostBen) intent.getSerializableExtra("data");
        setView(userLabelPostBen);
    }

    /**
     * A null bean leaves every view empty. An isShow other than 0 or 1 leaves the switch and the
     * field at their defaults.
     */
    private void setView(UserLabelPostBen userLabelPostBen) {
        if (userLabelPostBen != null) {
            etTitle.setText(TextUtils.isEmpty(userLabelPostBen.getTitle()) ? "" : userLabelPostBen.getTitle());
            etDescription.setText(TextUtils.isEmpty(userLabelPostBen.getDes()) ? "" : userLabelPostBen.getDes());
            if (userLabelPostBen.getIsShow() == 0) {
                switchView.setOpened(false);
                isShow = 0;
            } else if (userLabelPostBen.getIsShow() == 1) {
                switchView.setOpened(true);
                isShow = 1;
            }
            // The level is shown with the 层 suffix, so zindex 12 becomes "12层"; saveLable strips
            // the suffix to read it back.
            tvLevel.setText(userLabelPostBen.getZindex() + "层");
        }
    }


    @OnClick({R.id.rl_save_type, R.id.rl_show_level, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_save_type:
                ToastUtils.showShort(this, "当前仅支持云保存!");
                break;
            case R.id.rl_show_level:
                // The popup is anchored on the switch view.
                dSelectorPopup.popOutShadow(switchView);
                break;
            case R.id.btn_save:
                // Without a login, the user is sent to LoginActivity and nothing is saved; a later
                // Save press performs the upload.
                if (UserUtils.islogin(this)) {
                    saveLable();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void levelChoose() {
        // Levels 5 through 20 inclusive, giving 16 entries, each with the 层 suffix.
        for (int i = 5; i <= 20; i++) {
            list.add(i + "层");
        }
        dSelectorPopup = new DSelectorPopup(this, list);
        dSelectorPopup.build();
        dSelectorPopup.setButtonText("确定");
        dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
            @Override
            public void onSelectorClick(int position, String result) {
                // Shows the picked index, for example position 0 for "5层".
                ToastUtils.showShort(LableDetailActivity.this, position + "");
                // Only the text view changes here. The chosen level reaches the bean when
                // saveLable parses this text.
                tvLevel.setText(result);
                dSelectorPopup.dismissPopup();
            }
        });
    }

    /**
     * An empty title stops the save with a prompt. Otherwise the bean is updated in place and
     * uploaded, and the answer arrives in onUploadLableSuccess.
     */
    private void saveLable() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "请输入标注标题");
            return;
        }
        if (userLabelPostBen != null) {
            userLabelPostBen.setTitle(title);
            userLabelPostBen.setDes(etDescription.getText().toString());
            userLabelPostBen.setIsShow(isShow);
            // Removes the 层 suffix and parses the number, so "12层" gives 12.
            userLabelPostBen.setZindex(Integer.parseInt(tvLevel.getText().toString().replace("层", "")));
            presenter.uploadLable(userLabelPostBen);
        }

    }

    @Override
    public void onUploadLableSuccess(SaveLabelResponseResult result) {
        // The server message is shown whether or not the save succeeded; on failure the screen
        // stays open.
        ToastUtils.showShort(this, result.getDes());
        if (result.getStatus()){
            SendBroadcastHelper.sendOnlineMapRefreshLableBroadcast(this);
            // Result code 100 tells the caller that the label was saved, and the broadcast lets
            // the online map reload its labels.
            setResult(100,new Intent());
            finish();
        }
    }


}

/*
 * Edits the current user's profile. Fields are prefilled from the User object cached in SPManager.
 * A date picker and a three-wheel region picker fill the birthday and address labels, and a radio
 * group maps to a numeric sex code. On submit, commit checks the inputs, shows the loading view
 * and hands the values and the login token to ModifyUserInfoPresenter; modifySuccess or showError
 * hides the loader again. A successful save only sets isRefreshUserDate, and the refresh broadcast
 * is sent later, when the user leaves through the title bar back button or the system back key.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ModifyUserInfo;
import com.fentevel.app.bean.User;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.modify_user_info.ModifyUserInfoPresenter;
import com.fentevel.app.mvp.modify_user_info.ModifyUserInfoView;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.util.Calendar;
import java.util.Date;

public class ModifyUserInfoActivity extends BaseActivity<ModifyUserInfoPresenter> implements RadioGroup.OnCheckedChangeListener, ModifyUserInfoView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    EditText etName;
    @BindView(R.id.tv_birthday_date)
    TextView tvBirthday;
    @BindView(R.id.tv_city_select)
    TextView tvCitySelect;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.et_qq_number)
    EditText etQqNumber;
    @BindView(R.id.et_signText)
    EditText etSignText;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.rb_secret)
    RadioButton rbSecret;
    /**
     * Birthday value that commit sends. It starts as the cached user's birthday and is replaced by
     * the picked date's epoch milliseconds from Date.getTime.
     */
    private long brithdayTime;
    /**
     * Region parts from the last picker selection; commit does not read these fields and splits
     * the address label text instead.
     */
    public String provinceName;
    private String cityName, districtName;
    /**
     * Sex code sent to the server: 1 for the man button, 2 for women, 0 for secret, kept in step
     * by onCheckedChanged.
     */
    private int sex = 0;
    /**
     * Set only after the server reports a successful save, so leaving without saving sends no
     * refresh broadcast.
     */
    private boolean isRefreshUserDate;
    private TimePickerView pvTime;
    private CityPickerView mPicker;

    /**
     * Prefills the form from the cached user; if nothing is cached, every field keeps its layout
     * default.
     */
    private void setUserContent() {
        User user = (User) SPManager.getInstance(this).getObject(this, Global.USER);
        if (user != null) {
            String city = user.getCity();
            etName.setText(user.getUserNickname());
            etQqNumber.setText(user.getUserQq());
            // The birthday is concatenated into a string because Tools.getTimestamp2Time takes its
            // timestamp as text.
            tvBirthday.setText(Tools.getTimestamp2Time(user.getBirthday() + ""));
            brithdayTime = user.getBirthday();
            // Joins province, city and district with " - ", the same separator commit splits on;
            // with an empty city the label gets that empty or null city, so commit later stops and
            // asks for a region.
            tvLocationAddress.setText(!TextUtils.isEmpty(city) ? user.getProvince() + " - " + user.getCity() + " - " + user.getDistrict() : city);
            // Checking a button triggers onCheckedChanged, which copies the stored code into sex;
            // a code other than 0, 1 or 2 leaves the group as the layout set it.
            switch (user.getSex()) {
                case 1:
                    rbMan.setChecked(true);
                    break;
                case 2:
                    rbWomen.setChecked(true);
                    break;
                case 0:
                    rbSecret.setChecked(true);
                    break;
            }
            etSignText.setText(user.getSignature());
        }
    }

    @Override
    protected void addListener() {
        rg.setOnCheckedChangeListener(this);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // finish only schedules the close, so the broadcast below still runs.
                finish();
                if (isRefreshUserDate) {
                    sendBroadcast2Fresh();
                }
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
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = new CityPickerView();
        // The picker must be initialised with this context before showCityPicter configures and
        // shows it.
        mPicker.init(this);  // Must init
    }


    @Override
    protected void initView() {
        initDataSelect();
        setUserContent();
    }

    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter(this);
    }

    /**
     * Builds the birthday picker once; each later tap on the time label reuses it.
     */
    private void initDataSelect() {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here and 11 below are the first and last month of
        // the year.
        startDate.set(1900, 0, 23);
        endDate.set(2029, 11, 28);

        // Only the year, month and day wheels are shown; the three time-of-day wheels are off.
        boolean[] type = {true, true, true, false, false, false};
        // 时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the raw milliseconds for commit and shows the same value formatted in the
                // birthday label.
                brithdayTime = date.getTime();
                tvBirthday.setText(Tools.getTimestamp2Time(date.getTime() + ""));
            }
        }).setType(type)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDate(selectedDate)
                .setTitleText("选择日期")
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }


    /**
     * Builds a new config on each call with preset default province, city and district, three
     * linked cyclic wheels and a custom item layout, then shows the picker.
     */
    public void showCityPicter() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("ok")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("cancel")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province("浙江省")
                .city("杭州市")
                .district("滨江区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(false)
                .setLineColor("#DCDCDC")
                .setLineHeigh(2)
                .setShowGAT(true)
                .build();

        mPicker.setConfig(cityConfig);


        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                provinceName = province.getName();
                cityName = city.getName();
                districtName = district.getName();
                // commit submits this label text, not the name fields, so its " - " separator must
                // match the split there.
                tvLocationAddress.setText(province.getName() + " - " + city.getName() + " - " + district.getName());
            }

            //监听取消按钮
            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        //显示
        mPicker.showCityPicker();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_man:
                sex = 1;
                break;
            case R.id.rb_women:
                sex = 2;
                break;
            case R.id.rb_secret:
                sex = 0;
        }
    }

    @OnClick({R.id.tv_city_select, R.id.tv_time_select, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city_select:
                showCityPicter();
                break;
            case R.id.tv_time_select:
                // The picker is shown with a new, unattached TextView as its trigger view; the
                // select callback ignores that view.
                pvTime.show(new TextView(this));
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * Reads the form and stops with a toast at the first missing nickname, region or birthday,
     * then sends the update; QQ and signature may be empty.
     */
    private void commit() {

        String nickName = etName.getText().toString().trim();
        String qq = etQqNumber.getText().toString().trim();
        String birthday = tvBirthday.getText().toString().trim();
        String area = tvLocationAddress.getText().toString();
        String desc_info = etSignText.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(this, "请输入昵称!");
            return;
        } else if (TextUtils.isEmpty(area) && area.equals("")) {
            ToastUtils.showShort(this, "请选择地区!");

            return;
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShort(this, "请选择生日日期!");
            return;
        }
        // A limit of -1 keeps trailing empty parts, so "A - B - " gives ["A", "B", ""], while "A -
        // B" gives two parts and the district below falls back to "".
        String[] addressInfo = area.split(" - ", -1);
        loadView.setVisibility(View.VISIBLE);
        // The birthday is taken from brithdayTime rather than the label text, and the login token
        // from UserUtils goes with the request.
        presenter.modityUserDate(nickName, sex, TextUtils.isEmpty(qq) ? "" : qq, brithdayTime + "",
                addressInfo[0], addressInfo.length > 1 ? addressInfo[1] : "", addressInfo.length > 2 ? addressInfo[2] : "", desc_info, UserUtils.getToken(this));
    }


    @Override
    public void modifySuccess(ModifyUserInfo modifyUserInfo) {
        // Hidden before the null check, so the loader also stops when the response is null.
        loadView.setVisibility(View.INVISIBLE);
        if (modifyUserInfo != null) {
            ToastUtils.showShort(this, modifyUserInfo.getDes());
            // The description toast shows for both outcomes; only a true status marks the profile
            // for refresh.
            if (modifyUserInfo.isStatus()) {
                isRefreshUserDate = true;
            }
        }
    }

    @Override
    public void showError(String err) {
        super.showError(err);
        // Hides the loader after the base class has handled the error, so the form can be
        // submitted again.
        loadView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first; the broadcast is still sent because the
        // method keeps running.
        if (isRefreshUserDate) {
            sendBroadcast2Fresh();
        }
    }

    /**
     * Sends the same refresh intent twice: through LocalBroadcastManager for in-process receivers
     * and through Context.sendBroadcast for receivers registered with the system.
     */
    private void sendBroadcast2Fresh() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }
}

/*
 * Shows "on this day in history" entries in a two-column staggered grid for today's or yesterday's
 * month and day. Each date change formats a "month/day" string and asks the presenter for data,
 * and onGetDataSuccess installs a new adapter when a successful response with data arrives. Two
 * buttons swap visibility so that only the option for the other day is offered, and
 * onResume/onPause report to Umeng analytics.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_History_Today;
import com.fentevel.app.adapter.Decoration_Histroy_Today;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.HistoryTodayResponse;
import com.fentevel.app.mvp.history_today.HistoryTodayPresenter;
import com.fentevel.app.mvp.history_today.HistoryTodayView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryTodayActivity extends BaseActivity<HistoryTodayPresenter> implements HistoryTodayView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_yestoday)
    RelativeLayout rlYestoday;
    @BindView(R.id.rl_today)
    RelativeLayout rlToday;

    @Override
    protected HistoryTodayPresenter createPresenter() {
        return new HistoryTodayPresenter(this);
    }

    @Override
    protected void initView() {
        // Requests today's entries before the list is set up; this uses presenter, so it must
        // already exist when initView runs.
        getTodayDate();
        initRecycleView();
    }

    private void initRecycleView() {
        // Two columns laid out vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new Decoration_Histroy_Today(this, 100));
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_today;
    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    public void onGetDataSuccess(HistoryTodayResponse data) {
        // A failed status or missing data leaves any previously shown adapter in place.
        if (data.isStatus()) {
            if (data.getData() != null) {
                List<HistoryTodayResponse.DataBean> list = data.getData();
                if (list != null) {
                    // A new adapter is built for every successful response instead of updating an
                    // existing one.
                    Adapter_History_Today adapter = new Adapter_History_Today(this, list);
                    mRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @OnClick({R.id.rl_today, R.id.rl_yestoday})
    public void onViewClicked(View view) {
        // Only the two ids registered in @OnClick arrive here; any other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.rl_today:
                click_today();
                break;
            case R.id.rl_yestoday:
                click_yesterday();
                break;
        }
    }

    private void click_today() {
        getTodayDate();
        // While today is shown, only the yesterday button is visible, and click_yesterday does the
        // reverse.
        rlYestoday.setVisibility(View.VISIBLE);
        rlToday.setVisibility(View.GONE);
    }

    private void getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String mDate = sdf.format(date);
        String[] mDateArray = mDate.split("-");
        // parseInt drops leading zeros, so a day part of "05" becomes 5 and the request text has
        // no padding.
        int month = Integer.parseInt(mDateArray[1]);
        int day = Integer.parseInt(mDateArray[2]);
        String date_ = month + "/" + day;
        presenter.getDate(date_);
    }

    private void click_yesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar handles rollover, so on the first day of a month this yields the last day of
        // the previous month, and the request uses that month and day.
        calendar.add(Calendar.DATE, -1); //得到昨天
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String mDate = sdf.format(date);
        String[] mDateArray = mDate.split("-");
        int month = Integer.parseInt(mDateArray[1]);
        int day = Integer.parseInt(mDateArray[2]);
        String date_ = month + "/" + day;
        presenter.getDate(date_);
        rlYestoday.setVisibility(View.GONE);
        rlToday.setVisibility(View.VISIBLE);
    }

    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // The Umeng resume and pause calls are paired with the activity lifecycle so each visit to
        // the screen is measured.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

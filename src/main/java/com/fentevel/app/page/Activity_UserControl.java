/*
 * Shows registration and login counts for one user id passed in the Intent; they are fetched
 * through UserTotalPresenter and refreshed by pulling down. The presenter replies through
 * getUserTotalData or changeError, and each first stops the refresh indicator before it updates
 * the views or shows the error.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.UserTotalData;
import com.fentevel.app.userinfo.UserTotalPresenter;
import com.fentevel.app.userinfo.UserTotalView;
import com.fentevel.app.page_base.BaseActivity;

public class Activity_UserControl extends BaseActivity<UserTotalPresenter> implements UserTotalView{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_today_total_rigist)
    TextView tvTodayTotalRigist;
    @BindView(R.id.tv_today_total_login)
    TextView tvTodayTotalLogin;
    @BindView(R.id.tv_today_wechat_rigist)
    TextView tvTodayWechatRigist;
    @BindView(R.id.tv_today_phone_rigist)
    TextView tvTodayPhoneRigist;
    @BindView(R.id.tv_total_rigist)
    TextView tvTotalRigist;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.tv_today_callback)
    TextView tvCallBack;
    /**
     * -1 marks a missing userId extra. With it no request is ever sent, and the counts stay as the
     * layout defines them.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_manage;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected UserTotalPresenter createPresenter() {
        return new UserTotalPresenter(this);
    }

    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId",-1);
        if(userId != -1){
            presenter.fetchUserTotalData(userId);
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


        //是否禁用上拉加载更多功能
        XRefreshView.setPullLoadEnable(false);
        //下拉刷新监听
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            // Only this no-argument onRefresh triggers a fetch, with the same -1 guard as
            // initView; the isPinnedTop overload below does nothing.
            @Override
            public void onRefresh() {
                if(userId!= -1){
                    presenter.fetchUserTotalData(userId);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double moveYPercentInHeaderView, int status) {

            }

            @Override
            public void onRefresh(boolean isPinnedTop) {

            }
        });

    }

    @Override
    public void getUserTotalData(UserTotalData resp) {
        // Both indicators are stopped on success and on error, so the view never stays in its
        // refreshing state after a reply.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
        setData(resp);
    }

    @Override
    public void changeError(String error) {
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
        showError(error);
    }

    private void setData(UserTotalData resp){
        // A reply with status false or no data leaves the previous values on screen and shows no
        // message.
        if(resp.isStatus() && resp.getData() != null){
            UserTotalData.DataBean dataBean = resp.getData();
            // Appending an empty string turns each count into text before it reaches setText.
            tvTodayTotalRigist.setText(dataBean.getTodayTotalRigist()+"");
            tvTodayWechatRigist.setText(dataBean.getTodayWechatRigist()+"");
            tvTodayPhoneRigist.setText(dataBean.getTodayPhoneRigist()+"");
            tvTodayTotalLogin.setText(dataBean.getTodayTotalLogin()+"");
            tvTotalRigist.setText(dataBean.getTotalRigist()+"");
            tvCallBack.setText(dataBean.getTodayCallBackUser()+"");
        }

    }


}

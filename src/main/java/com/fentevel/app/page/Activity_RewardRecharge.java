/*
 * Sells reward recharge products and runs their payment through WeChat Pay or Alipay, then
 * confirms the result with the server and refreshes the cached user. The presenter loads products
 * into a one-row grid in which one product is selected. The pay button asks the presenter to
 * prepare an order for that product, and the matching callback stores tradeNo and either wxInfo or
 * zfbInfo before opening the payment app. Alipay returns its result through mHandler, while WeChat
 * completion arrives as a local broadcast that opens a dialog. Both paths then run checkPayResult,
 * getRewardServicePayResult, loadUser and refreshUser, in that order.
 */
package com.fentevel.app.page;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.RewardProductAdapter;
import com.fentevel.app.bean.AliPayResultCode;
import com.fentevel.app.bean.PayServiceResponeseBean;
import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderProductBean;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.PayResultRefreshDialog;
import com.fentevel.app.custom_view.view.CustomGridView;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.reward.RewardPresenter;
import com.fentevel.app.reward.RewardView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 *  打赏充值
 */
public class Activity_RewardRecharge extends BaseActivity<RewardPresenter> implements
        RewardView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.grid_view)
    CustomGridView gridView;
    @BindView(R.id.btn_login)
    Button btnPay;
    @BindView(R.id.checkbox_weixin)
    RadioButton cb_weixin;
    @BindView(R.id.checkbox_zhifubao)
    RadioButton cb_zhifubao;
    @BindView(R.id.tv_reward_intro)
    TextView tvRewardIntro;
    /**
     * Product that the pay button charges for. It is null until the product list arrives with a
     * recommended item or the user taps one, and while it is null toPay does nothing.
     */
    private OrderProductBean selectOrderProductBean;

    //data to request pay
    private String tradeNo;
    /**
     * Kept after the WeChat order is prepared, so the refresh dialog's trouble button can resend
     * the same payment request without preparing a new order.
     */
    private OrderWechatPayResult.DataBean.WxInfoBean wxInfo;
    /**
     * Alipay order string from the prepare call; it is used only when non-empty, as the argument
     * of gotoAliPay.
     */
    private String zfbInfo;

    /**
     * Created and registered in onCreate, then unregistered and cleared in onDestroy, so it only
     * delivers while the activity exists.
     */
    private BroadcastReceiver refreshReceiver;

    //which pay: 1-wechat 2-alipay
    int whichPay = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_recharge;

    }

    @Override
    protected RewardPresenter createPresenter() {
        return new RewardPresenter(this);
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {

        // Product loading starts here; the reply reaches onGetProductSuccess, which fills the
        // grid.
        presenter.loadProducts();

    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A local broadcast manager delivers only broadcasts sent inside this app process. The
        // action string must match the one the sender uses, and the receiver reacts only when the
        // pay_result_refresh extra is true.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.intent.action.CART_BROADCAST");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean needShow = intent.getBooleanExtra("pay_result_refresh", false);
                // No dialog is shown once the activity is finishing, because its window may
                // already be going away.
                if (needShow && !isFinishing()) {
                    PayResultRefreshDialog refreshDialog = new PayResultRefreshDialog(Activity_RewardRecharge.this);
                    refreshDialog.show();
                    refreshDialog.setListener(new PayResultRefreshDialog.PayResultCallback() {
                        @Override
                        public void onDoneClicked() {
                            refreshDialog.dismiss();
                            // Without a tradeNo no order has been prepared in this activity, so
                            // there is nothing to ask the server about and the dialog just closes.
                            if (!TextUtils.isEmpty(tradeNo))
                                presenter.checkPayResult(tradeNo);
                        }

                        @Override
                        public void onTroubleClicked() {
                            // Only a WeChat order can be retried here. With Alipay selected, or
                            // with no prepared wxInfo, the button does nothing and the dialog
                            // stays open.
                            if (whichPay == 1 && wxInfo != null)
                                gotoWechatPay(wxInfo);
                        }
                    });
                }
            }
        };
        lbm.registerReceiver(refreshReceiver, mFilter);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops a late broadcast from showing a dialog on a
        // destroyed activity; nulling the field makes a second call harmless.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void addListener() {

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftView) {
                 finish();

            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onRightClick(View rightView) {

            }
        });


        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();

            }
        });

        // Both RadioButtons are handled by hand: tapping one unchecks the other and sets whichPay.
        // whichPay changes only through these two clicks.
        cb_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_zhifubao.setChecked(false);
                whichPay = 1;
            }
        });


        cb_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_weixin.setChecked(false);
                whichPay = 2;

            }
        });


    }


    @Override
    public void onGetProductSuccess(OrderProductResp orderProductResp) {
        // A reply with false status or no data leaves the grid empty and nothing selected.
        if (orderProductResp.isStatus() && orderProductResp.getData() != null) {
            List<OrderProductBean> data = orderProductResp.getData().getProductList();

            //选中推荐的商品并显示其描述
            for (OrderProductBean orderProductBean : data) {
                // The loop does not stop at the first match. If two products have recommend == 1,
                // both are marked selected, and the later one becomes selectOrderProductBean and
                // has its intro shown.
                if (orderProductBean.getRecommend() == 1)
                {
                    selectOrderProductBean = orderProductBean;
                    selectOrderProductBean.setSelect(true);
                    tvRewardIntro.setText(selectOrderProductBean.getProductIntro());
                }
            }

            //设置效果
            RewardProductAdapter adapter = new RewardProductAdapter(Activity_RewardRecharge.this, data);

            // One column per product puts every product on a single row; with 3 products the grid
            // gets 3 columns.
            gridView.setNumColumns(data.size());
            gridView.setAdapter(adapter);

            //监听器
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // A tap clears every flag first so that only the tapped product stays
                    // selected, then redraws the grid. The intro text is not changed here, so it
                    // keeps the text set when the list loaded.
                    OrderProductBean item = data.get(position);

                    //将其他选项设置成不选择
                    setAllProductUnSelect(data);


                    //设置成选中
                    item.setSelect(true);
                    selectOrderProductBean = item;


                    //通知数据结构更改了
                    adapter.notifyDataSetChanged();
                }
            });


        }


    }

    private void setAllProductUnSelect(List<OrderProductBean> prods) {
        for (OrderProductBean prod : prods)
            prod.setSelect(false);
    }


    /**
     * Ids are sent as strings together with the current user's id and token. The presenter's reply
     * arrives in getRewardWechatPayPreparerSuccess or getRewardAliPayPreparerSuccess, depending on
     * whichPay.
     */
    private void toPay() {

        if (selectOrderProductBean != null) {

            if (whichPay == 1) {
                if (selectOrderProductBean != null) {
                    int productID = selectOrderProductBean.getId();
                    presenter.prepareWechatPay(productID + "", UserHelper.getUserId(this) + "", UserHelper.getToken(this));
                }
            } else if (whichPay == 2) {
                if (selectOrderProductBean != null) {
                    int productID = selectOrderProductBean.getId();
                    presenter.prepareAliPay(productID + "", UserHelper.getUserId(this) + "", UserHelper.getToken(this));
                }
            }
        }


    }


    /**********************************************网络响应********************************************************************/
    //有关微信支付
    private void gotoWechatPay(OrderWechatPayResult.DataBean.WxInfoBean wxInfo) {

        String appId = wxInfo.getAppid();

        // The app id comes from the server's prepare response, and the app is registered with
        // WeChat under that id before the request is sent. The PayReq fields are copied unchanged
        // from wxInfo, including the signature the server produced.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId);

        // 注册应用到微信
        msgApi.registerApp(appId);

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = wxInfo.getPartnerid();
        request.prepayId = wxInfo.getPrepayid();
        request.packageValue = wxInfo.getPackageX();
        request.nonceStr = wxInfo.getNoncestr();
        request.timeStamp = wxInfo.getTimestamp();
        request.sign = wxInfo.getSign();

        // sendReq hands the payment to the WeChat app; its outcome does not return to this method.
        msgApi.sendReq(request);

    }


    @Override
    public void refreshUser( UserResp checkPayResultResp) {

        // Runs after loadUser. A failed reply, missing data or a null user changes nothing, so the
        // cached user stays as it was.
        if (checkPayResultResp.getStatus() && checkPayResultResp.getData() != null) {


            User user = checkPayResultResp.getData().getUser();
            if (user != null) {

                //缓存用户信息，并通知其他界面刷新
                SettingsStore.getInstance(this).putObject(this, AppState.userCacheKey, user);
                BroadcastSender.sendRefreshUserBroadcast(this);
            }
        }

    }

    @Override
    public void getRewardServicePayResult(CheckPayResultResp resp) {
        if (resp.isStatus() && resp.getData() != null) {

            CheckPayResultResp.DataBean data = resp.getData();
            CheckPayResultResp.DataBean.OrderBean order = data.getOrder();
            // Only order status 1 counts as paid. Any other status, a missing order or a failed
            // reply ends the flow without reloading the user.
            if (order != null && order.getStatus() == 1) { //检查服务返回支付结果成功
                //更新用户信息，再通知其他界面刷新信息
                presenter.loadUser(UserHelper.getUserId(this));
            }
        }
    }

    @Override
    public void getRewardWechatPayPreparerSuccess(OrderWechatPayResult orderWechatPayResult) {

        if (orderWechatPayResult.isStatus() && orderWechatPayResult.getData() != null) {

            // tradeNo and wxInfo are saved before the jump to WeChat, so the refresh dialog can
            // later check or retry this order. A null wxInfo keeps the tradeNo but opens nothing.
            wxInfo = orderWechatPayResult.getData().getWxInfo();
            tradeNo = orderWechatPayResult.getData().getTradeNo();
            if (wxInfo != null) {
                gotoWechatPay(wxInfo);
            }

        }

    }

    @Override
    public void getRewardAliPayPreparerSuccess(OrderAliPayResult orderAliPayResult) {
        if (orderAliPayResult.isStatus() && orderAliPayResult.getData() != null) {

            // Both values overwrite any tradeNo left by an earlier order. An empty Alipay order
            // string stops here without starting payment.
            tradeNo = orderAliPayResult.getData().getTradeNo();
            zfbInfo = orderAliPayResult.getData().getZfbInfo();
            if (!TextUtils.isEmpty(zfbInfo)) {
                gotoAliPay(zfbInfo);

            }
        }


    }


    //有关支付宝支付
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so
        // handleMessage runs there and may touch the presenter and the UI. Only what == 0, which
        // gotoAliPay posts, is handled.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // 支付宝返回此次支付结果
                    AliPayResultCode payResult = new AliPayResultCode((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // On success the trade number is taken from the Alipay response parsed out
                        // of the result map, not from the stored tradeNo, and the server is asked
                        // to confirm it.
                        PayServiceResponeseBean resultBean = payResult.getAliPayResponseBean();

                        //向服务器询问是否支付成功了
                        String out_trade_no = resultBean.getAlipay_trade_app_pay_response().getOut_trade_no();
                        presenter.checkPayResult(out_trade_no);



                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // "4000" 表示订单支付失败
                        if (TextUtils.equals(resultStatus, "4000"))
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "订单支付失败");
                        else if (TextUtils.equals(resultStatus, "6001"))
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "取消支付");
                        else if (TextUtils.equals(resultStatus, "6002"))
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "网络连接出错");
                        else if (TextUtils.equals(resultStatus, "5000"))
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "重复请求");
                    }
                    // A status other than 9000, 4000, 6001, 6002 or 5000 ends here without any
                    // message to the user.
                    break;
                }

            }
        }
    };


    private void gotoAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Activity_RewardRecharge.this);
                // payV2 blocks until the Alipay flow ends and returns its result as a string map.
                // That is why it runs off the main thread and posts the map to mHandler as message
                // 0.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread. The thread keeps the activity reachable through PayTask
        // and the runnable until payV2 returns.
        payThread.start();
    }




}

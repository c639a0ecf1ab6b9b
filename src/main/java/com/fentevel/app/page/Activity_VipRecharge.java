/*
 * Sells a VIP membership: it loads the product list, lets the user pick a product, a payment
 * method (whichPay 1 for WeChat, 2 for Alipay) and an optional discount code, then asks the
 * presenter to prepare an order. The prepare callbacks launch the WeChat SDK request or an Alipay
 * PayTask. A successful Alipay result, or the "done" button of the refresh dialog, makes the
 * presenter check the order on the server. A paid order then triggers a user refresh that is
 * cached and broadcast. A local broadcast carrying pay_result_refresh opens a dialog that can
 * resend the last WeChat request or recheck the last trade number, so wxInfo and tradeNo must be
 * kept from the latest prepare response.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.adapter.VipProductAdapter;
import com.fentevel.app.bean.AliPayResultCode;
import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.OrderProductBean;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.User;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.custom_view.my_dg.PayResultRefreshDialog;
import com.fentevel.app.custom_view.view.CustomGridView;
import com.fentevel.app.order.OrderPresenter;
import com.fentevel.app.order.OrderView;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Activity_VipRecharge extends BaseActivity<OrderPresenter> implements OrderView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.grid_view)
    CustomGridView gridView;
    @BindView(R.id.checkbox_weixin)
    RadioButton cb_weixin;
    @BindView(R.id.checkbox_zhifubao)
    RadioButton cb_zhifubao;
    @BindView(R.id.checkbox)
    CheckBox cb_fuwu;
    @BindView(R.id.et_discount_code)
    EditText etDiscountCode;
    @BindView(R.id.tv_discount)
    TextView tvDiscountNotice;

    private String zfbInfo;  // 支付宝预支付返回的信息
    private String tradeNo;     // 交易编号
    /**
     * Kept from the latest WeChat prepare response so the refresh dialog can resend the same
     * request without creating a new order.
     */
    private OrderWechatPayResult.DataBean.WxInfoBean wxInfo;
    // 1： 微信支付  2： 支付宝支付
    // 支付方式的普通标识符
    int whichPay = 1;

    //  checkbox 状态
    private boolean isCheckedVipService;
    //  选择的产品对象
    private OrderProductBean  selectOrderProductBean;
    /**
     * Overwritten by each successful discount lookup and only read in getDiscoundInfoResult; toPay
     * sends the typed code, not this object.
     */
    private OrderDiscountInfoResp.DataBean.DiscountBean discount;
    /**
     * Registered in onCreate and unregistered and nulled in onDestroy, so it only lives as long as
     * this activity.
     */
    private BroadcastReceiver loginReceiver;


    //支付宝支付回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Only what == 0 is handled, which is what gotoAliPay's worker thread posts, so the toasts
        // and presenter call run on the thread that created this Handler rather than the payment
        // thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // msg.obj is the map returned by PayTask.payV2, so the unchecked cast matches
                    // the producer in gotoAliPay.
                    AliPayResultCode payResult = new AliPayResultCode((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The server check uses the trade number parsed from the Alipay response,
                        // not the tradeNo field kept from the prepare call.
                        String out_trade_no = payResult.getAliPayResponseBean()
                                .getAlipay_trade_app_pay_response().getOut_trade_no();
                        presenter.checkPayResult(out_trade_no);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            // Any status other than the four handled here falls through with no
                            // message to the user.
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "订单支付失败");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "重复请求");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getApplicationContext(), "网络连接出错");
                        }
                    }
                    break;
                }
            }
        }

        ;
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册一个广播，接收到广播就弹窗
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("android.intent.action.CART_BROADCAST");
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents with pay_result_refresh set to true open the dialog; the
                // isFinishing check keeps a dialog from being shown for an activity that is
                // closing.
                if (intent.getBooleanExtra("pay_result_refresh", false) && !isFinishing()) {
                    final PayResultRefreshDialog dialog = new PayResultRefreshDialog(Activity_VipRecharge.this);
                    dialog.show();
                    dialog.setListener(new PayResultRefreshDialog.PayResultCallback() {
                        @Override
                        public void onTroubleClicked() {
                            // Retry only applies to WeChat and only after a prepare response was
                            // stored; it resends the same wxInfo and leaves the dialog open.
                            if (whichPay == 1 && wxInfo != null) {
                                gotoWechatPay(wxInfo);
                            }
                        }

                        @Override
                        public void onDoneClicked() {
                            dialog.dismiss();
                            // tradeNo comes from whichever prepare call ran last, WeChat or
                            // Alipay; with no prepare yet nothing is checked.
                            if (!TextUtils.isEmpty(tradeNo)) {
                                presenter.checkPayResult(tradeNo);
                            }
                        }
                    });
                }
            }
        };
        localBroadcastManager.registerReceiver(loginReceiver, loginFilter);
    }

    @Override
    protected void onDestroy() {
        if (loginReceiver != null) {
            // Unregistering before super.onDestroy stops the receiver from showing a dialog for a
            // destroyed activity; nulling makes a second call a no-op.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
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

        rlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a token the user is sent to login and nothing is paid; they must tap pay
                // again after returning.
                if (!UserHelper.hasToken(context)) {
                    Intent intent = new Intent(context, Activity_UserLogin.class);
                    context.startActivity(intent);
                    return;
                }

                toPay();
            }
        });

        tvFuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_VipRecharge.this, Activity_WebProtocol.class);
                intent.putExtra("title", "会员服务协议");
                intent.putExtra("url", Net_Retrofit.localUrl("page", "http://www.mapservice.example/pay/vipagreement.html"));
                startActivity(intent);
            }
        });

        cb_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons are cleared by hand here, and whichPay is what toPay actually
                // reads.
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

        etDiscountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // 检测输入到位，就调用接口试探优惠码
                if (s.length() == 32) {
                    presenter.getDiscountInfo(s.toString());

                } else {
                    tvDiscountNotice.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initView() {
        // The product list is requested once; the grid is built when onGetProductSuccess receives
        // it.
        presenter.getOrderProducts();
    }

    @Override
    public void onGetProductSuccess(OrderProductResp resp) {
        if (resp.isStatus() && resp.getData() != null) {
            final List<OrderProductBean> products = resp.getData().getProductList();
            //  默认选择产品
            for (OrderProductBean product : products) {
                if (product.getRecommend() == 1) {
                    this.selectOrderProductBean = product;
                    product.setSelect(true);
                }
            }
            final VipProductAdapter adapter = new VipProductAdapter(this, products);
            // One column per product keeps all products in a single row.
            gridView.setNumColumns(products.size());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Clearing every flag before marking the tapped item keeps exactly one product
                    // shown as selected.
                    final OrderProductBean mBean = products.get(position);
                    setAllProductUnSelect(products);
                    mBean.setSelect(true);
                    selectOrderProductBean = mBean;
                    adapter.notifyDataSetChanged();

                    final String inputDiscountCode = etDiscountCode.getText().toString();
                    // 切换产品，再查询一次优惠信息
                    if (TextUtils.isEmpty(inputDiscountCode) || inputDiscountCode.length() != 32) {
                        return;
                    }
                    presenter.getDiscountInfo(inputDiscountCode);
                }
            });
        }
    }

    private void setAllProductUnSelect(List<OrderProductBean> products) {
        for (OrderProductBean product : products) {
            product.setSelect(false);
        }
    }

    @Override
    public void getDiscoundInfoResult(OrderDiscountInfoResp resp) {
        // A failed or empty response leaves the previous notice text in place.
        if (resp != null && resp.isStatus() && resp.getData() != null) {
            final OrderDiscountInfoResp.DataBean data = resp.getData();
            discount = data.getDiscount();
            if (discount != null) {
                final double discountRate = discount.getDiscount();
                // A rate of exactly 1.0 leaves the notice unchanged; otherwise the saving is price
                // times (1 - rate), e.g. price 30.0 at rate 0.8 gives 30 - 24 = 6.0.
                if (selectOrderProductBean != null && discountRate != 1.0) {
                    final double originPrice = selectOrderProductBean.getPrice();
                    final double price = originPrice - originPrice * discountRate;
                    // Formatting with Locale.US rounds to two decimals with a dot separator so
                    // parseDouble accepts it; 6.00 parses back to 6.0, so the notice shows
                    // "（优惠：6.0 ¥）".
                    final double discountPrice = Double.parseDouble(String.format(Locale.US, "%.2f", price));
                    tvDiscountNotice.setText("（优惠：" + discountPrice + " ¥）");
                }
            }
        }
    }

    /**
     * Taps on the whole rows mirror the radio-button listeners; toPay reads cb_fuwu.isChecked(),
     * not the isCheckedVipService flag toggled here.
     */
    @OnClick({R.id.ll_vip_service, R.id.rl_weixin, R.id.rl_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_weixin:
                whichPay = 1;
                cb_zhifubao.setChecked(false);
                cb_weixin.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                whichPay = 2;
                cb_zhifubao.setChecked(true);
                cb_weixin.setChecked(false);
                break;
            case R.id.ll_vip_service:
                if (isCheckedVipService) {
                    cb_fuwu.setChecked(false);
                } else {
                    cb_fuwu.setChecked(true);
                }
                isCheckedVipService = !isCheckedVipService;
                break;
        }
    }

    private void toPay() {
        // Vip 协议
        if (!cb_fuwu.isChecked()) {
            ToastUtil.showToastTextLong(this, "请勾选《星途会员服务协议》");
            return;
        }

        // 优惠券
        String discountCode = etDiscountCode.getText().toString();
        // The code is sent as typed, or as an empty string when nothing was entered; its length is
        // not checked here.
        if (TextUtils.isEmpty(discountCode)) {
            discountCode = "";
        }

        //  选择微信支付的情况下
        if (selectOrderProductBean != null && whichPay == 1) {
            if (selectOrderProductBean != null) {
                final int pid = selectOrderProductBean.getId();
                // Product id and user id are sent as strings together with the token and discount
                // code; the answer arrives in getWechatPayPreparerSuccess.
                presenter.getWechatPayPrepare("" + pid, "" + UserHelper.getUserId(Activity_VipRecharge.this), UserHelper.getToken(this), discountCode);

            }
            // 选择支付宝支付
        } else if (whichPay == 2) {
            if (selectOrderProductBean != null) {
                final int pid = selectOrderProductBean.getId();
                // 获取支付宝预支付信息，调用支付宝唤起界面
                presenter.getAliPayPrepare("" + pid, "" + UserHelper.getUserId(Activity_VipRecharge.this), UserHelper.getToken(Activity_VipRecharge.this), discountCode);
            }
        }
    }

    @Override
    public void getWechatPayPreparerSuccess(OrderWechatPayResult resp) {
        // wxInfo and tradeNo are stored before launching WeChat so the refresh dialog can retry or
        // check this order; on failure the server's des text is shown.
        if (resp.isStatus() && resp.getData() != null) {
            this.wxInfo = resp.getData().getWxInfo();
            //  接口返回的系统交易编号
            tradeNo = resp.getData().getTradeNo();
            if (wxInfo != null) {
                gotoWechatPay(wxInfo);
            }
        } else {
            // 支付异常
            ToastUtil.showToastTextLong(this, resp.getDes());
        }
    }

    @Override
    public void getServicePayResult(CheckPayResultResp resp) {
        // Only an order with status 1 triggers the user refresh; any other status or a failed
        // check gives no feedback.
        if (resp.isStatus() && resp.getData() != null) {
            CheckPayResultResp.DataBean data = resp.getData();
            CheckPayResultResp.DataBean.OrderBean order = data.getOrder();
            if (order != null) {
                if (order.getStatus() == 1) {
                    presenter.refreshUser(UserHelper.getUserId(this));
                }
            }
        }
    }

    @Override
    public void refreshUser(UserResp resp) {
        if (resp.getStatus() && resp.getData() != null) {
            User user = resp.getData().getUser();
            if (user != null) {
                // The refreshed user replaces the cached copy under AppState.userCacheKey, and the
                // broadcast lets other screens reload it.
                SettingsStore.getInstance(this).putObject(this, AppState.userCacheKey, user);
                BroadcastSender.sendRefreshUserBroadcast(this);
            }
        }
    }

    @Override
    public void getAliPayPreparerSuccess(OrderAliPayResult resp) {
        if (resp.isStatus() && resp.getData() != null) {
            // tradeNo is stored even if zfbInfo is empty, in which case Alipay is not opened and
            // no message is shown.
            this.tradeNo = resp.getData().getTradeNo();
            zfbInfo = resp.getData().getZfbInfo();
            if (!TextUtils.isEmpty(zfbInfo)) {
                gotoAliPay(zfbInfo);
            }
        } else {
            // 支付异常
            ToastUtil.showToastTextLong(this, "获取支付信息失败");
        }
    }

    private void gotoWechatPay(OrderWechatPayResult.DataBean.WxInfoBean result) {
        String appId = result.getAppid();
        // The WeChat app id comes from the server response, and registerApp runs before sendReq
        // for that same id.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(Activity_VipRecharge.this, appId);
        msgApi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        // Each PayReq field is copied one-to-one from the server's prepare response; nothing is
        // computed locally.
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        request.packageValue = result.getPackageX();
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getTimestamp();
        request.sign = result.getSign();
        msgApi.sendReq(request);
    }

    private void gotoAliPay(final String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Activity_VipRecharge.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // The result map is handed to mHandler so it is processed on the handler's thread,
                // not this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

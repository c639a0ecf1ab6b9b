/*
 * Lets the user pick a VIP package and pay for it with WeChat Pay or Alipay. initView asks the
 * presenter for the price list; the reply fills a grid, preselects the first package and records
 * its id in productid. The pay button sends productid and the chosen paytype to the presenter,
 * whose reply starts the matching payment SDK. The Alipay outcome comes back through mHandler, and
 * a "9000" status asks the presenter to confirm the order. A confirmed payment sets isRefreshUser,
 * which makes leaving the screen broadcast a refresh request.
 */
package com.fentevel.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_Pay_Vip;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.AliPayResult;
import com.fentevel.app.bean.AliPayResultCode;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.VipPriceInfo;
import com.fentevel.app.bean.WxPayResult;
import com.fentevel.app.component.view.MyGridView;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.pay.PayPresenter;
import com.fentevel.app.mvp.pay.PayView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

public class PayActivity extends BaseActivity<PayPresenter> implements PayView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.gv)
    MyGridView mGridView;

    private Adapter_Pay_Vip adapter_pay_vip;

    /**
     * Payment channel: 2 is the WeChat row and 1 the Alipay row, matching the branches in pay().
     * It starts as WeChat.
     */
    private int paytype = 2;
    private ArrayList<ImageView> list = new ArrayList<>();
    /**
     * Set true only when the server confirms a payment in getPayIsSuccess; both exit paths read
     * it.
     */
    private boolean isRefreshUser;
    @BindView(R.id.iv_pay_choose_weixin)
    ImageView ivPayChooseWeixin;
    @BindView(R.id.iv_pay_choose_zhifubao)
    ImageView ivPayChooseZhifubao;
    @BindView(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @BindView(R.id.rl_pay_zhifubao)
    RelativeLayout rlPayZhifubao;
    /**
     * Id of the package currently selected in the grid. It stays 0 until the price list arrives,
     * so paying earlier sends 0.
     */
    private int productid;

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }


    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Title-bar back mirrors the system back key: it broadcasts a refresh if a payment
                // was confirmed, then closes.
                if (isRefreshUser) {
                    sentBroadcast2RefreshUserData();
                }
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
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The token and the second argument 0 go straight to the presenter. The grid stays empty
        // until getVipPriceInfo is called back.
        presenter.getVipPriceInfo(UserUtils.getToken(this), 0);
    }

    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_zhifubao, R.id.tv_pay})
    public void onViewClicked(View view) {
        // A row tap updates paytype and swaps the highlighted border and check mark, so exactly
        // one row looks selected. The pay button reads only paytype.
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                paytype = 2;
                rlPayWeixin.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                ivPayChooseWeixin.setVisibility(View.VISIBLE);
                rlPayZhifubao.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                ivPayChooseZhifubao.setVisibility(View.GONE);
                break;
            case R.id.rl_pay_zhifubao:
                paytype = 1;
                rlPayWeixin.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                ivPayChooseWeixin.setVisibility(View.GONE);
                rlPayZhifubao.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                ivPayChooseZhifubao.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pay:
                pay();
                break;
        }

    }

    @Override
    public void getVipPriceInfo(VipPriceInfo vipPriceInfo) {
        // An empty list leaves the screen unchanged, including productid.
        if (vipPriceInfo != null && vipPriceInfo.getData().size() != 0) {
            VipPriceInfo.DataBean dataBean = vipPriceInfo.getData().get(0);
            // The first package is preselected so that paying without touching the grid buys it.
            // The label shows its score followed by a counting unit, and the "<br/>" tags in the
            // intro become line breaks for the TextView.
            dataBean.setSelect(true);
            productid = dataBean.getId();
            tvPayMoney.setText(dataBean.getScore() + "个");
            tvContent.setText(dataBean.getScore_intro().replace("<br/>", "\n"));

            // The adapter is built from the first response. A later response does not hand it new
            // data; it only asks the existing adapter to redraw.
            if(adapter_pay_vip == null){
                adapter_pay_vip = new Adapter_Pay_Vip(this, vipPriceInfo.getData());
                mGridView.setAdapter(adapter_pay_vip);
            }else{
                adapter_pay_vip.notifyDataSetChanged();
            }

            // The listener is replaced on every response and captures that response's list, so tap
            // positions index into it.
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every flag is cleared first so only the tapped package stays selected. For
                    // example, tapping position 2 after the default leaves only item 2 flagged and
                    // sets productid to its id.
                    for (int i = 0; i < vipPriceInfo.getData().size(); i++) {
                        vipPriceInfo.getData().get(i).setSelect(false);
                    }
                    VipPriceInfo.DataBean dataBean = vipPriceInfo.getData().get(position);
                    dataBean.setSelect(true);
                    productid = dataBean.getId();
                    tvPayMoney.setText(dataBean.getScore() + "个");
                    tvContent.setText(dataBean.getScore_intro().replace("<br/>", "\n"));
                    adapter_pay_vip.notifyDataSetChanged();

                }
            });
        }

    }

    /**
     * A paytype other than 1 or 2 sends nothing.
     */
    private void pay() {
        if (paytype == 1) {
            presenter.getAliPayInfo(productid, paytype, UserUtils.getToken(this));
        } else if (paytype == 2) {
            presenter.getWxPayInfo(productid,paytype, UserUtils.getToken(this));
        }
    }

    @Override
    public void getAliPayMessageFromServiceSuccess(AliPayResult aliPayResult) {
        // Alipay starts only on a successful response with data; anything else shows a short
        // failure toast.
        if (aliPayResult.isStatus() && aliPayResult.getData() != null) {
            gotoAliPay(aliPayResult);
        } else {
            ToastUtils.showShort(this, "请求失败!");
        }
    }

    @Override
    public void getWxPayMessageFromServiceSuccess(WxPayResult wxPayResult) {
        // A WeChat response without status or data ends here with no message.
        if (wxPayResult.isStatus() && wxPayResult.getData() != null) {
            gotoWeixinPay(wxPayResult);
        }
    }

    @Override
    public void getPayIsSuccess(SimpleResponseResult simpleResponseResult) {
        if (simpleResponseResult != null) {
            // Each confirmation overwrites the flag, so a later failed confirmation clears an
            // earlier success.
            if (simpleResponseResult.getStatus()) {
                ToastUtils.showShort(this, simpleResponseResult.getDes());
                isRefreshUser = true;
            } else {
                isRefreshUser = false;
                ToastUtils.showShort(this, simpleResponseResult.getDes());
            }
        }
    }

    private void gotoWeixinPay(WxPayResult wxPayResult) {
        // The API object is registered with the app id before sendReq. The PayReq fields are
        // copied one to one from the server's order, with the numeric timestamp turned into a
        // string.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        msgApi.registerApp("YOUR_WEIXIN_APP_ID");
        if (wxPayResult.isStatus() && wxPayResult.getData() != null) {
            // The order id goes into the shared Global.order_id, the same field the Alipay path
            // fills and mHandler later reads.
            Global.order_id = wxPayResult.getData().getOrder_id();
            WxPayResult.DataBean.OrderBean order = wxPayResult.getData().getOrder();
            PayReq req = new PayReq();
            req.appId = order.getAppId();
            req.partnerId = order.getPartnerId();
            req.prepayId = order.getPrepayId();
            req.packageValue = order.getPackageValue();
            req.nonceStr = order.getNonceStr();
            req.timeStamp = order.getTimeStamp() + "";
            req.sign = order.getSign();
            msgApi.sendReq(req);
        }
    }

    private void gotoAliPay(AliPayResult aliPayResult) {
        AliPayResult.DataBean dataBean = aliPayResult.getData();
        Global.order_id = dataBean.getOrder_id();
        final String order = dataBean.getOrder();
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
        // handed back through mHandler instead of touching views from that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(PayActivity.this);
                Map<String, String> result = aliPay.payV2(order, true);
                Message msg = new Message();
                // what is set to SDK_PAY_FLAG, whose value 0 is what the handler's case 0 matches.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void onBackPressed() {
        // Unlike the title-bar path, the activity is finished first and the broadcast is sent
        // after.
        super.onBackPressed();
        if (isRefreshUser) {
            sentBroadcast2RefreshUserData();
        }
    }

    public void sentBroadcast2RefreshUserData() {
        // The same intent goes out through LocalBroadcastManager and as an ordinary broadcast, so
        // receivers registered either way get the "refresh" extra.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }

    int SDK_PAY_FLAG = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    AliPayResultCode payResult = new AliPayResultCode((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // On "9000", the trade number from the parsed response and the stored order id
                    // go to the presenter for server confirmation, and the answer arrives in
                    // getPayIsSuccess. Four other statuses show a toast, and any other status is
                    // ignored.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String out_trade_no = payResult.getAliPayResponseBean().getAlipay_trade_app_pay_response().getOut_trade_no();
                        presenter.getPayIsSuccessed(Global.order_id, out_trade_no);
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showShort(PayActivity.this.getApplicationContext(), "订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showShort(PayActivity.this.getApplicationContext(), "网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastUtils.showShort(PayActivity.this.getApplicationContext(), "重复请求");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(PayActivity.this.getApplicationContext(), "取消支付");
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }
}

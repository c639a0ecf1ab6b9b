/*
 * Lists VIP orders from HandOrderResp, each with its creation time, user id, product tier and
 * status, and lets the current user approve a pending one. Approving builds a VIP end time from
 * the product id. updateVipStatus then posts productId, userId, vipEndTime, examineId and status 1
 * as JSON to updateHandOrderStatus. The outcome shows only as a toast, and the row itself is not
 * updated by the shown code.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.HandOrderResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class VipApplyAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Held by reference; rows are read from it by position on each bind.
     */
    private List<HandOrderResp.DataBean> orders;

    public VipApplyAdapter(Activity activity, List<HandOrderResp.DataBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.adapter_vip_apply, null);
            holder = new ViewHolder();
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.userIdView = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.examineView = (TextView) convertView.findViewById(R.id.tv_examine);
            holder.vipTypeView = (TextView) convertView.findViewById(R.id.tv_vip_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HandOrderResp.DataBean order = orders.get(position);
        // The creation time is turned into a string before CommonUtils.formatDateTime formats it
        // for display.
        holder.createTimeView.setText(CommonUtils.formatDateTime(order.getCreateTime() + ""));
        holder.userIdView.setText(order.getUserId() + "");
        // Status 1 shows the applyed badge and hides the examine button; status 0 shows the button
        // and hides the badge.
        Integer status = order.getStatus();
        if (status == 1) {
            holder.statusIcon.setBackgroundResource(R.drawable.applyed);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.examineView.setVisibility(View.GONE);
        } else if (status == 0) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.examineView.setVisibility(View.VISIBLE);
        }
        Integer productId = order.getProductId();
        // Product ids 4, 3 and 2 map to the permanent, yearly and quarterly membership labels.
        if (productId == 4) {
            holder.vipTypeView.setText("永久会员");
        } else if (productId == 3) {
            holder.vipTypeView.setText("年度会员");
        } else if (productId == 2) {
            holder.vipTypeView.setText("季度会员");
        }

        holder.examineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer productId = order.getProductId();
                Long userId = order.getUserId();
                Long createTime = order.getCreateTime();
                // Stays empty for any product id other than 4, 3 or 2, and is sent empty in that
                // case.
                String vipEndTime = "";
                if (productId == 4) {
                    vipEndTime = "永久会员";
                } else if (productId == 3) {
                    // The year or three months are added to the current time on the device, and
                    // formatTimestamp turns the resulting milliseconds into the string that is
                    // sent.
                    Calendar c = Calendar.getInstance();
                    c.add(c.YEAR, 1);
                    //年度
                    vipEndTime = CommonUtils.formatTimestamp(c.getTimeInMillis() + "");
                } else if (productId == 2) {
                    //季度
                    Calendar c = Calendar.getInstance();
                    c.add(c.MONTH, 3);
                    vipEndTime = CommonUtils.formatTimestamp(c.getTimeInMillis() + "");
                }
                // The approver id is the one UserHelper returns for this activity, sent as
                // examineId.
                int examineId = UserHelper.getUserId(activity);
                // Status 1 is the same value that getView shows as approved.
                updateVipStatus(productId, userId, vipEndTime, examineId, 1);
            }
        });
        return convertView;
    }


    /**
     * Builds a String-to-String map, so every number reaches the server as a JSON string, for
     * example productId 3 becomes "3".
     */
    private void updateVipStatus(int productId, long userId, String vipEndTime, int examineId, int status) {
        Gson gson = new Gson();
        HashMap<String, String> param = new HashMap<>();
        param.put("productId", "" + productId);
        param.put("userId", "" + userId);
        param.put("vipEndTime", vipEndTime);
        param.put("examineId", "" + examineId);
        param.put("status", "" + status);
        String jsonPost = gson.toJson(param);
        // Sends the JSON body with content type application/json and charset UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")//
                , jsonPost);
        Observable<SimpleResp> changeOrderObservable = Net_Retrofit
                .getInstance()
                .getApiService()
                .updateHandOrderStatus(requestBody);
        // The presenter and observer are built with null, and the only feedback is a long toast:
        // 修改失败 on failure or 修改成功 on success.
        new BasePresenter<>(null)
                .subscribeSingle(changeOrderObservable, new BaseObserver<SimpleResp>(null) {
                    @Override
                    public void onFailure(String message) {
                        ToastUtil.showToastTextLong(activity, "修改失败!");
                    }

                    @Override
                    public void onSuccess(SimpleResp data) {
                        ToastUtil.showToastTextLong(activity, "修改成功!");
                    }
                });
    }

    static class ViewHolder {
        ImageView statusIcon;
        TextView userIdView;
        TextView createTimeView;
        TextView examineView;
        TextView vipTypeView;
    }
}

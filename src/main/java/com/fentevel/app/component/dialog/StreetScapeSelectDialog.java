/*
 * Lists street-view sources fetched from the server and opens the chosen one in
 * StreetScatpeWebViewActivity. onCreate starts the request. On success, contentView checks the
 * response, fills the ListView through Adapter_StreetScape and installs the item handler. A tap
 * sends logged-out users to LoginActivity and shows a maintenance toast for entries whose status
 * is not 1. Otherwise it opens the page, either directly or, for one named entry, only after
 * CheckScore approves spending points. Back press and outside touch close the dialog.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.app.R;
import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.activity.StreetScatpeWebViewActivity;
import com.fentevel.app.adapter.Adapter_StreetScape;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.application.MyApplication;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.StreetScapeResponse;
import com.fentevel.app.global.Constant;
import com.fentevel.app.utils.CheckScore;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import io.reactivex.Observable;

import java.util.List;

public class StreetScapeSelectDialog extends Dialog {
    private Activity context;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Created on the first successful load and reused after that.
     */
    private Adapter_StreetScape adapter_streetScape;

    public StreetScapeSelectDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_street_scape_select);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initDate();
    }


    private void initDate() {
        Observable<StreetScapeResponse> streetScape = ApiRetrofit.getInstance().getApiService().getStreetScape();
        // A BasePresenter with a null view is created only to run this request through
        // addDisposable; the results arrive in the observer below.
        new BasePresenter<>(null).addDisposable(streetScape, new BaseObserver<StreetScapeResponse>(null) {
            @Override
            public void onSuccess(StreetScapeResponse streetScapeResponse) {
                contentView(streetScapeResponse);
            }

            @Override
            public void onError(String msg) {
                // Request failures arrive as a message and are shown as a short toast.
                ToastUtils.showShort(context, msg);
            }
        });
    }

    private void contentView(StreetScapeResponse streetScapeResponse) {
        // A false status, missing data or a missing street list shows the server's description and
        // leaves the list as it is.
        if (!streetScapeResponse.isStatus() || streetScapeResponse.getData() == null || streetScapeResponse.getData().getStreet() == null) {
            ToastUtils.showShort(getContext(), streetScapeResponse.getDes());
            return;
        }
        final List<StreetScapeResponse.DataBean.StreetBean> streets = streetScapeResponse.getData().getStreet();
        // An empty list also returns early, so the ListView keeps whatever it already shows.
        if (streets.size() == 0) {
            return;
        }
        // The adapter is built around the first response's list only once; later loads call
        // notifyDataSetChanged on the existing adapter instead of creating a new one.
        if (adapter_streetScape == null) {
            adapter_streetScape = new Adapter_StreetScape(getContext(), streets);
            listview.setAdapter(adapter_streetScape);
        } else {
            adapter_streetScape.notifyDataSetChanged();
        }
        // The item listener is replaced on every load and captures that load's streets, so a
        // tapped position indexes the newest list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StreetScapeResponse.DataBean.StreetBean streetBean = streets.get(position);
                final Context context = getContext();
                final MyApplication app = MyApplication.getInstance();

                // Login is checked when the user taps an item, not when the list loads.
                if (UserUtils.islogin(app)) {
                    // Status 1 marks an entry as available; any other value only shows the
                    // maintenance toast.
                    if (streetBean.getStatus() == 1) {
                        if (streetBean.getName().equals("谷歌街景")) {
                            // For this one entry, the page opens only from onContinue after
                            // CheckScore's street-view score check passes; onStop shows its reason
                            // when the reason is not empty.
                            CheckScore.getInstance().isContinue(
                                    context, UserUtils.getToken(context),
                                    Constant.SCORE_TYPE_STREET_SCAPE, -1).setCheckScoreContinueListener(new CheckScore.CheckScoreContinueListener() {
                                @Override
                                public void onContinue() {
                                    Intent intent = new Intent(getContext(), StreetScatpeWebViewActivity.class);
                                    // The whole StreetBean is passed as an extra, so it must be
                                    // Serializable or Parcelable.
                                    intent.putExtra("street", streetBean);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onStop(String info) {
                                    if (!TextUtils.isEmpty(info)) {
                                        ToastUtils.showShort(context, info);
                                    }
                                }
                            });
                        } else {
                            Intent intent = new Intent(getContext(), StreetScatpeWebViewActivity.class);
                            intent.putExtra("street", streetBean);
                            context.startActivity(intent);
                        }


                    } else {
                        ToastUtils.showShort(context, "正在维护中...");
                    }
                } else {
                    // Logged-out users are sent to login, and this dialog stays open.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }
}

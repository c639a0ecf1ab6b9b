/*
 * Lets a logged-in user submit a map-found report: a description, a category picked from a
 * server-fetched list, a screenshot, and the map's center and zoom. On create it binds views,
 * requests the category list that later fills the spinner, and writes the fee notes. Submitting
 * chains two requests: the screenshot upload runs first, and only when it reports success is the
 * report sent with the returned picture value. The loading view stays visible from the click until
 * a step fails or the report call returns, and showNotice shows the outcome in an alert.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mingle.widget.LoadingView;
import com.fentevel.app.R;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.MapFoundCategory;
import com.fentevel.app.bean.PictureDate;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.User;
import com.fentevel.app.engine.MapEngine;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

public class MapFindDialog extends Dialog {

    /**
     * Cast from the constructor's Context, so the dialog must be created with an Activity or
     * construction throws ClassCastException.
     */
    private Activity context;
    @BindView(R.id.et_edit_find)
    EditText etEditFind;
    /**
     * Map whose screen center and zoom level are sent with the report.
     */
    private MapView osmMapView;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    /**
     * Holds the category request's subscription; commit reuses it and creates it only if it is
     * still null.
     */
    private BasePresenter<BaseView> basePresenter2;
    /**
     * Category sent with the report; it stays 17 unless the user picks a spinner entry, which
     * overwrites it with that entry's cid.
     */
    private int categoryId = 17;
    @BindView(R.id.tv_commit_found)
    TextView tvCommitFound;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.loadView)
    LoadingView loadView;

    public MapFindDialog(MapView osmMapView, Context context) {
        super(context);
        this.context = (Activity) context;
        this.osmMapView = osmMapView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_find);
        ButterKnife.bind(this);
        // Outside touches do not dismiss this dialog; cancelable is left unchanged, so the back
        // key still can.
        setCanceledOnTouchOutside(false);
        // The category request is started before initView; the spinner is filled only when the
        // response reaches contentView.
        initDate();
        initView();
    }

    private void initDate() {
        getMapFoundList();
    }

    private void getMapFoundList() {
        Observable<MapFoundCategory> observable = ApiRetrofit.getInstance().getApiService().getMapFoundCategory();
        // Built with a null view and used only to hold the subscription.
        this.basePresenter2 = new BasePresenter<>(null);
        this.basePresenter2.addDisposable(observable, new BaseObserver<MapFoundCategory>(null) {
            public void onSuccess(MapFoundCategory allCategory) {
                contentView(allCategory);
            }

            public void onError(String msg) {
                ToastUtils.showShort(context, msg);
            }
        });
    }

    private void initView() {
        // The fee notes use HTML so the amounts are coloured: 10 coins are charged per submission,
        // 20 are returned on approval and 5 on rejection.
        this.tv1.setText(Html.fromHtml("每次提交地图发现需要扣除<font color='#0099ff'>10个</font>图币"));
        this.tv2.setText(Html.fromHtml("<font color='#0b988f'>通过审核</font>返还<font color='#0b988f'>20个</font>图币"));
        this.tv3.setText(Html.fromHtml("<font color='#ff0000'>未通过审核</font>返还<font color='#ff0000'>5个</font>图币"));
    }

    private void contentView(final MapFoundCategory mapList) {
        // Labels are added in server order, so a spinner position is the same index in
        // getCategory; a null or empty result leaves the spinner with no entries.
        List<String> dataList = new ArrayList<>();
        if (!(mapList == null || mapList.getCategory().size() == 0)) {
            for (int i = 0; i < mapList.getCategory().size(); i++) {
                dataList.add(mapList.getCategory().get(i).getCategory_name());
            }
        }
        this.niceSpinner.attachDataSource(dataList);
        this.niceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Position indexes the list the labels came from; for example, choosing the third
                // label sets categoryId to getCategory().get(2).getCid().
                categoryId = mapList.getCategory().get(position).getCid();
            }
        });
    }

    @OnClick({R.id.tv_close, R.id.tv_commit_found})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                return;
            case R.id.tv_commit_found:
                // The checks run in order: a description that is blank after trimming stops with a
                // toast, then a logged-out user is sent to the login page, and only then does the
                // upload start.
                if (TextUtils.isEmpty(this.etEditFind.getText().toString().trim())) {
                    ToastUtils.showShort(this.context, "请输入描述!");
                    return;
                } else if (!UserUtils.islogin(this.context)) {
                    UserUtils.notLogin2LoginPage(this.context);
                    return;
                } else {
                    // Shown before the upload; each failure callback and the final report response
                    // hide it again.
                    this.loadView.setVisibility(View.VISIBLE);
                    commitDate(this.context);
                    return;
                }
            default:
                return;
        }
    }

    private void commitDate(Activity activity) {
        // Passes the image string from Tools.catchScreenAndEncodeImage for this activity straight
        // to the upload.
        getScreenPicBase64AndSaveOnService(Tools.catchScreenAndEncodeImage(activity));
    }

    private void getScreenPicBase64AndSaveOnService(String encodeImg) {
        // Name is the picHeader prefix, a timestamp in seconds and .png, for example prefix plus
        // 1234567890 plus .png, so two submissions in the same second get the same name.
        String imgName = Constant.picHeader + Tools.getSecondTimestamp(new Date()) + ".png";
        Observable<PictureDate> observable = ApiRetrofit.getInstance().getApiService().saveMapFoundPic(encodeImg, imgName);
        BasePresenter<BaseView> basePresenter = new BasePresenter<>(null);
        basePresenter.addDisposable(observable, new BaseObserver<PictureDate>(null) {
            public void onSuccess(PictureDate pictureDate) {
                // A false status ends the chain here: the server's description is toasted and the
                // report is never sent.
                if (pictureDate.getStatus()) {
                    commit(pictureDate.getData());
                } else {
                    ToastUtils.showShort(context, pictureDate.getDes());
                    loadView.setVisibility(View.INVISIBLE);
                }
            }

            public void onError(String msg) {
                ToastUtils.showShort(context, msg);
                loadView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void commit(String picUrl) {
        // The position sent is the map's screen center, not the device location.
        IGeoPoint geoPoint = MapEngine.getInstance().getScreenCenterGeoPoint(this.osmMapView);
        // Converting the value to text and parsing it back yields the same double.
        double lat = Double.parseDouble(String.valueOf(geoPoint.getLatitude()));
        double lon = Double.parseDouble(String.valueOf(geoPoint.getLongitude()));
        double zoom = this.osmMapView.getProjection().getZoomLevel();
        String country = "";
        String area = this.etEditFind.getText().toString().trim();
        // The saved User supplies the token; onViewClicked checked login before the upload began.
        String token = ((User) SPManager.getInstance(this.context).getObject(this.context, Global.USER)).getToken();
        Observable<SimpleResponseResult> observable = ApiRetrofit.getInstance().getApiService().commitMapFound(lat, lon, zoom, country, area, picUrl, this.categoryId, token);
        if (this.basePresenter2 == null) {
            this.basePresenter2 = new BasePresenter<>(null);
        }
        this.basePresenter2.addDisposable(observable, new BaseObserver<SimpleResponseResult>(null) {
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                // On a response the dialog closes and the server's status and description pick the
                // notice; on error it stays open and shows a failure notice.
                dismiss();
                loadView.setVisibility(View.INVISIBLE);
                showNotice(simpleResponseResult.getStatus(), context, simpleResponseResult.getDes());
            }

            public void onError(String msg) {
                showNotice(false, context, msg);
                loadView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void savePic2Service(byte[] bitmap2byte) {
    }

    /**
     * A true status shows a fixed success text; false wraps the message as a failure, for example
     * msg timeout gives 提交失败,timeout!. The alert is built from the passed context, so it can
     * appear after this dialog is dismissed.
     */
    public static void showNotice(boolean status, Context context, String msg) {
        String msgStr;
        if (status) {
            msgStr = "提交成功，审核完成后就可以展示啦!";
        } else {
            msgStr = "提交失败," + msg + "!";
        }
        // The OK handler is empty because AlertDialog closes itself on a button click.
        new AlertDialog.Builder(context).setTitle("截图").setMessage(msgStr).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }
}

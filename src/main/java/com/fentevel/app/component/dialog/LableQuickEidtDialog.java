/*
 * Shows a popup of actions for one quick label held in a PublicFileBean: edit its icon, delete it,
 * edit its attributes, navigate to it, or upload all locally stored labels. ButterKnife binds the
 * five action rows to onViewClicked once onCreate has set the layout. For types 2, 3, 5 and 6,
 * init greys the icon and navigation captions, and clicks on those two rows are then ignored. Most
 * actions close the popup right after handing work to a shared helper, an activity or a network
 * call; delete waits for a confirmation dialog first.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.activity.QuickLableLineAttributeActivity;
import com.fentevel.app.activity.QuickLableMarkerAttributeActivity;
import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.NativeLableData;
import com.fentevel.app.bean.PostPublicLableBean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.engine.lable.TranslatLableUtils;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 快速标注编辑对话框
 * 类型1为点，类型2、3、5、6使用线属性页面
 */

public class LableQuickEidtDialog extends Dialog {

    @BindView(R.id.ll_edit_icon)
    LinearLayout llEditIcon;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_eidt_proper)
    LinearLayout llEidtProper;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_sync_data)
    LinearLayout llSyncData;

    @BindView(R.id.tv_edit_icon)
    TextView tvEditIcon;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;

    /**
     * Used to start the attribute activities, build the delete confirmation and read colors.
     */
    private Activity context;
    /**
     * The label every action refers to; its type decides which actions run and which attribute
     * page opens.
     */
    private PublicFileBean publicFileBean;

    public LableQuickEidtDialog(Activity context, PublicFileBean fileBean) {
        super(context);
        this.context = context;
        this.publicFileBean = fileBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lable_edit);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        init();
    }

    private void init(){
        // Only the caption colors change; the rows stay clickable, and onViewClicked returns early
        // for these same four types.
        if(publicFileBean != null && (publicFileBean.getType() == 2 || publicFileBean.getType() == 3
                || publicFileBean.getType() == 5 || publicFileBean.getType() == 6)){
            tvEditIcon.setTextColor(context.getResources().getColor(R.color.value_color));
            tvNavigation.setTextColor(context.getResources().getColor(R.color.value_color));
        }
    }

    @OnClick({R.id.ll_edit_icon, R.id.ll_delete, R.id.ll_eidt_proper, R.id.ll_navigation, R.id.ll_sync_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_icon:
                // Returning here keeps the popup open, so a tap on a greyed action has no visible
                // effect.
                if(publicFileBean != null && (publicFileBean.getType() == 2 || publicFileBean.getType() == 3
                        || publicFileBean.getType() == 5 || publicFileBean.getType() == 6)){
                    //面、曲线、箭头、文字先不编辑
                    return;
                }
                // Hands icon editing to the global map click helper, then closes the popup.
                Global.onlineMapQuickLableViewClickHelper.setQuickModify();
                dismiss();
                break;
            case R.id.ll_delete:
                //删除
                DeleteLableFileDialog deleteLableFileDialog = new DeleteLableFileDialog(context);
                // The popup is dismissed only after the user confirms; cancelling the confirmation
                // leaves it open.
                deleteLableFileDialog.setOnClickListener(new DeleteLableFileDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        LableNewHelper.getInstance().deleteData(context, publicFileBean);
                        dismiss();
                    }
                });
                deleteLableFileDialog.show();
                break;
            case R.id.ll_eidt_proper:
                //编辑属性
                clickEditProper();
                dismiss();
                break;
            case R.id.ll_navigation:
                //导航
                if(publicFileBean == null || (publicFileBean.getType() == 2 || publicFileBean.getType() == 3
                        || publicFileBean.getType() == 5 || publicFileBean.getType() == 6)){
                    //面、曲线、箭头、文字不导航
                    return;
                }
                // A null label and types 2, 3, 5 and 6 have returned above, so the bean is present
                // here; the navigation chooser opens with its point latitude and longitude.
                NavigationPopup.getInstance().showNavigationMenu(context, publicFileBean.getPointLat(), publicFileBean.getPointLon());
                dismiss();
                break;
            case R.id.ll_sync_data:
                //同步到线上
                sync(context);
                // sync only starts the upload, so the popup closes before the result arrives; the
                // result toast uses the context passed to sync.
                dismiss();
                break;
            default:
                break;
        }
    }

    //点击编辑属性
    private void clickEditProper(){
        if(publicFileBean != null){
            // Type 1 opens the marker attribute page, and types 2, 3, 5 and 6 open the line
            // attribute page, each with the whole bean under the extra key "data"; any other type
            // opens nothing, yet the caller still dismisses.
            switch (publicFileBean.getType()){
                case 1:
                    Intent intent1 = new Intent(context, QuickLableMarkerAttributeActivity.class);
                    intent1.putExtra("data", publicFileBean);
                    context.startActivity(intent1);
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                    Intent intent = new Intent(context, QuickLableLineAttributeActivity.class);
                    intent.putExtra("data", publicFileBean);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    //把本地标签同步到线上
    private void sync(Context context){
        //先获取本地数据
        NativeLableData nativeData = (NativeLableData) SPManager.getInstance(context).getObject(context, Constant.NativeLableSpName);
        // Nothing is sent, and no toast is shown, when the stored object is missing or holds an
        // empty list.
        if(nativeData != null && nativeData.getData() != null && nativeData.getData().size() != 0){
            //有本地数据，将本地数据转换成上传格式
            PostPublicLableBean publicLableBean = TranslatLableUtils.getInstance().nativeLable2TransPostLable(context, nativeData);

            // The converted bean is serialized with Gson and posted as a JSON body to the label
            // sync endpoint.
            String json = new Gson().toJson(publicLableBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            Observable<SimpleResponseResult> observable = ApiRetrofit.getInstance().getApiService().lableSync(requestBody);
            // Success shows the server's description text and failure shows the error message,
            // both as short toasts.
            new BasePresenter<>(null).addDisposable(observable, new BaseObserver<SimpleResponseResult>(null) {
                @Override
                public void onSuccess(SimpleResponseResult simpleResponseResult) {
                    ToastUtils.showShort(context, simpleResponseResult.getDes());
                }
                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(context, msg);
                }
            });
        }
    }
}

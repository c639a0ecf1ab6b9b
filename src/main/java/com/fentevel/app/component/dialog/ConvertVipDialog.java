/*
 * Asks the user to confirm spending points on a VIP price option. The notice text is built from
 * the option's score and short name, once in onCreate and again whenever setConvertObg supplies a
 * new option. Quit and confirm clicks only go to the listener; the dialog never dismisses itself,
 * so the caller must do it.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.VipPriceInfo;

public class ConvertVipDialog extends Dialog {

    private Activity context;
    private VipPriceInfo.DataBean dataBean;

    /**
     * Must be set through setCheckScoreContinueListener before either button is clicked, because
     * onViewClicked calls it without a null check.
     */
    private OnClickListener onClickListener;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    public ConvertVipDialog(Activity context, VipPriceInfo.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_convert_vip);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {
        setViewContent();
    }

    private void setViewContent() {
        // With a null option the notice keeps whatever text the layout gives it.
        if (dataBean != null) {
            int score = dataBean.getScore();
            String short_name = dataBean.getShort_name();
            // Score 100 and short name X give the notice 您确定使用100图币，兑换X吗?.
            tvNotice.setText("您确定使用" + score+"图币，兑换" + short_name+"吗?");
        }
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Neither branch dismisses; closing the dialog is up to the listener.
        switch (view.getId()) {
            case R.id.tv_quit:
                onClickListener.onCancel();
                break;
            case R.id.tv_sure:
                onClickListener.onSure();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the text right away, so call it only after onCreate has bound tvNotice, or while the
     * option is still null.
     */
    public void setConvertObg(VipPriceInfo.DataBean dataBean) {
        this.dataBean = dataBean;
        setViewContent();
    }

    public void setCheckScoreContinueListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCancel();

        void onSure();
    }
}

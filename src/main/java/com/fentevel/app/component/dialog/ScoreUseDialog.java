/*
 * Shows a confirmation that states how many points a feature costs and reports the user's choice
 * through an OnClickListener. The cost comes from the constructor and is written into the notice
 * text in onCreate; setScore can rewrite it later. Both buttons call the listener and then
 * dismiss, so setCheckScoreContinueListener must run before the dialog is shown.
 */
package com.fentevel.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.utils.SPManager;

public class ScoreUseDialog extends Dialog {

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private int score;
    private Context context;

    public ScoreUseDialog(Context context, int score) {
        super(context);
        this.context = context;
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_use);
        ButterKnife.bind(this);
        // Together with setCancelable(false), the user can leave only through the quit or sure
        // button.
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {
        // The cost is placed between two fixed text halves; for example, a score of 10 puts 10
        // between them.
        tvNotice.setText("当前功能需消耗" + score + "图币，您确定使用吗？");
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Each button notifies the listener first and dismisses the dialog afterwards.
        switch (view.getId()) {
            case R.id.tv_quit:
                onClickListener.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                onClickListener.onSure();
                dismiss();
                break;
        }
    }

    /**
     * 设置分数
     */
    public void setScore(int score) {
        // Call this only after onCreate has bound tvNotice; it updates both the stored score and
        // the visible text.
        this.score = score;
        tvNotice.setText("当前功能需消耗" + score + "图币，您确定使用吗？");
    }

    /**
     * 保存选中状态
     */
    private void saveStatus() {
        boolean cbChecked = cb.isChecked();
        // Stores the inverse of the checkbox, so a checked box saves false under the key.
        SPManager.getInstance(context).setValue("isShowNoWifi", !cbChecked);
    }

    private ScoreUseDialog.OnClickListener onClickListener;

    public void setCheckScoreContinueListener(ScoreUseDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for the two buttons: onSure means the user accepts the cost, and onCancel means
     * they declined.
     */
    public interface OnClickListener {
        /**
         * 同意
         */
        void onSure();

        /**
         * 取消
         */
        void onCancel();
    }

}

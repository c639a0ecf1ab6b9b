/*
 * Shows one message's title and formatted creation time in a dialog that neither outside touches
 * nor the back key can close; its cancel and confirm views both just dismiss it. The message comes
 * from the constructor or is replaced later through setMessageUpdate.
 */
package com.fentevel.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.ListOfMessage;
import com.fentevel.app.utils.Tools;

public class MessageDialog extends Dialog {

    @BindView(R.id.tv_message_centent)
    TextView tvMessageCentent;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    /**
     * May be null, in which case the texts keep their layout values.
     */
    private ListOfMessage.DataBean.Message message;

    public MessageDialog(Context context, ListOfMessage.DataBean.Message message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        if (this.message != null) {
            this.tvMessageCentent.setText(this.message.getTitle());
            // create_time is made into a string before Tools.getTimestamp2Time formats it.
            this.tvMessageTime.setText(Tools.getTimestamp2Time("" + this.message.getCreate_time()));
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both views do the same thing, and nothing records which one was pressed.
            case R.id.tv_cancel:
                dismiss();
                return;
            case R.id.tv_sure:
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Writes straight to the bound views, so it must run after onCreate; it does not store the
     * message, and null leaves the texts unchanged.
     */
    public void setMessageUpdate(ListOfMessage.DataBean.Message message) {
        if (message != null) {
            this.tvMessageCentent.setText(message.getTitle());
            this.tvMessageTime.setText(Tools.getTimestamp2Time(message.getCreate_time()+""));
        }
    }
}

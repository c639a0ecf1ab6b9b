/*
 * Shows one of two fixed texts chosen by the int "type" intent extra. A value of 1 shows the
 * user-agreement title with IP.userIP, and 2 shows the privacy-policy title with IP.secretIP. Any
 * other value keeps whatever the layout supplies. The title bar's left button closes the screen.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.global.IP;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.text)
    TextView textView;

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
    }

    @Override
    protected void setImmersionBarColor() {
        // Offsets the title bar below the status bar and uses dark status-bar icons so they stay
        // readable on a light background.
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, which matches no case, so neither the title nor the text is
        // changed.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                titleBar.setTitle("用户协议");
                textView.setText(IP.userIP);
                break;
            case 2:
                titleBar.setTitle("隐私政策");
                textView.setText(IP.secretIP);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }
}

/*
 * Shows one legal text under a matching title, picked by the int "type" extra from the launching
 * intent. The back arrow in the title bar finishes the screen.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.config.LegalTexts;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_UserRight extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.text)
    TextView textView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        // The mapping is 1 to textBlockOne, 2 to textBlockTwo, 3 to textBlockFour and 4 to
        // textBlockThree. A missing extra defaults to 0, which matches no case, so the title and
        // text keep their layout values.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                titleBar.setTitle("用户协议");
                textView.setText(LegalTexts.textBlockOne);
                break;
            case 2:
                titleBar.setTitle("隐私政策");
                textView.setText(LegalTexts.textBlockTwo);
                break;
            case 3:
                titleBar.setTitle("个人信息收集清单");
                textView.setText(LegalTexts.textBlockFour);
                break;
            case 4:
                titleBar.setTitle("第三方信息清单");
                textView.setText(LegalTexts.textBlockThree);
                break;
        }

    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the title bar below the status bar and uses dark status-bar icons for a light
        // background.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

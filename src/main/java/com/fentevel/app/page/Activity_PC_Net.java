/*
 * Static screen without a presenter: the title is set in code, the left title-bar button finishes
 * the activity, and Butter Knife routes clicks on the copy view to onViewClicked. The copy step
 * reads the content view's text at click time, so the clipboard gets exactly what the screen
 * shows.
 */
package com.fentevel.app.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.ToastUtil;

/**
 * Shows the address of the desktop version; "copy" puts it on the clipboard.
 */
public class Activity_PC_Net extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_topy_content)
    TextView tvCopyContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_net;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("电脑版");
    }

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
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the screen makes no requests.
        return null;
    }

    @OnClick({R.id.tv_copy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // If the clipboard service is unavailable, nothing is copied and no toast appears.
            if (clipboard != null) {
                // "url" is only the clip's label; the clip itself holds the address as plain text.
                clipboard.setPrimaryClip(ClipData.newPlainText("url", tvCopyContent.getText().toString()));
                ToastUtil.showToastTextShort(this, "已复制到剪贴板");
            }
        }
    }
}

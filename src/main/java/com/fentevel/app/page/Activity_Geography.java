/*
 * A screen with a title bar and a tab strip tied to a ViewPager whose pages come from
 * GeographyTabLayoutAdapter. initView runs initData, which is empty, and then initContentView.
 * initContentView sets the adapter, links the tabs to the pager and gives each tab a custom
 * TextView label. It styles the first tab as selected and adds a listener that restyles labels as
 * the selection changes. The title bar's left button closes the screen.
 */
package com.fentevel.app.page;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.GeographyTabLayoutAdapter;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_Geography extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private void initContentView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            GeographyTabLayoutAdapter adapter = new GeographyTabLayoutAdapter(fragmentManager);
            viewPager.setAdapter(adapter);
            // The tabs are created here from the adapter's pages, so the loop below has to run
            // after this call to find them.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // The view is inflated with no parent, so layout params declared on the root of
                // custom_tab are not applied. The cast assumes that root is a TextView.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                //判断是否是第一个选项
                textView.setText(tabLayout.getTabAt(i).getText());
                // The selection listener is added only after this loop, so it never fires for the
                // initial tab. Tab 0 is therefore styled here by hand. The other tabs keep the
                // layout's own text size and color until they are first unselected.
                if (i == 0) {  /*选中第一个界面时也应该改变字体的大小和颜色*/
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setTextSize(17);
                    textView.setTextColor(getResources().getColor(R.color.deep_key_color));
                }
                //设置布局
                tabLayout.getTabAt(i).setCustomView(textView);
            }
                /*tab的监听事件*/
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // getCustomView is null for any tab that missed the custom label, in which
                    // case no styling is applied.
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        textView.setTextSize(17);
                        // Both states use bold, so selection shows only as 17 versus 15 text size
                        // and deep_key_color versus value_color. The null typeface resets any
                        // family that the layout set.
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextColor(getResources().getColor(R.color.deep_key_color));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        textView.setTextSize(15);
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextColor(getResources().getColor(R.color.value_color));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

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
    protected void initView() {
        initData();
        initContentView();
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_geography;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

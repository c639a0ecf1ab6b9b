/*
 * Shows a tabbed pager of world camera pages, with tabs drawn as custom text views that grow and
 * change color when selected. initView first asks the presenter to load camera data, then builds
 * the adapter-backed pager and its tab strip. The presenter reports back through
 * onGetWorldCamsSuccess, which leaves the screen unchanged. The title bar's left button closes the
 * activity.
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
import com.fentevel.app.adapter.WorldCamsTabLayoutAdapter;
import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.worldcams2.WorldCamsPresenter;
import com.fentevel.app.worldcams2.WorldCamsView;
import com.fentevel.app.page_base.BaseActivity;

public class Activity_WorldCams extends BaseActivity<WorldCamsPresenter> implements WorldCamsView {

    /**
     * ButterKnife fills these fields from the layout's ids, so they can be used only after binding
     * has run.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private void initContentView() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // setupWithViewPager creates one tab per adapter page and takes each tab's title from
            // the adapter, so the loop below sees as many tabs as the adapter has pages.
            WorldCamsTabLayoutAdapter worldCamsTabLayoutAdapter = new WorldCamsTabLayoutAdapter(supportFragmentManager);
            this.viewPager.setAdapter(worldCamsTabLayoutAdapter);
            this.tabLayout.setupWithViewPager(this.viewPager);
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                // Inflated with no parent, so the root of custom_tab must itself be a TextView or
                // the cast fails.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                textView.setText(this.tabLayout.getTabAt(i).getText());
                // The first tab starts selected, and the listener is added only after this loop,
                // so no select callback styles it. Its bold, 17sp, deep-color look is therefore
                // applied here by hand. The other tabs keep the layout's defaults until they are
                // first unselected.
                if (i == 0) {
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setTextSize(17.0f);
                    textView.setTextColor(getResources().getColor(R.color.deep_key_color));
                }
                this.tabLayout.getTabAt(i).setCustomView(textView);
            }
            // A selected tab gets 17sp text in the deep key color, and an unselected one drops to
            // 15sp in the value color. Both stay bold, and the null checks skip tabs without a
            // custom view.
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        textView.setTextSize(17.0f);
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextColor(getResources().getColor(R.color.deep_key_color));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        textView.setTextSize(15.0f);
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextColor(getResources().getColor(R.color.value_color));
                    }
                }
            });
        }
    }

    /**
     * The result comes back through the WorldCamsView callback onGetWorldCamsSuccess, because the
     * presenter was created with this activity as its view.
     */
    private void initData() {
        this.presenter.loadWorldCams();
    }

    @Override
    protected void addListener() {
        // onLeftClick closes the screen. onTitleClick and onRightClick do nothing.
        this.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        // Loading is requested before the pager is built, and nothing in the tab setup depends on
        // the loaded data.
        initData();
        initContentView();
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the title bar below the status bar and switches the status bar to dark icons.
        ImmersionBar.with(this).titleBar(this.titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected WorldCamsPresenter createPresenter() {
        return new WorldCamsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_world_cams;
    }

    @Override
    public void onGetWorldCamsSuccess(WorldCamsResp worldCamsResp) {
    }
}

/*
 * Shows a map-tools page with a tab pager and a row of entries, each of which starts its own
 * activity. initView builds the tabs from the current AppState.worldCamsEnabled value. initData
 * asks the presenter for the cam list and for the cam feature switch. The presenter answers
 * through the WorldCamsView callbacks. onOpenWorldCams writes the shared flag, shows or hides the
 * cam entry and rebuilds the tabs, so the tab count can change after the page is first drawn.
 */
package com.fentevel.app.page.fragment.second_page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.SecondFragmentTabLayoutAdapter;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.Activity_Fish;
import com.fentevel.app.page.Activity_Geography;
import com.fentevel.app.page.Activity_MapExplore;
import com.fentevel.app.page.Activity_PictureWorld;
import com.fentevel.app.page.Activity_StreetRecommend;
import com.fentevel.app.page.Activity_WorldCams;
import com.fentevel.app.page_base.BaseFragment;
import com.fentevel.app.worldcams2.WorldCamsPresenter;
import com.fentevel.app.worldcams2.WorldCamsView;

public class MapUseFragment extends BaseFragment<WorldCamsPresenter> implements WorldCamsView {
    /**
     * Created eagerly when the class loads and returned by getInstance, so every caller of
     * getInstance gets this same fragment object.
     */
    public static MapUseFragment mapUseFragment = new MapUseFragment();

    public static MapUseFragment getInstance() {
        return mapUseFragment;
    }

    @BindView(R.id.titleBar)
    TextView titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_cam)
    LinearLayout llCam;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_page;
    }

    @Override
    protected void initData() {
        presenter.loadWorldCams();
        // The result arrives in onOpenWorldCams, which sets AppState.worldCamsEnabled and rebuilds
        // the tabs.
        presenter.openWorldCams();
    }

    @Override
    public void initImmersionBar() {
        // The title bar view is passed so ImmersionBar can lay it out below the status bar; dark
        // status-bar icons are requested.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView(View view) {

        initTablayout();
    }

    /**
     * The tab set follows AppState.worldCamsEnabled: three tabs starting with the cam tab when
     * true, two otherwise. Nothing is built when there is no FragmentManager.
     */
    private void initTablayout() {
        String[] tabNamesWithCam = {"世界摄像头", "地理信息", "全球街景"};
        String[] tabNames = {"地理信息", "全球街景"};
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            // Uses the three-name array when worldCamsEnabled is true and the two-name array
            // otherwise; each rebuild creates a new adapter that replaces the earlier one.
            SecondFragmentTabLayoutAdapter adapter = new SecondFragmentTabLayoutAdapter(fragmentManager,AppState.worldCamsEnabled ? tabNamesWithCam : tabNames);
            viewPager.setAdapter(adapter);
            // initTablayout runs again from onOpenWorldCams, so without this clear each rebuild
            // would stack another styling listener on the same TabLayout; setupWithViewPager then
            // adds back its own pager-sync listener.
            tabLayout.clearOnTabSelectedListeners();
            // Recreates the tabs from the adapter's page titles, which the loop below reads back
            // through getTabAt(i).getText() to fill the custom views.
            tabLayout.setupWithViewPager(viewPager);
            // Give each tab a custom text view, the first one highlighted
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // A null parent is passed because the tab attaches the view itself through
                // setCustomView; the lint warning about that is suppressed.
                @SuppressLint("InflateParams") TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
                textView.setText(tabLayout.getTabAt(i).getText());
                if (i == 0) {
                    // The first tab is styled as selected here because the tabs were already
                    // selected during setupWithViewPager, before any custom view or the listener
                    // below existed.
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setTextSize(17);
                    textView.setTextColor(getResources().getColor(R.color.primarycolor));
                }
                tabLayout.getTabAt(i).setCustomView(textView);
            }
            // Selected tabs become 17sp bold in the primary color, and unselected tabs become 15sp
            // bold in the value color. Both states are bold, so only size and color mark the
            // selection. Tabs after the first keep custom_tab's own size and color until they are
            // first unselected.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView selectedTextView = (TextView) tab.getCustomView();
                    if (selectedTextView != null) {
                        selectedTextView.setTextSize(17);
                        selectedTextView.setTypeface(null, Typeface.BOLD);
                        selectedTextView.setTextColor(getResources().getColor(R.color.primarycolor));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView unselectedTextView = (TextView) tab.getCustomView();
                    if (unselectedTextView != null) {
                        unselectedTextView.setTextSize(15);
                        unselectedTextView.setTypeface(null, Typeface.BOLD);
                        unselectedTextView.setTextColor(getResources().getColor(R.color.value_color));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Each entry id starts exactly one activity with no extras; ll_cam is the entry whose
     * visibility onOpenWorldCams toggles.
     */
    @OnClick({R.id.ll_cam, R.id.ll_bigphoto, R.id.ll_explore, R.id.ll_street, R.id.ll_history, R.id.ll_fish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cam:
                startActivity(new Intent(getContext(), Activity_WorldCams.class));
                break;
            case R.id.ll_bigphoto:
                startActivity(new Intent(getContext(), Activity_PictureWorld.class));
                break;
            case R.id.ll_explore:
                startActivity(new Intent(getContext(), Activity_MapExplore.class));
                break;
            case R.id.ll_street:
                startActivity(new Intent(getContext(), Activity_StreetRecommend.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(getContext(), Activity_Geography.class));
                break;
            case R.id.ll_fish:
                startActivity(new Intent(getContext(), Activity_Fish.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onOpenWorldCams(ConfigSimpleResp resp) {
        // The flag changes only for a successful response with data. Otherwise
        // AppState.worldCamsEnabled keeps its previous value, and the tabs are still rebuilt from
        // it.
        if (resp.isStatus()) {
            if (resp.getData() != null) {
                int value = resp.getData().getValue();  //1 有这个功能，其他值无这个功能
                if (value == 1) {
                    AppState.worldCamsEnabled = true;
                    // The flag and the cam entry's visibility change together, so the entry row
                    // and the rebuilt tab set agree.
                    llCam.setVisibility(View.VISIBLE);
                } else {
                    AppState.worldCamsEnabled = false;
                    llCam.setVisibility(View.GONE);
                }
            }
        }
        initTablayout();
    }

    @Override
    public void onGetWorldCamsSuccess(WorldCamsResp resp) {

    }

    @Override
    protected WorldCamsPresenter createPresenter() {
        // The presenter holds this fragment as its WorldCamsView, which is how its results reach
        // onOpenWorldCams and onGetWorldCamsSuccess.
        return new WorldCamsPresenter(this);
    }
}

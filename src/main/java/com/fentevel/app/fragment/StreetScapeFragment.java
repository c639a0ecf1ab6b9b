/*
 * Fragment that shows a street-scene list whose header holds four navigation entries and an image
 * banner. The base class takes the layout id and presenter from getLayoutId and createPresenter
 * and calls initView. There the header is inflated, its clicks are wired, and it is attached
 * before the list adapter is set. getInstance hands out one eagerly created static instance, and
 * onResume and onPause bracket page analytics under a shared title.
 */
package com.fentevel.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.fentevel.app.R;
import com.fentevel.app.activity.EarthDiscoveryActivity;
import com.fentevel.app.activity.HotSceneActivity;
import com.fentevel.app.activity.OverallSceneActivity;
import com.fentevel.app.adapter.Adapter_BannerViewHolder;
import com.fentevel.app.adapter.Adapter_Google_Scene;
import com.fentevel.app.base.BaseFragment;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.street_scape.StreetScapePresenter;
import com.fentevel.app.mvp.street_scape.StreetScapeView;
import com.fentevel.app.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yinglan.shadowimageview.ShadowImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;

//街景
public class StreetScapeFragment extends BaseFragment<StreetScapePresenter> implements StreetScapeView {
    /**
     * Created when the class loads and returned by getInstance, so every caller shares this one
     * fragment object and its bound views.
     */
    public static StreetScapeFragment streetScapeFragment = new StreetScapeFragment();
    /**
     * Filled by StreetScapeFragment_ViewBinding and set to null again on unbind, so these fields
     * are usable only while bound.
     */
    @BindView(R.id.shadow1)
    ShadowImageView shadow1;
    @BindView(R.id.shadow2)
    ShadowImageView shadow2;
    @BindView(R.id.shadow3)
    ShadowImageView shadow3;
    @BindView(R.id.shadow4)
    ShadowImageView shadow4;
    @BindView(R.id.listview)
    ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_streetscape;
    }

    @Override
    protected StreetScapePresenter createPresenter() {
        return new StreetScapePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Inflated with no parent, so the view gets its layout params when the ListView adds it as
        // a header; clicks on its entries start the matching activities.
        View headerView = View.inflate(getContext(), R.layout.mapuse_header, null);
        headerView.findViewById(R.id.ll_google_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        headerView.findViewById(R.id.ll_all_china_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OverallSceneActivity.class);
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.ll_earth_discovery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EarthDiscoveryActivity.class);
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.ll_hot_found).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HotSceneActivity.class);
                startActivity(intent);
            }
        });
        // The banner shows the four bundled drawables in list order, and Adapter_BannerViewHolder
        // creates each page holder.
        MZBannerView mMZBanner = headerView.findViewById(R.id.banner);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.banner1);
        list.add(R.drawable.banner2);
        list.add(R.drawable.banner3);
        list.add(R.drawable.banner4);
        mMZBanner.setPages(list, new MZHolderCreator<Adapter_BannerViewHolder>() {
            @Override
            public Adapter_BannerViewHolder createViewHolder() {
                return new Adapter_BannerViewHolder();
            }
        });
        // The header is added before setAdapter, an order that older ListView versions require.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(new Adapter_Google_Scene(getContext()));
    }

    public static StreetScapeFragment getInstance() {
        return streetScapeFragment;
    }


    /**
     * The presenter reports failures through this view callback, and the message appears as a
     * short toast.
     */
    @Override
    public void changeError(String info) {
        ToastUtils.showShort(getContext(), info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same title so that the analytics page session pairs
        // up.
        MobclickAgent.onPageStart(Global.secondFragmentTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(Global.secondFragmentTitle);
    }
}

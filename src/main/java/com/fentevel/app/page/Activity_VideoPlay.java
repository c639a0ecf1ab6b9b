package com.fentevel.app.page;

import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * Plays the video named by the "url" and "title" extras. The "picUrl" extra is read but its value
 * is not used.
 */
public class Activity_VideoPlay extends BaseActivity {

    @BindView(R.id.jz_video)
    JzvdStd jzvdStd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        getIntent().getStringExtra("picUrl");

        jzvdStd.R(url , title, 0);
        jzvdStd.S0.setVisibility(View.VISIBLE);

        // Tapping S0 closes the activity outright.
        jzvdStd.S0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jzvdStd.b0();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void setImmersionBarColor() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onBackPressed() {
        // When Jzvd.d() is true, the back press is consumed by Jzvd.I() and the activity stays
        // open.
        if (Jzvd.d()) {
            Jzvd.I();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.I() runs on every pause, before the analytics pause call. onResume only reports to
        // MobclickAgent.
        Jzvd.I();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

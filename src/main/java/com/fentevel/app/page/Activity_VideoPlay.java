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

        jzvdStd.setUp(url , title, 0);
        jzvdStd.backButton.setVisibility(View.VISIBLE);

        // Tapping backButton closes the activity outright.
        jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jzvdStd.startVideo();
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
        // When Jzvd.backPress() is true, the player consumed the press (leaving full screen), the video plays on and
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos() runs on every pause, before the analytics pause call. onResume only reports to
        // MobclickAgent.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

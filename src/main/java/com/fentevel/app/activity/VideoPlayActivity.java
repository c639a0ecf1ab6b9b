/*
 * Plays one video taken from the url and title extras of the starting intent, using a JzvdStd
 * player that starts as soon as it is set up. The player's back button finishes the activity. The
 * system back key does the same unless the player consumes it. On pause every player is released
 * and the pause is reported to Umeng analytics.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.jz_video)
    JzvdStd jzvdStd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra yields null, and that null is passed straight to the player.
        String videoUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        intent.getStringExtra("picUrl");
        jzvdStd.setUp(videoUrl, title, 0);
        // The player's back button is made visible and wired to finish.
        jzvdStd.backButton.setVisibility(View.VISIBLE);
        jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jzvdStd.startVideo();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself (leaving full screen), the video plays on and the
        // activity is not finished.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // All players are released on pause, so returning to the screen does not carry on the
        // earlier playback.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void setImmersionBarColor() {

    }
}

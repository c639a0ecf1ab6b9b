/*
 * Shows a story's background image and HTML-formatted description from a YyPlatePointStoryBean
 * passed in the starting intent. Tapping the start image opens VideoPlayActivity for the story's
 * video. initView stores the bean in storyBean, and the click listener set in addListener reads it
 * later. If the bean is missing, the screen stays empty and the tap does nothing.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.YyPlatePointStoryBean;
import com.umeng.analytics.MobclickAgent;

public class EntertainmentFigureIntroduceActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_begin)
    ImageView ivBegin;

    private YyPlatePointStoryBean storyBean;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entertainment_figure_introduce;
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

        ivBegin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (storyBean != null) {
                    Intent intent = new Intent(EntertainmentFigureIntroduceActivity.this, VideoPlayActivity.class);
                    intent.putExtra("url", storyBean.getVideo());
                    startActivity(intent);
                    // Fade animations replace the default transition into the video screen.
                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                }

            }
        });

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        storyBean = (YyPlatePointStoryBean) intent.getSerializableExtra("data");

        // The background image is loaded under the same non-empty description check as the text
        // below, so a story without a description shows no image either.
        if (storyBean != null && !TextUtils.isEmpty(storyBean.getDes())) {
            Glide.with(context).load(storyBean.getBackimg()).into(ivVideo);
        }
        if (storyBean != null && !TextUtils.isEmpty(storyBean.getDes())) {
            // The description holds a backslash followed by n as two literal characters. Each such
            // pair becomes an HTML line break, so the text a\nb renders on two lines.
            String des = storyBean.getDes().replace("\\n", "<br />");
            tvContent.setText(Html.fromHtml(des));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows details of one YyPlatePointBean in a dialog: its name, a logo that is visible only for the
 * "nation" type, its introduction text, and a grid of its story entries. Tapping a grid item opens
 * EntertainmentFigureIntroduceActivity with that entry when it has both a video and a description.
 * Otherwise a short toast appears. The context passed in must be an EntertainmentActivity, because
 * inflate casts it.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentevel.app.R;
import com.fentevel.app.activity.EntertainmentActivity;
import com.fentevel.app.activity.EntertainmentFigureIntroduceActivity;
import com.fentevel.app.adapter.Adapter_Figure_Movie_Game;
import com.fentevel.app.bean.YyPlatePointBean;
import com.fentevel.app.bean.YyPlatePointStoryBean;
import com.fentevel.app.utils.ToastUtils;

public class MovieGameIntroduceDialog extends Dialog {

    private Context context;
    private YyPlatePointBean yyPlatePointBean;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.story_introduce)
    TextView tvStoryIntroduce;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    public MovieGameIntroduceDialog(@NonNull Context context, YyPlatePointBean yyPlatePointBean) {
        super(context, R.style.CustomDialog);
        this.yyPlatePointBean = yyPlatePointBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_game_introduce);
        ButterKnife.bind(this);
        initDate();
        initEvent();
    }

    private void initDate() {
        inflate();
    }

    private void inflate() {
        // Any context that is not an EntertainmentActivity throws ClassCastException here, before
        // any view is filled.
        EntertainmentActivity activity = (EntertainmentActivity) context;
        tvNation.setText(yyPlatePointBean.getName());
        // Glide refuses loads tied to a destroyed activity, so the logo load is skipped once the
        // activity is finishing or destroyed.
        if (!isDestroy(activity))
            Glide.with(context).load(yyPlatePointBean.getLogo()).into(ivLogo);
        // This is an exact, case-sensitive match on "nation"; any other type hides the logo, and a
        // null type throws NullPointerException.
        if (yyPlatePointBean.getType().equals("nation")) {
            ivLogo.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        Adapter_Figure_Movie_Game adapter_figure_movie_game = new Adapter_Figure_Movie_Game(context, yyPlatePointBean.getDes());
        gridView.setAdapter(adapter_figure_movie_game);
        tvStoryIntroduce.setText(yyPlatePointBean.getIntroduce());
    }

    private void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped entry by position in the same getDes() list that was given
                // to the adapter.
                YyPlatePointStoryBean  yyPlatePointStoryBean = yyPlatePointBean.getDes().get(position);
                // TextUtils.isEmpty counts null as empty, so an entry missing either field falls
                // through to the toast.
                if (!TextUtils.isEmpty(yyPlatePointStoryBean.getVideo()) && !TextUtils.isEmpty(yyPlatePointStoryBean.getDes())) {
                    Intent intent = new Intent(context, EntertainmentFigureIntroduceActivity.class);
                    intent.putExtra("data", yyPlatePointStoryBean);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "重磅来袭,敬请期待!");
                }
            }
        });
    }

    /**
     * Returns true when the activity is null, finishing or already destroyed.
     */
    private boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }
}

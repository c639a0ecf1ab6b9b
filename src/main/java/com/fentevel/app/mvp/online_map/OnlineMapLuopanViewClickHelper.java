/*
 * Wires the compass controls in the map screen to MapEngine and to a rotating centre image. The
 * controls are a scale up/down pair, an opacity seek bar, a step-angle seek bar with spin left,
 * spin right and reset, and a close button. Scale and opacity are held here and always sent to
 * setLuopanOverlyScale together, so each change keeps the other value. Rotation is tracked as an
 * accumulated angle that each spin animates from. setLuopanViewClick must run once on the inflated
 * layout before any control is used, because every handler reads the view fields it fills in.
 */
package com.fentevel.app.mvp.online_map;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.CompassChangeActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.engine.MapEngine;

import org.osmdroid.views.MapView;

public class OnlineMapLuopanViewClickHelper {

    //指南针的缩放
    private float luopanScaleLevel = 1f;
    //透明度
    private float luopanAlpha = 1.0f;
    //旋转的方向
    private int luopanLineValue = 5;
    /**
     * Accumulated rotation angle where the next spin animation starts. A spin click moves it by
     * plus or minus luopanLineValue, and reset and close set it back to 0.
     */
    private float luopanLineValueBegin = 0;
    /**
     * End angle of the most recently started spin animation; the reset animation rotates from here
     * back to 0.
     */
    private float luopanLineValueNext = 0;

    private MapView osmMapView;
    private MainActivity context;
    private View view;

    public OnlineMapLuopanViewClickHelper(MainActivity context, MapView osmMapView,
                                          View view) {
        this.osmMapView = osmMapView;
        this.context = context;
        this.view = view;
    }

    /**
     * These view fields stay null until setLuopanViewClick looks them up.
     */
    private LinearLayout llLuopanSetting;
    private ImageView ivLuopanCenter;
    private SeekBar seekBar;
    private TextView tvSeekBar;
    private LinearLayout llSeekBar;
    private LinearLayout llLuopanLineControl;
    private SeekBar seekBarSpin;
    private TextView tvSeekBarSpinValue;

    /**
     * Looks up the views and attaches the handlers. It has to run before any click or seek bar
     * event, because the handlers dereference these fields.
     */
    public void setLuopanViewClick() {
        llLuopanLineControl = view.findViewById(R.id.ll_luopan_Line_control);
        llSeekBar = view.findViewById(R.id.ll_seekbar_view);
        llLuopanSetting = view.findViewById(R.id.ll_luopan_setting);
        ivLuopanCenter = view.findViewById(R.id.iv_luopan_center);
        tvSeekBar = view.findViewById(R.id.tv_seekbar_value);
        seekBar = view.findViewById(R.id.seekbar);
        seekBarSpin = view.findViewById(R.id.seekbar_spin);
        tvSeekBarSpinValue = view.findViewById(R.id.tv_seekbar_spin_value);
        view.findViewById(R.id.ll_luopan_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_LuopanChange();
            }
        });
        view.findViewById(R.id.ll_luopan_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_LuopanJia();
            }
        });
        view.findViewById(R.id.ll_luopan_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_LuopanJian();
            }
        });
        view.findViewById(R.id.ll_luopan_alpha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_LuopanAlpha();
            }
        });
        view.findViewById(R.id.ll_luopan_line_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_LuopanLineSpin();
            }
        });
        view.findViewById(R.id.tv_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLuopanLineSpin();
            }
        });
        view.findViewById(R.id.tv_spin_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLuopanLineSpinJian();
            }
        });
        view.findViewById(R.id.tv_spin_recover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLuopanLineRecover();
            }
        });
        view.findViewById(R.id.ll_luopan_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_LuopanClose();
            }
        });

        // addListener must come after seekBar and seekBarSpin are assigned above; called earlier,
        // it would dereference null.
        addListener();

    }

    private void addListener() {
        //透明度
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekBar.setText(progress + "%");
                // Progress maps to a 0–1 opacity; for example, a progress of 40 becomes an alpha
                // of 0.4.
                luopanAlpha = (float) progress / 100;
                MapEngine.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //旋转的方向
        seekBarSpin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekBarSpinValue.setText(progress + "°");
                // Only the step angle is stored here; the image turns on the next spin click. The
                // MapEngine call re-applies the current scale and opacity unchanged.
                luopanLineValue = progress;
                MapEngine.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * 指南针 关闭
     */
    private void click_LuopanClose() {
       closeLuopanAndRecoverDefault();
    }

    /**
     * 指南针 远离
     */
    private void click_LuopanJian() {
        // The test runs before the subtraction, so a level of 0.5 still steps down once. The
        // lowest level reached is therefore about 0.4, not 0.5.
        if (luopanScaleLevel >= 0.5) {
            luopanScaleLevel -= 0.1f;
            MapEngine.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);
        }
    }

    /**
     * 指南针 靠近
     */
    private void click_LuopanJia() {
        // The test runs before the addition, so a level of 1.25 still steps up once. The highest
        // level reached is about 1.35.
        if (luopanScaleLevel <= 1.25) {
            luopanScaleLevel += 0.1f;
            MapEngine.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);

        }
    }

    //恢复默认值
    private void closeLuopanAndRecoverDefault(){
        // Scale, opacity and the accumulated angles go back to their defaults. The step angle
        // luopanLineValue and the seek bar positions keep their values.
        luopanScaleLevel = 1f;
        luopanAlpha = 1f;
        luopanLineValueBegin = 0;
        luopanLineValueNext = 0;
        llLuopanSetting.setVisibility(View.GONE);
        ivLuopanCenter.setVisibility(View.GONE);
        // Clearing the animation drops the fillAfter rotation, so the image is unrotated the next
        // time it is shown.
        ivLuopanCenter.clearAnimation();
        MapEngine.getInstance().removeLuopanOverly(osmMapView);
    }


    //跳转到指南针转向界面
    private void click_LuopanChange() {
        context.startActivity(new Intent(context, CompassChangeActivity.class));
    }


    //透明度控制
    private void click_LuopanAlpha() {
        // The opacity and rotation panels are exclusive: opening one hides the other, and clicking
        // the same button again hides it.
        if (llLuopanLineControl.getVisibility() == View.VISIBLE) {
            llLuopanLineControl.setVisibility(View.GONE);
        }
        if (llSeekBar.getVisibility() == View.VISIBLE) {
            llSeekBar.setVisibility(View.GONE);
        } else llSeekBar.setVisibility(View.VISIBLE);
    }

    //方向控制
    private void click_LuopanLineSpin() {
        if (llSeekBar.getVisibility() == View.VISIBLE) {
            llSeekBar.setVisibility(View.GONE);
        }
        if (llLuopanLineControl.getVisibility() == View.VISIBLE) {
            llLuopanLineControl.setVisibility(View.GONE);
        } else llLuopanLineControl.setVisibility(View.VISIBLE);
    }

    private void clickLuopanLineRecover() {
        // Rotates from the last end angle back to 0. For example, after two spins with a step of
        // 5, luopanLineValueNext is 10 and the image turns 10→0.
        RotateAnimation rotateAnimation = new RotateAnimation(luopanLineValueNext, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateAnimation.setDuration(300);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        rotateAnimation.setFillAfter(true);
        ivLuopanCenter.startAnimation(rotateAnimation);
        luopanLineValueBegin=0;
        luopanLineValueNext=0;
    }

    private void clickLuopanLineSpin() {
        // Example with a step of 5: the first click animates 0→5 and moves Begin to 5, and the
        // next click animates 5→10. Because fillAfter keeps the image at the end angle, each new
        // animation starts where the last one stopped.
        luopanLineValueNext = luopanLineValueBegin + luopanLineValue;
        RotateAnimation rotateAnimation = new RotateAnimation(luopanLineValueBegin, luopanLineValueNext,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateAnimation.setDuration(300);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        rotateAnimation.setFillAfter(true);
        ivLuopanCenter.startAnimation(rotateAnimation);
        // Begin is advanced only after the animation is built, so that the animation starts from
        // the old angle.
        luopanLineValueBegin += luopanLineValue;
    }

    private void clickLuopanLineSpinJian() {
        // Mirrors the spin to the right, subtracting the step instead; the angle can go negative,
        // for example 0→-5.
        luopanLineValueNext = luopanLineValueBegin - luopanLineValue;
        RotateAnimation rotateAnimation = new RotateAnimation(luopanLineValueBegin, luopanLineValueNext,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateAnimation.setDuration(300);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        rotateAnimation.setFillAfter(true);
        ivLuopanCenter.startAnimation(rotateAnimation);
        luopanLineValueBegin -=luopanLineValue;
    }


    /**
     * Gives the same map fragment layout id as the measuring helper; nothing in this class calls
     * it.
     */
    public int getLayoutId() {
        return R.layout.fragment_onlinemap;
    }

}

/*
 * Drives a compass control panel over a MapView through five sub-panels: switch compass, angle,
 * scale, transparency and line spin. Opening any one of them closes the other four. Scale and
 * transparency changes go through ImageAndPointOverlayHelper.moveOverlay, and line spin rotates
 * the center image with short animations. The lock button switches between a rotatable map with
 * the animated center image and a fixed image overlay. Shared flags live in AppState
 * (compassLocked, angleSwitchOn, compassAngle). The constructor starts the recommended-compass
 * request, initViews must run before any handler fires, and resetState returns everything to its
 * defaults.
 */
package com.fentevel.app.homepage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_RecommandCompass;
import com.fentevel.app.bean.CompassRespBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.map.overlay.CompassOverlayHelper;
import com.fentevel.app.map.overlay.ImageAndPointOverlayHelper;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page.Activity_CompassChange;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.UserHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.osmdroid.views.MapView;

public class LuopanPanel {
    /**
     * Starting value of spinStep, the degrees turned per spin click; the spin seekbar overwrites
     * it with its progress.
     */
    private static final int MIN_SPIN_STEP = 5;
    /**
     * SCALE_STEP is added or subtracted on each scale click; ALPHA_DEFAULT is the opacity that
     * resetState restores.
     */
    private static final float SCALE_STEP = 0.10f, ALPHA_DEFAULT = 1.0f;

    private Activity_Main activity;
    private MapView mapView;
    private View rootView;

    /**
     * Current overlay scale and opacity. Both are passed on every moveOverlay call, so changing
     * one reapplies the other.
     */
    private float scaleFactor = 1.0f, alpha = ALPHA_DEFAULT;
    private int spinStep = MIN_SPIN_STEP;

    private SwitchView angleSwitch;
    private LinearLayout lineControl, alphaLayout, scaleLayout;
    private RelativeLayout settingLayout, listLayout, angleLayout, fullscreenLayout;
    private ImageView centerImage, lockIcon;
    private TextView alphaValue, spinValue, lockText, scaleTitle, lineSpinTitle, alphaTitle, angleTitle, changeTitle, angleValue;
    private SeekBar alphaSeekBar, spinSeekBar;
    private RecyclerView listView;
    /**
     * spinAngle is where the center image rests after the last spin; spinTarget is the end of the
     * last animation, which recoverSpin uses as its start.
     */
    private float spinAngle = 0, spinTarget = 0;
    /**
     * Recommended compasses from the server, kept in reversed order once loaded.
     */
    private List<CompassRespBean.DataBean.ListsBean> compassList;

    public LuopanPanel(Activity_Main activity, MapView mapView, View rootView) {
        this.mapView = mapView;
        this.activity = activity;
        this.rootView = rootView;

        // The recommendation request starts at construction, separately from initViews.
        loadRecommendList();
    }

    private void initListeners() {
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alphaValue.setText(progress + "%");
                // Progress is read as a percentage: 40 shows "40%" and sets alpha to 0.4.
                alpha = progress / 100.0f;
                ImageAndPointOverlayHelper.moveOverlay(mapView, scaleFactor, alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        spinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                spinValue.setText(progress + "°");
                // The new step applies from the next spin click. A progress of 0 makes spin clicks
                // animate from an angle to the same angle.
                spinStep = progress;
                // Reapplies the overlay with the unchanged scale and alpha.
                ImageAndPointOverlayHelper.moveOverlay(mapView, scaleFactor, alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each callback sets the switch state itself and mirrors it into AppState.angleSwitchOn.
        // toggleAnglePanel reads that flag back when the panel opens.
        angleSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                AppState.angleSwitchOn = true;
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                AppState.angleSwitchOn = false;
            }
        });
    }


    private void recoverSpin() {
        // Rotates from spinTarget back to 0 around the image center. After any spin, spinTarget
        // equals spinAngle, so the image returns from where it rests. fillAfter keeps the final 0°
        // frame.
        RotateAnimation centerAnim = new RotateAnimation(spinTarget, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        centerAnim.setDuration(300);
        centerAnim.setFillAfter(true);
        centerImage.startAnimation(centerAnim);
        // Both angles reset, so the next spin starts from 0.
        spinAngle = 0;
        spinTarget = 0;
    }

    private void spinClockwise() {
        // Example: spinAngle 10 with spinStep 5 animates 10°→15° over 300 ms and leaves spinAngle
        // at 15. fillAfter holds the image there, because a view animation does not change the
        // view's own rotation.
        spinTarget = spinAngle + spinStep;
        RotateAnimation centerAnim = new RotateAnimation(spinAngle, spinTarget, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        centerAnim.setDuration(300);
        centerAnim.setFillAfter(true);
        centerImage.startAnimation(centerAnim);
        spinAngle += spinStep;
    }

    private void spinCounterClockwise() {
        // Mirror of spinClockwise: at 15 with step 5 it animates 15°→10°. Angles are never
        // wrapped, so they can go below 0 or above 360.
        spinTarget = spinAngle - spinStep;
        RotateAnimation centerAnim = new RotateAnimation(spinAngle, spinTarget, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        centerAnim.setDuration(300);
        centerAnim.setFillAfter(true);
        centerImage.startAnimation(centerAnim);
        spinAngle -= spinStep;
    }

    /**
     * Each toggle method hides the other four sub-panels and whitens their titles, then flips its
     * own panel. Its title is highlighted only while its panel is shown, so after any toggle at
     * most one sub-panel is open.
     */
    private void toggleAlphaPanel() {
        if (lineControl.getVisibility() == View.VISIBLE) lineControl.setVisibility(View.GONE);
        if (scaleLayout.getVisibility() == View.VISIBLE) scaleLayout.setVisibility(View.GONE);
        if (angleLayout.getVisibility() == View.VISIBLE) angleLayout.setVisibility(View.GONE);
        if (listLayout.getVisibility() == View.VISIBLE) listLayout.setVisibility(View.GONE);

        scaleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        lineSpinTitle.setTextColor(activity.getResources().getColor(R.color.white));
        angleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        changeTitle.setTextColor(activity.getResources().getColor(R.color.white));

        if (alphaLayout.getVisibility() == View.VISIBLE) {
            alphaLayout.setVisibility(View.GONE);
            alphaTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            alphaLayout.setVisibility(View.VISIBLE);
            alphaTitle.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }

    private void toggleAnglePanel() {
        if (scaleLayout.getVisibility() == View.VISIBLE) scaleLayout.setVisibility(View.GONE);
        if (lineControl.getVisibility() == View.VISIBLE) lineControl.setVisibility(View.GONE);
        if (alphaLayout.getVisibility() == View.VISIBLE) alphaLayout.setVisibility(View.GONE);
        if (listLayout.getVisibility() == View.VISIBLE) listLayout.setVisibility(View.GONE);

        lineSpinTitle.setTextColor(activity.getResources().getColor(R.color.white));
        alphaTitle.setTextColor(activity.getResources().getColor(R.color.white));
        scaleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        changeTitle.setTextColor(activity.getResources().getColor(R.color.white));

        // The angle text is refreshed from AppState.compassAngle whether the panel is opening or
        // closing.
        updateAngleLabel();

        if (angleLayout.getVisibility() == View.VISIBLE) {
            angleLayout.setVisibility(View.GONE);
            angleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            angleLayout.setVisibility(View.VISIBLE);
            angleTitle.setTextColor(activity.getResources().getColor(R.color.main_color));
            // Resyncs the switch with AppState.angleSwitchOn each time the panel opens, since
            // the flag is shared state.
            angleSwitch.toggleSwitch(AppState.angleSwitchOn);
        }
    }

    private void toggleChangePanel() {
        if (lineControl.getVisibility() == View.VISIBLE) lineControl.setVisibility(View.GONE);
        if (alphaLayout.getVisibility() == View.VISIBLE) alphaLayout.setVisibility(View.GONE);
        if (angleLayout.getVisibility() == View.VISIBLE) angleLayout.setVisibility(View.GONE);
        if (scaleLayout.getVisibility() == View.VISIBLE) scaleLayout.setVisibility(View.GONE);

        scaleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        lineSpinTitle.setTextColor(activity.getResources().getColor(R.color.white));
        alphaTitle.setTextColor(activity.getResources().getColor(R.color.white));
        angleTitle.setTextColor(activity.getResources().getColor(R.color.white));

        if (listLayout.getVisibility() == View.VISIBLE) {
            listLayout.setVisibility(View.GONE);
            changeTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            listLayout.setVisibility(View.VISIBLE);
            changeTitle.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }

    private void closeLuopan() {
        // Closing the panel is a full reset; nothing else is done here.
        resetState();
    }

    private void increaseScale() {
        // The bound is checked before the step, so the factor can pass it once: from 1.0 it goes
        // 1.1, 1.2, about 1.3, and then stops growing.
        if (scaleFactor <= 1.25f) {
            scaleFactor += SCALE_STEP;
            ImageAndPointOverlayHelper.moveOverlay(mapView, scaleFactor, alpha);
        }
    }

    private void decreaseScale() {
        // Same check-then-step order at the low end: the last accepted click starts at or above
        // 0.5 and ends one step lower.
        if (scaleFactor >= 0.5f) {
            scaleFactor -= SCALE_STEP;
            ImageAndPointOverlayHelper.moveOverlay(mapView, scaleFactor, alpha);
        }
    }

    private void toggleLineSpinPanel() {
        if (alphaLayout.getVisibility() == View.VISIBLE) alphaLayout.setVisibility(View.GONE);
        if (scaleLayout.getVisibility() == View.VISIBLE) scaleLayout.setVisibility(View.GONE);
        if (angleLayout.getVisibility() == View.VISIBLE) angleLayout.setVisibility(View.GONE);
        if (listLayout.getVisibility() == View.VISIBLE) listLayout.setVisibility(View.GONE);

        scaleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        alphaTitle.setTextColor(activity.getResources().getColor(R.color.white));
        angleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        changeTitle.setTextColor(activity.getResources().getColor(R.color.white));

        if (lineControl.getVisibility() == View.VISIBLE) {
            lineControl.setVisibility(View.GONE);
            lineSpinTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            lineControl.setVisibility(View.VISIBLE);
            lineSpinTitle.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }

    private void toggleScalePanel() {
        if (lineControl.getVisibility() == View.VISIBLE) lineControl.setVisibility(View.GONE);
        if (alphaLayout.getVisibility() == View.VISIBLE) alphaLayout.setVisibility(View.GONE);
        if (angleLayout.getVisibility() == View.VISIBLE) angleLayout.setVisibility(View.GONE);
        if (listLayout.getVisibility() == View.VISIBLE) listLayout.setVisibility(View.GONE);

        lineSpinTitle.setTextColor(activity.getResources().getColor(R.color.white));
        alphaTitle.setTextColor(activity.getResources().getColor(R.color.white));
        angleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        changeTitle.setTextColor(activity.getResources().getColor(R.color.white));

        if (scaleLayout.getVisibility() == View.VISIBLE) {
            scaleLayout.setVisibility(View.GONE);
            scaleTitle.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            scaleLayout.setVisibility(View.VISIBLE);
            scaleTitle.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Restores scale, opacity and spin to their defaults and unlocks. It also hides the settings
     * panel and center image and removes both overlays. spinStep, the seekbar positions and the
     * open sub-panel are left as they were.
     */
    private void resetState() {
        scaleFactor = 1.0f;
        alpha = ALPHA_DEFAULT;
        spinAngle = 0;
        spinTarget = 0;
        // The lock button reads compassLocked as "locked". Clearing it here means the next lock
        // click locks again.
        if (AppState.compassLocked) CompassOverlayHelper.enableRotation();
        AppState.compassLocked = false;
        settingLayout.setVisibility(View.GONE);
        centerImage.setVisibility(View.GONE);
        // Drops the fillAfter rotation, so the image appears unrotated the next time it is shown.
        centerImage.clearAnimation();
        ImageAndPointOverlayHelper.removePointOverlay(mapView);
        ImageAndPointOverlayHelper.removeImageOverlay(mapView);
        lockIcon.setBackgroundResource(R.drawable.luopan_unlock);
        lockText.setTextColor(activity.getResources().getColor(R.color.white));
        if (fullscreenLayout != null) {
            // Triggers the fullscreen layout's own click handling as the last step of closing.
            fullscreenLayout.performClick();
        }
    }

    private void loadRecommendList() {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The body is the JSON object {"userId": id}, with the id turned into text by
        // concatenation.
        params.put("userId", UserHelper.getUserId(activity) + "");
        String str = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), str);
        io.reactivex.Observable<CompassRespBean> observable = Net_Retrofit.getInstance().getApiService().getCompassList(requestBody);
        // Presenter and observer are given no view, and onFailure is empty, so a failed request
        // leaves the list unchanged with no message.
        new BasePresenter<>(null).subscribeSingle(observable, new BaseObserver<CompassRespBean>(null) {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(CompassRespBean data) {
                // Only a true status with non-null data and a non-empty list reaches the adapter.
                // The list is reversed in place, so compassList itself holds the reversed order.
                if (data.isStatus()) {
                    if (data.getData() == null) {
                        return;
                    }

                    compassList = data.getData().getLists();
                    if (compassList.size() == 0) return;

                    Collections.reverse(compassList);
                    Adapter_RecommandCompass adapter = new Adapter_RecommandCompass(activity, compassList);
                    listView.setAdapter(adapter);
                }
            }
        });

    }

    public void updateAngleLabel() {
        // angleValue is null until initViews runs, so earlier calls do nothing; the method is
        // public so code outside the panel can refresh the label.
        if (angleValue != null)
            angleValue.setText(AppState.compassAngle + " °");
    }

    public int getLayoutId() {
        return R.layout.fragment_homepagemap;
    }

    /**
     * Looks up every view this panel uses in rootView and wires all click, seekbar and switch
     * listeners. It must run once before any handler can fire.
     */
    public void initViews() {
        lineControl = rootView.findViewById(R.id.ll_luopan_Line_control);
        alphaLayout = rootView.findViewById(R.id.ll_seekbar_view);
        settingLayout = rootView.findViewById(R.id.rl_luopan_setting);
        centerImage = rootView.findViewById(R.id.iv_compass_center);
        alphaValue = rootView.findViewById(R.id.tv_seekbar_value);
        alphaSeekBar = rootView.findViewById(R.id.seekbar);
        spinSeekBar = rootView.findViewById(R.id.seekbar_spin);
        spinValue = rootView.findViewById(R.id.tv_seekbar_spin_value);
        lockIcon = rootView.findViewById(R.id.iv_luopan_lock);
        lockText = rootView.findViewById(R.id.tv_luopan_lock);
        scaleLayout = rootView.findViewById(R.id.ll_luopan_scale_view);
        angleLayout = rootView.findViewById(R.id.ll_luopan_angle_view);
        angleValue = rootView.findViewById(R.id.tv_luopan_angle_value);
        angleSwitch = rootView.findViewById(R.id.luopan_angle_switch_view);
        listLayout = rootView.findViewById(R.id.rl_luopan_list);
        listView = rootView.findViewById(R.id.recycler_view_luopan_list);

        // The recommendation list scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);

        fullscreenLayout = rootView.findViewById(R.id.rl_fullscreen);

        scaleTitle = rootView.findViewById(R.id.tv_title_scale);
        lineSpinTitle = rootView.findViewById(R.id.tv_title_line_spin);
        alphaTitle = rootView.findViewById(R.id.tv_title_alpha);
        angleTitle = rootView.findViewById(R.id.tv_title_angle);
        changeTitle = rootView.findViewById(R.id.tv_title_change);

        // 切换
        rootView.findViewById(R.id.ll_luopan_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChangePanel();
            }
        });
        // 夹角
        rootView.findViewById(R.id.ll_luopan_angle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAnglePanel();
            }
        });
        // 缩放
        rootView.findViewById(R.id.ll_luopan_scale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleScalePanel();
            }
        });
        // 透明度
        rootView.findViewById(R.id.ll_luopan_alpha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAlphaPanel();
            }
        });
        // 线转
        rootView.findViewById(R.id.ll_luopan_line_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLineSpinPanel();
            }
        });
        // 线转-顺时针
        rootView.findViewById(R.id.tv_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinClockwise();
            }
        });
        // 线转-逆时针
        rootView.findViewById(R.id.tv_spin_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinCounterClockwise();
            }
        });
        // 线转-复原
        rootView.findViewById(R.id.tv_spin_recover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recoverSpin();
            }
        });
        // 关闭
        rootView.findViewById(R.id.ll_luopan_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLuopan();
            }
        });
        // 锁定
        rootView.findViewById(R.id.ll_luopan_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch reads the old value and the flag is flipped afterwards. Unlocking
                // restores map rotation and replaces the image overlay with the animated center
                // image.
                if (AppState.compassLocked) {
                    CompassOverlayHelper.enableRotation();
                    lockIcon.setBackgroundResource(R.drawable.luopan_unlock);
                    lockText.setTextColor(activity.getResources().getColor(R.color.white));
                    ImageAndPointOverlayHelper.removeImageOverlay(mapView);
                    centerImage.setVisibility(View.VISIBLE);
                } else {
                    CompassOverlayHelper.disableRotation();
                    lockIcon.setBackgroundResource(R.drawable.luopan_lock);
                    lockText.setTextColor(activity.getResources().getColor(R.color.main_color));
                    Drawable lineBg = activity.getResources().getDrawable(R.drawable.compass_line);
                    // The image overlay is placed at the current map center and drawn at
                    // spinAngle, so the locked line keeps the rotation set with the spin buttons.
                    ImageAndPointOverlayHelper.showImageOverlay(mapView, mapView.getMapCenter(), lineBg, centerImage, spinAngle);
                }
                AppState.compassLocked = !AppState.compassLocked;
            }
        });
        // 更多
        rootView.findViewById(R.id.ll_luopan_list_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full compass selection screen; nothing is read back from it here.
                activity.startActivity(new Intent(activity, Activity_CompassChange.class));
            }
        });
        // 增大
        rootView.findViewById(R.id.tv_luopan_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseScale();
            }
        });
        // 减小
        rootView.findViewById(R.id.tv_luopan_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseScale();
            }
        });

        // Seekbar and switch listeners are attached last, after every view they touch has been
        // assigned.
        initListeners();
    }

}

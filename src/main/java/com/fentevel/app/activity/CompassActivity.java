/*
 * Turns the device's orientation-sensor readings into a compass display. initView looks up the
 * ComapssView, gets the SensorManager and registers one listener on the default TYPE_ORIENTATION
 * sensor at game rate. Each reading's first value is pushed into the view with setVal. onDestroy
 * unregisters that same listener, so the two fields set in initView must still hold it then. The
 * title bar's left button only closes the screen, and the titleBar field is bound through
 * ButterKnife in onCreate after the base class's own onCreate.
 */
package com.fentevel.app.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.component.view.ComapssView;

public class CompassActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Kept as a field because onDestroy needs the same manager that registered the listener.
     */
    private SensorManager sm;
    /**
     * Kept as a field because unregistering works on this exact listener instance; a new listener
     * object would leave the registered one running.
     */
    private SensorEventListener sensorEventListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The view is a local captured by the listener below, so every sensor event updates this
        // one view instance.
        ComapssView comapssView = (ComapssView) findViewById(R.id.ccv);
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener=new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, for example 90 when
                // the device's top points east; only this value is used and pitch and roll are
                // ignored.
                float val=event.values[0];
                comapssView.setVal(val);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // SENSOR_DELAY_GAME asks for frequent updates so the needle moves smoothly; the
        // registration lasts until onDestroy.
        sm.registerListener(sensorEventListener,
                sm.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops sensor callbacks from reaching a view that belongs to a destroyed
        // screen.
        sm.unregisterListener(sensorEventListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field titleBar from the inflated layout.
        ButterKnife.bind(this);
    }

}

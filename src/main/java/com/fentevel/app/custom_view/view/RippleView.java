/*
 * Draws a ripple that repeats without end: circles grow from the view's centre, a new one starts
 * once the newest passes a spacing, and each is removed when it reaches the edge. The constructor
 * reads colour, speed, spacing, fill and fade from XML attributes. initView turns them into a
 * Paint and a first ripple, and onMeasure fixes the size. Each onDraw moves every circle one step
 * and calls invalidate, so drawing keeps going.
 */
package com.fentevel.app.custom_view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fentevel.app.R;
import com.fentevel.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {
    private float width, height; //控件宽高
    private Paint paint;
    /**
     * Live circles, oldest first; new ones are only appended, so the last entry is the newest and
     * decides when the next circle is spawned.
     */
    private List<Ripple> ripples;
    private int color; //扩散波的颜色
    /**
     * Read in dp and changed to pixels once in initView, so after construction it holds px.
     */
    private int interval; //扩散波之间的间隔
    private int speed; //radius每次增加的大小
    private boolean filled; //是否填充
    private boolean fade; //是否逐渐透明
    private Context context;
    private int maxRadius; //最大半径

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are blue, speed 1, interval 10, no fill and no fade.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        color = typedArray.getColor(R.styleable.mRippleView_rv_a_color, Color.BLUE);
        speed = typedArray.getInt(R.styleable.mRippleView_rv_e_speed, 1);
        interval = typedArray.getInt(R.styleable.mRippleView_rv_b_interval, 10);
        filled = typedArray.getBoolean(R.styleable.mRippleView_rv_d_filled, false);
        fade = typedArray.getBoolean(R.styleable.mRippleView_rv_c_fade, false);
        typedArray.recycle();

        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        ripples = new ArrayList<>();
        // Starts with one opaque circle of radius 0 so the first frame already has something to
        // grow.
        Ripple ripple = new Ripple(0, 255);
        ripples.add(ripple);
        // Converts the spacing once; if dp2px gives 2 px per dp, the default 10 becomes 20 px.
        interval = DensityUtils.dp2px(context, interval);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    /**
     * 扩散波动画，绘制控件对角线
     *
     * @param canvas
     */
    private void drawDiagonalRipples(Canvas canvas) {
        // Circles stop at half the diagonal: a 300 by 400 px view has a 500 px diagonal, so
        // maxRadius is 250; the int cast happens before the division by 2.
        canvas.save();
        //获取控件对角线长度
        maxRadius = (int) Math.sqrt(width * width + height * height) / 2;
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            paint.setAlpha(ripple.alpha);
            canvas.drawCircle(width / 2, height / 2, ripple.radius - paint.getStrokeWidth(), paint);
            if (ripple.radius > maxRadius) {
                ripples.remove(i);
            } else {
                //随着扩散波扩大，透明度变为0
                ripple.alpha = (int) (255 - ripple.radius * (255 / (double) maxRadius));
                //设置扩散波的大小间隔
                ripple.radius += 1;
            }
        }
        //每次等圆半径增加到50后绘制一个新的扩散波
        if (ripples.size() > 0 && ripples.get(ripples.size() - 1).radius == 50) {
            // In this variant growth is fixed at 1 per frame, and a new ripple is added only when
            // the newest radius is exactly 50.
            ripples.add(new Ripple(0, 255));
        }
        // Asking for another draw from inside onDraw keeps the animation moving one step per
        // frame.
        invalidate();
        canvas.restore();
    }

    /**
     * 扩散波动画，绘制控件内切圆
     *
     * @param canvas
     */
    private void drawRipples(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            paint.setAlpha(ripple.alpha);
            canvas.drawCircle(width / 2, height / 2, ripple.radius - paint.getStrokeWidth(), paint);
            // A circle is dropped once its radius passes half the width, and i steps back so the
            // entry that shifts into this index is not skipped.
            if (ripple.radius > width / 2) {
                ripples.remove(i);
                i--;
            } else {
                // With fade on, alpha falls linearly to 0 at the edge: for a width of 240 px, a
                // radius of 60 gives 255 - 60 * 2.125 = 127.5, cast to 127.
                if (fade) {
                    //随着扩散波扩大，透明度逐渐变为0（根据控件宽度计算）
                    ripple.alpha = (int) (255 - ripple.radius * (255 / (width / 2.0)));
                }
                //设置扩散波的大小间隔
                ripple.radius += speed;
            }
        }
        // 每次radius增加到interval后绘制一个新的等圆（根据不同设备分辨率，计算像素大小）
        if (ripples.size() > 0 && ripples.get(ripples.size() - 1).radius > interval) {
            // speed is in pixels per frame and is not scaled by density; with interval 20 px and
            // speed 1, the newest circle passes 20 after 21 frames, and then the next one starts.
            ripples.add(new Ripple(0, 255));
        }
        invalidate();
        canvas.restore();
    }

    /**
     * radius：扩散波半径
     * alpha：透明度
     */
    class Ripple {
        int radius; //当前等圆半径
        int alpha; //透明度

        Ripple(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }

    }

    /**
     * 控件最大宽高受父布局直接限制，wrap_content时，默认为120dp
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact size from the parent is used; for wrap_content or any other mode, each
        // side falls back to 120 dp.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = DensityUtils.dp2px(context, 120.0F);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = DensityUtils.dp2px(context, 120.0F);
        }
        setMeasuredDimension((int) width, (int) height);
    }
}

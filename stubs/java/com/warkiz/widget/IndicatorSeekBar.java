// Replacement for the IndicatorSeekBar library (com.warkiz.widget): a SeekBar (0-100) that snaps to ticks, labels them and reports the tick index.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private final Indicator indicator = new Indicator(this);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;
    private String[] tickTexts;
    private int tickCount;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The range is fixed at 0-100 here; the tick count only sets snapping and the reported
        // index.
        setMax(100);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    indicator.show(thumbX());
                }
                if (listener != null) {
                    SeekParams params = new SeekParams();
                    params.thumbPosition = thumbPosition();
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                indicator.show(thumbX());
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                indicator.hide();
                if (tickCount > 1) {
                    // Snaps only when the finger lifts: 5 ticks at progress 60 give index
                    // round(2.4) = 2, then progress 50.
                    setProgress(thumbPosition() * 100f / (tickCount - 1));
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        requestLayout();
        invalidate();
    }

    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        requestLayout();
        invalidate();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private int thumbPosition() {
        if (tickCount <= 1) {
            return 0;
        }
        return Math.round(getProgress() * (tickCount - 1) / (float) getMax());
    }

    private float thumbX() {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + track * getProgress() / (float) getMax();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tickTexts != null) {
            // Tick labels get two text heights of extra room below the bar.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + (int) textPaint.getTextSize() * 2);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (tickTexts == null) {
            super.onDraw(canvas);
            return;
        }
        int textRoom = (int) textPaint.getTextSize() * 2;
        canvas.save();
        canvas.translate(0, -textRoom / 2f);
        super.onDraw(canvas);
        canvas.restore();
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - textPaint.getTextSize() / 2;
        for (int i = 0; i < tickTexts.length; i++) {
            String text = tickTexts[i];
            if (text == null || text.isEmpty()) {
                continue;
            }
            float x = tickTexts.length == 1 ? getPaddingLeft()
                    : getPaddingLeft() + track * i / (float) (tickTexts.length - 1);
            canvas.drawText(text, x, y, textPaint);
        }
    }
}

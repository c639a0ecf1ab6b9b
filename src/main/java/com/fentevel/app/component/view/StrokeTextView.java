/*
 * Draws text twice to give it a dark outline. A second TextView, built from the same context and
 * attributes, gets the same layout params, measure specs and bounds as this view. On each draw it
 * is restyled to fill and stroke in a dark colour, drawn first, and then covered by this view's
 * normal text. onMeasure copies this view's text into it whenever the two differ, so the outline
 * follows text changes.
 */
package com.fentevel.app.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 自定义textView，在文字下方绘制一层深色描边文字
 */
@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {

    /**
     * Built in the three-argument constructor, which both shorter constructors reach, so the
     * overrides below can use it. It is never added to a parent; it only paints onto this view's
     * canvas.
     */
    private TextView backGroundText = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backGroundText = new TextView(context, attrs, defStyleAttr);
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = backGroundText.getText();
        // When the text is missing or differs, it is copied and a redraw is queued. This keeps the
        // outline in step with setText calls, because the second view is never told about them
        // directly.
        if (null == cs || !cs.equals(this.getText())) {
            backGroundText.setText(this.getText());
            postInvalidate();
        }
        // Measured with the same specs, so its size matches this view and its glyphs fall exactly
        // under the visible ones.
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Called on every draw, so the stroke style and any gravity set on this view after
        // construction are reapplied before painting.
        init();
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    public void init() {
        TextPaint tp = backGroundText.getPaint();
        // The stroke width is 3 px; the stroke is spread around each glyph edge, so it widens the
        // dark shape beyond the text drawn on top.
        tp.setStrokeWidth(3); // 描边宽度
        tp.setStyle(Paint.Style.FILL_AND_STROKE); // 对文字填充并描边
        backGroundText.setTextColor(Color.parseColor("#333333")); // 描边颜色
        backGroundText.setGravity(getGravity());
    }

}

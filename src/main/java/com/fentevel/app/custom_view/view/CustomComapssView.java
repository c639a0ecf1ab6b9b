/*
 * Custom View that redraws whenever setVal stores a new azimuth. onDraw sizes everything from the
 * smaller half-dimension and draws the fixed ring. It then draws the ticks and letters on a canvas
 * rotated by -val, restores the canvas, and draws the fixed pointer and the wrapped degree text
 * upright. The paints and the pointer path are fields reused across frames; only their colors,
 * sizes and points change on each draw.
 */
package com.fentevel.app.custom_view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial: a ring with a tick every 5 degrees, the four cardinal letters and the azimuth in
 * degrees in the middle. setVal turns the dial so that north points to the real north; the fixed
 * red pointer at the top marks the heading.
 */
public class CustomComapssView extends View {

    /**
     * The value is kept as given; negative values and values over 360 are accepted and wrapped
     * only when the text is drawn.
     */
    private float val;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();

    public CustomComapssView(Context context) {
        this(context, null);
    }

    public CustomComapssView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomComapssView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.RED);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param val azimuth in degrees (0 = north, clockwise)
     */
    public void setVal(float val) {
        this.val = val;
        // invalidate schedules onDraw; no relayout is requested because the view's size does not
        // depend on val.
        invalidate();
    }

    public float getVal() {
        return val;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using 85% leaves room for the pointer above the ring; a 400x300 view gives cx 200, cy
        // 150 and radius 127.5.
        float radius = Math.min(cx, cy) * 0.85f;
        // Before layout the size is 0, so the radius is 0 and nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // A 2dp stroke, which is 6px at density 3.
        ringPaint.setStrokeWidth(2 * density);
        canvas.drawCircle(cx, cy, radius, ringPaint);

        canvas.save();
        // Rotating by minus the heading turns the dial against it: at val 90 the N tick moves to
        // the left and E comes to the top under the pointer.
        canvas.rotate(-val, cx, cy);
        textPaint.setTextSize(radius / 6f);
        String[] letters = {"N", "E", "S", "W"};
        // The loop draws 72 ticks, each at the top before the canvas turns 5 more degrees, so the
        // tick for deg ends up deg clockwise from N.
        for (int deg = 0; deg < 360; deg += 5) {
            // Ticks every 30 degrees are long and the rest short; with radius 120 they are 15 and
            // 7.5.
            float len = deg % 30 == 0 ? radius / 8f : radius / 16f;
            // The shared paint is recolored on each tick so that only the north tick is red.
            ringPaint.setColor(deg == 0 ? Color.RED : Color.DKGRAY);
            canvas.drawLine(cx, cy - radius, cx, cy - radius + len, ringPaint);
            // At 0, 90, 180 and 270, deg/90 selects N, E, S, W; each letter sits 1.1 text sizes
            // below its tick end and turns with the dial.
            if (deg % 90 == 0) {
                textPaint.setColor(deg == 0 ? Color.RED : Color.DKGRAY);
                canvas.drawText(letters[deg / 90], cx, cy - radius + len + textPaint.getTextSize() * 1.1f, textPaint);
            }
            canvas.rotate(5, cx, cy);
        }
        // This resets the shared ring paint, so the next frame's circle is grey whatever the loop
        // set last.
        ringPaint.setColor(Color.DKGRAY);
        // Undoing the -val turn and the loop's full 360 degrees, so the pointer and the heading
        // text are drawn upright.
        canvas.restore();

        pointer.reset();
        // The triangle's tip is 10dp above the ring and its base 2dp inside it, centered on the
        // top.
        pointer.moveTo(cx, cy - radius - 10 * density);
        pointer.lineTo(cx - 6 * density, cy - radius + 2 * density);
        pointer.lineTo(cx + 6 * density, cy - radius + 2 * density);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);

        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(radius / 4f);
        // This wraps any value into 0..359: -30 gives -30, then 330, then 330; and 359.6 rounds to
        // 360, then the last modulo makes it 0.
        int heading = Math.round(((val % 360) + 360) % 360) % 360;
        // Dropping the baseline by a third of the text size roughly centers the digits vertically
        // on cy.
        canvas.drawText(heading + "°", cx, cy + textPaint.getTextSize() / 3f, textPaint);
    }
}

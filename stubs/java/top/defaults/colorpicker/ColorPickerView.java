// Replacement for the ColorPicker library (top.defaults.colorpicker): a hue/saturation wheel with a brightness bar below it; touching it reports the colour.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorObserver> observers = new ArrayList<>();
    private final float[] hsv = {0f, 0f, 1f};
    private float cx;
    private float cy;
    private float radius;
    private float barTop;
    private boolean touchingBar;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to View, so the library's own XML attributes, such as
     * enableAlpha and enableBrightness, are not read here, and this view never shows the alpha
     * slider the library can show.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.BLACK);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
        observer.onColor(getColor(), false, true);
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
        notifyObservers(false);
    }

    private int getColor() {
        return Color.HSVToColor(hsv);
    }

    private void notifyObservers(boolean fromUser) {
        int color = getColor();
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float barHeight = 24 * getResources().getDisplayMetrics().density;
        radius = Math.max(1f, Math.min(w, h - barHeight * 2) / 2f - markPaint.getStrokeWidth());
        cx = w / 2f;
        cy = radius + markPaint.getStrokeWidth();
        barTop = cy + radius + barHeight / 2;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(360f - i * 60f) % 360f, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(cx, cy, hues, null));
        satPaint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, satPaint);
        float barHeight = 24 * getResources().getDisplayMetrics().density;
        float[] full = {hsv[0], hsv[1], 1f};
        barPaint.setShader(new LinearGradient(cx - radius, 0, cx + radius, 0, Color.BLACK,
                Color.HSVToColor(full), Shader.TileMode.CLAMP));
        canvas.drawRect(cx - radius, barTop, cx + radius, barTop + barHeight, barPaint);
        double angle = Math.toRadians(-hsv[0]);
        float mx = cx + (float) (Math.cos(angle) * hsv[1] * radius);
        float my = cy + (float) (Math.sin(angle) * hsv[1] * radius);
        canvas.drawCircle(mx, my, markPaint.getStrokeWidth() * 3, markPaint);
        float bx = cx - radius + hsv[2] * 2 * radius;
        canvas.drawLine(bx, barTop, bx, barTop + barHeight, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchingBar = y >= barTop;
        }
        if (touchingBar) {
            hsv[2] = Math.max(0f, Math.min(1f, (x - (cx - radius)) / (2 * radius)));
        } else {
            float dx = x - cx;
            float dy = y - cy;
            float hue = (float) Math.toDegrees(Math.atan2(-dy, dx));
            hsv[0] = hue < 0 ? hue + 360f : hue;
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        }
        invalidate();
        // Observers hear of every touch event here, moves and the lift alike, while the library
        // can be set with onlyUpdateOnTouchEventUp to report only when the finger lifts.
        notifyObservers(true);
        return true;
    }
}

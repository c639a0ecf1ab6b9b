// Replacement for the TitleBar library (com.hjq.bar): a bar with left button, centred title and right button, set from layout attributes.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentevel.app.R;

/**
 * Builds the left, title and right TextViews plus a bottom divider in code from layout attributes,
 * picking text color, back icon, divider visibility and background from barStyle, and sends each
 * view's click to the one OnTitleBarListener. By default a light bar gets dark text, a white
 * background and a visible divider, while night and transparent bars get white text. After
 * inflation only the title, right title and right title color can be changed here, whereas the
 * library also has setters for the left side and the icons.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static final int STYLE_LIGHT = 0;
    private static final int STYLE_NIGHT = 1;
    private static final int STYLE_TRANSPARENT = 2;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int style = a.getInt(R.styleable.TitleBar_barStyle, STYLE_LIGHT);
        int textColor = style == STYLE_LIGHT ? 0xFF222222 : Color.WHITE;
        int padding = dp(12);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setCompoundDrawablePadding(dp(4));
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftView.setTextColor(a.getColor(R.styleable.TitleBar_leftTitleColor, textColor));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_leftIcon);
        if (leftIcon == null && a.getBoolean(R.styleable.TitleBar_backButton, true)) {
            leftIcon = context.getResources().getDrawable(style == STYLE_LIGHT
                    ? R.drawable.bar_icon_back_black : R.drawable.bar_icon_back_white);
        }
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TitleBar_titleSize, sp(17)));
        titleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, textColor));
        titleView.setText(a.getText(R.styleable.TitleBar_title));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setCompoundDrawablePadding(dp(4));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(a.getColor(R.styleable.TitleBar_rightTitleColor, textColor));
        rightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                a.getDrawable(R.styleable.TitleBar_rightIcon), null);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        lineView = new View(context);
        lineView.setBackgroundColor(a.getColor(R.styleable.TitleBar_lineColor, 0xFFECECEC));
        lineView.setVisibility(a.getBoolean(R.styleable.TitleBar_lineVisible, style == STYLE_LIGHT)
                ? VISIBLE : GONE);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2),
                Gravity.BOTTOM));
        a.recycle();

        if (getBackground() == null) {
            int bg = style == STYLE_LIGHT ? Color.WHITE : style == STYLE_NIGHT ? 0xFF000000 : Color.TRANSPARENT;
            setBackground(new ColorDrawable(bg));
        }
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TitleBar setRightTitleColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}

// Replacement for the SwitchMultiButton library (lib.kingja.switchbutton): a row of tabs from layout attributes, one selected at a time.
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevel.app.R;

public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final int selectedColor;
    private int selectedTab;
    private OnSwitchListener listener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        selectedColor = a.getColor(R.styleable.SwitchMultiButton_selectedColor, 0xFFEB7B00);
        selectedTab = a.getInt(R.styleable.SwitchMultiButton_selectedTab, 0);
        CharSequence[] tabs = a.getTextArray(R.styleable.SwitchMultiButton_switchTabs);
        a.recycle();
        GradientDrawable border = new GradientDrawable();
        // Stroke width and corner radius are fixed at about one and four density-independent
        // pixels, unlike the library's SwitchMultiButton, which takes them from its strokeWidth
        // and strokeRadius attributes.
        border.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), selectedColor);
        border.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(border);
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                final int position = i;
                TextView tab = new TextView(context);
                tab.setText(tabs[i]);
                tab.setGravity(Gravity.CENTER);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedTab(position);
                        if (listener != null) {
                            listener.onSwitch(position, ((TextView) v).getText().toString());
                        }
                    }
                });
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        refresh();
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
        return this;
    }

    public SwitchMultiButton setSelectedTab(int position) {
        selectedTab = position;
        refresh();
        return this;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setBackgroundColor(selected ? selectedColor : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : selectedColor);
        }
    }
}

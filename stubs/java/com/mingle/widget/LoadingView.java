// Replacement for the ShapeLoadingView library (com.mingle.widget): a spinning progress indicator with an optional text below it.
package com.mingle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentevel.app.R;

public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // This stub shows a plain spinning ProgressBar, while ShapeLoadingView's LoadingView
        // animates a bouncing shape with a shadow.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        CharSequence text = a.getText(R.styleable.LoadingView_loadingText);
        a.recycle();
        if (text != null) {
            TextView label = new TextView(context);
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}

// Replacement for the ShadowImageView library (com.yinglan.shadowimageview): an image (shadowSrc) with rounded corners (shadowRound) raised by an elevation shadow.
package com.yinglan.shadowimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentevel.app.R;

public class ShadowImageView extends FrameLayout {

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowImageView);
        final float round = a.getDimension(R.styleable.ShadowImageView_shadowRound, 0);
        int src = a.getResourceId(R.styleable.ShadowImageView_shadowSrc, 0);
        a.recycle();
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (src != 0) {
            image.setImageResource(src);
        }
        image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), round);
            }
        });
        image.setClipToOutline(true);
        // The shadow is fixed at 6dp elevation with 8dp padding, so it is not clipped; only
        // shadowSrc and shadowRound are read from XML.
        image.setElevation(6 * getResources().getDisplayMetrics().density);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setClipToPadding(false);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

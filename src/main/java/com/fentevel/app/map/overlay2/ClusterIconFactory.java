/*
 * Replaces the radius clusterer's default cluster icon with a per-cluster bitmap.
 * buildClusterMarker lets the superclass build the marker, then swaps its icon for the
 * marker_cluster drawable with the cluster's item count painted in the center.
 */
package com.fentevel.app.map.overlay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.fentevel.app.R;

import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * 将聚合点显示为标记点的样式
 * 
 * @see org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
 */
public class ClusterIconFactory extends org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer {
	private Context context;

	public ClusterIconFactory(Context context) {
		super(context);
		this.context = context;
	}

	private Bitmap createCountIcon(int count) {
		Bitmap bitmap = null;
		// The resource bitmap is copied as mutable ARGB_8888 because a Canvas can only draw into a
		// mutable bitmap.
		bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.marker_cluster)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvase = new Canvas(bitmap);
		Paint mPaintText = new Paint();
		mPaintText.setAntiAlias(true);
		mPaintText.setColor(Color.WHITE);
		mPaintText.setTextSize(14.0F);
		mPaintText.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
		// The text is centered horizontally at half the width, and y sets the baseline so the
		// glyph box is centered; e.g. height 40, top -13, bottom 3 gives (40 - 3 + 13) / 2 = 25.
		float x = bitmap.getWidth() / 2.0F, y = (bitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2.0F;
		canvase.drawText(String.valueOf(count), x, y, mPaintText);
		return bitmap;
	}

	@Override
	public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
		Marker marker = super.buildClusterMarker(cluster, mapView);
		// Each call builds a new bitmap with cluster.getSize() drawn as text.
		Bitmap bitmap = createCountIcon(cluster.getSize());
		marker.setIcon(new BitmapDrawable(context.getResources(), bitmap));
		return marker;
	}
}

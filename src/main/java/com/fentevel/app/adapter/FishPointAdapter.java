/*
 * Shows fishing spots, each with an image, name, fish type, description, address, distance from
 * the current location and a navigation button. The distance comes from one Polyline that every
 * row reuses: its two points are reset to the position in AppState and to the spot's converted
 * coordinate, and osmdroid measures that segment. The navigation button opens NavigationPopup at
 * the same converted coordinate. The adapter keeps no per-row state apart from the ViewHolder.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.FishPointResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.util.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

public class FishPointAdapter extends BaseAdapter {

    private Activity activity;

    private List<FishPointResp.DataBean.ListsBean> fishPoints;

    /**
     * Scratch polyline, created on first use and shared by all getView calls only to measure a
     * distance; the shown code never adds it to a map.
     */
    private Polyline routeOverlay;

    /**
     * Scratch list of two points for routeOverlay, cleared and refilled on every bind.
     */
    private ArrayList<GeoPoint> points;


    public FishPointAdapter(Activity activity, List<FishPointResp.DataBean.ListsBean> fishPoints) {
        this.activity = activity;
        this.fishPoints = fishPoints;
    }


    @Override
    public int getCount() {
        return fishPoints.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.adapter_fish, null);
            holder = new ViewHolder();
            holder.pictureView = (NiceImageView) convertView.findViewById(R.id.iv_picture);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.navLayout = (LinearLayout) convertView.findViewById(R.id.ll_navigation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FishPointResp.DataBean.ListsBean fishPoint = fishPoints.get(position);
        Glide.with(activity).load(fishPoint.getImgurl()).into(holder.pictureView);
        holder.nameView.setText(fishPoint.getName());
        holder.typeView.setText(fishPoint.getFishType());
        holder.descView.setText(fishPoint.getDescrption());
        holder.addressView.setText("地址：" + fishPoint.getAddress());
        // The spot's latitude and longitude pass through CoordinateConverter before both measuring
        // and navigating, while the current position from AppState is used unconverted.
        final GeoPoint fishGeo = CoordinateConverter.convert(fishPoint.getLatitude(), fishPoint.getLongitude());
        if (null == routeOverlay) {
            routeOverlay = new Polyline();
        }
        if (null == points) {
            points = new ArrayList<>();
        }
        // Clearing first keeps exactly two points: the current position first, then the spot.
        points.clear();
        points.add(new GeoPoint(AppState.latitude, AppState.longitude));
        points.add(fishGeo);
        routeOverlay.setPoints(points);
        // Polyline.getDistance returns metres along the line, here the length of the single
        // segment.
        double distance = routeOverlay.getDistance();
        // Above 1000 m the distance is shown in kilometres with two decimals, for example 2345.678
        // m becomes 2.35 千米; 1000 m or less stays in metres, so 850.4 m shows as 850.40 米.
        if (distance > 1000) {
            String distanceStr = String.format("%.2f", distance / 1000);
            holder.distanceView.setText("距离：" + distanceStr + "千米");
        } else {
            String distanceStr = String.format("%.2f", distance);
            holder.distanceView.setText("距离：" + distanceStr + "米");
        }
        holder.navLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fishGeo captured in this bind, so a recycled row navigates to the spot
                // it currently shows.
                NavigationPopup.getInstance().showNavigationMenu(activity, fishGeo.getLatitude(), fishGeo.getLongitude());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        NiceImageView pictureView;

        TextView nameView;
        TextView typeView;
        TextView descView;
        TextView addressView;
        TextView distanceView;
        LinearLayout navLayout;
    }
}

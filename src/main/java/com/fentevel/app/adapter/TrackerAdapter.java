/*
 * Lists tracks from DB_Tracker rows, showing the title, type, creation time, distance, duration,
 * start and end addresses, and an eye toggle for visibility. Start and end points are read from
 * GeoPoint JSON with Gson and passed to ReverseGeocoder. Its callback writes an address only while
 * the TextView still holds the token of that request. Tapping the eye flips the tracker's show
 * flag, saves it through TrackerDao, rebinds the list and sends a refresh broadcast.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ReverseGeocoder;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class TrackerAdapter extends BaseAdapter {

    private Context context;
    private List<DB_Tracker> trackers;

    public TrackerAdapter(Context context, List<DB_Tracker> trackers) {
        this.context = context;
        this.trackers = trackers;
    }

    /**
     * Each call puts a new token object in the view's tag, and the callback writes only if the tag
     * is still that same object. If the row is rebound or cleared first, the late result for its
     * old item is dropped. An empty address is ignored as well.
     */
    public void showAddress(final TextView addressView, double lat, double lng) {
        final Object token = new Object();
        addressView.setTag(token);
        ReverseGeocoder.reverseGeocode(context, lat, lng, new ReverseGeocoder.ReverseGeocodeCallback() {
            @Override
            public void onAddressResolved(String address) {
                if (!TextUtils.isEmpty(address) && addressView.getTag() == token) {
                    addressView.setText(address);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return trackers.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        //引用ViewHolder静态类，记录对象
        final ViewHolder holder;
        final DB_Tracker tracker = trackers.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_tracker, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_record_title);
            holder.typeView = convertView.findViewById(R.id.tv_record_type);
            holder.createTimeView = convertView.findViewById(R.id.tv_record_creat_time);
            holder.distanceView = convertView.findViewById(R.id.tv_record_distance);
            holder.durationView = convertView.findViewById(R.id.tv_record_during_time);
            holder.startPlaceView = convertView.findViewById(R.id.tv_record_start_place);
            holder.endPlaceView = convertView.findViewById(R.id.tv_record_end_place);
            holder.eyeLayout = convertView.findViewById(R.id.rl_eye);
            holder.eyeIcon = convertView.findViewById(R.id.iv_eye);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Appending "000" multiplies the stored value by 1000 as text before formatting: 12
        // becomes "12000".
        String createTime = CommonUtils.formatDateTime(tracker.getCreateTime() + "000");
        double trackerDistance = tracker.getTrackerDistance();
        holder.createTimeView.setText(createTime);
        // Distances above 1000 are shown in km with one decimal, so 2345 gives "2.3km". Values of
        // 1000 or less stay in meters, so 1000 gives "1000.0m".
        if (trackerDistance > 1000) {
            holder.distanceView.setText(String.format("%.1f", (trackerDistance / 1000.0)) + "km");
        } else {
            holder.distanceView.setText(String.format("%.1f", trackerDistance) + "m");
        }
        // A null or empty title shows the placeholder "未命名".
        holder.titleView.setText(TextUtils.isEmpty(tracker.getTitle()) ? "未命名" : tracker.getTitle());
        int type = tracker.getType();
        // Type 0 gets the track-recording label in primarycolor and type 1 the route-planning
        // label in main_color. Other values set neither text nor color.
        if (type == 0) {
            holder.typeView.setText("轨迹记录");
            holder.typeView.setTextColor(context.getResources().getColor(R.color.primarycolor));
        } else if (type == 1) {
            holder.typeView.setText("路线规划");
            holder.typeView.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        holder.durationView.setText(CommonUtils.formatDuration(tracker.getRecordTime()));
        // Kept final so the click listener below toggles from the value read at bind time.
        final boolean shown = tracker.isShow();
        if (shown) {
            holder.eyeIcon.setBackgroundResource(R.drawable.kml_eye_open);
        } else {
            holder.eyeIcon.setBackgroundResource(R.drawable.kml_eye_close);
        }

        String startPlace = tracker.getStartPoint();
        final String endPlace = tracker.getEndPoint();
        Gson gson = new Gson();
        // Points are stored as GeoPoint JSON. The start and the end are parsed only when non-empty.
        holder.startPlaceView.setTag(null);
        holder.startPlaceView.setText("");
        holder.endPlaceView.setTag(null);
        holder.endPlaceView.setText("");
        if (!TextUtils.isEmpty(startPlace)) {
            GeoPoint pointS = gson.fromJson(startPlace, GeoPoint.class);
            showAddress(holder.startPlaceView, pointS.getLatitude(), pointS.getLongitude());
        }
        if (!TextUtils.isEmpty(endPlace)) {
            GeoPoint pointE = gson.fromJson(endPlace, GeoPoint.class);
            showAddress(holder.endPlaceView, pointE.getLatitude(), pointE.getLongitude());
        }

        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a tap acts on this position's tracker.
        holder.eyeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.setShow(!shown);
                // The flag is saved before notifyDataSetChanged. The rebind then reads the flipped
                // value for the eye icon, and the broadcast goes out after both steps.
                TrackerDao.getInstance().updateShow(tracker);
                notifyDataSetChanged();
                BroadcastSender.sendTrackerRefreshBroadcast(context);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView typeView;
        TextView createTimeView;
        TextView distanceView;
        TextView durationView;
        TextView startPlaceView;
        TextView endPlaceView;
        RelativeLayout eyeLayout;
        ImageView eyeIcon;
    }
}

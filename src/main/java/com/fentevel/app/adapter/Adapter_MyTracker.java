/*
 * Lists native track records in item_tracker rows with title, type, creation time, distance,
 * duration, an eye icon and start and end place names. The first and last stored points are
 * reverse-geocoded asynchronously with the Baidu map SDK. Each lookup tags its TextView with its
 * own LatLng, so results arriving after the row was recycled are ignored. Eye taps are reported as
 * an id plus the requested flag through the optional OnClickListener, and the Tracker itself is
 * left unchanged.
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fentevel.app.R;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.utils.Tools;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class Adapter_MyTracker extends BaseAdapter {
    private Context context;
    private List<TrackerNativeBeanNew.Tracker> mList;
    /**
     * Stays null until setOnClickListener is called, and eye taps do nothing while it is null.
     */
    private OnClickListener onClickListener;

    public Adapter_MyTracker(Context context, List<TrackerNativeBeanNew.Tracker> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        final TrackerNativeBeanNew.Tracker tracker = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tracker, null);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_record_title);
            holder.tvRecordType = convertView.findViewById(R.id.tv_record_type);
            holder.tvRecordCreateTime = convertView.findViewById(R.id.tv_record_creat_time);
            holder.tvRecordDistance = convertView.findViewById(R.id.tv_record_distance);
            holder.tvRecordDuringTime = convertView.findViewById(R.id.tv_record_during_time);
            holder.tvRecordStartPlace = convertView.findViewById(R.id.tv_record_start_place);
            holder.tvRecordEndPlace = convertView.findViewById(R.id.tv_record_end_place);
            holder.rlEye = convertView.findViewById(R.id.rl_eye);
            holder.ivEye = convertView.findViewById(R.id.iv_eye);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The creation time is passed in its plain string form, with no "000" appended.
        String timeStamp2Time = Tools.timeStamp2Time(tracker.getCreateTime() + "");
        double trackerDistance = tracker.getTrackerDistance();

        holder.tvRecordCreateTime.setText(timeStamp2Time);
        // Over 1000 the distance is shown in kilometres with one decimal, e.g. 2500 gives "2.5km".
        // Otherwise it stays in metres, e.g. 250 gives "250.0m".
        if (trackerDistance > 1000) {
            holder.tvRecordDistance.setText(String.format("%.1f", trackerDistance / 1000) + "km");
        } else {
            holder.tvRecordDistance.setText(String.format("%.1f", trackerDistance) + "m");
        }
        // A null or empty title shows the placeholder "未命名".
        holder.tvTitle.setText(TextUtils.isEmpty(tracker.getTitle()) ? "未命名" : tracker.getTitle());

        // Type 0 and type 1 each get their own label text and colour.
        int type = tracker.getType();
        if (type == 0) {
            holder.tvRecordType.setText("轨迹记录");
            holder.tvRecordType.setTextColor(context.getResources().getColor(R.color.primarycolor));
        } else if (type == 1) {
            holder.tvRecordType.setText("路线规划");
            holder.tvRecordType.setTextColor(context.getResources().getColor(R.color.main_color));
        }

        String recordDuringTime = Tools.formatLongTime(tracker.getRecordTime());
        holder.tvRecordDuringTime.setText(recordDuringTime);

        final boolean show = tracker.isShow();
        if (show) {
            holder.ivEye.setBackgroundResource(R.drawable.kml_eye_open);
        } else {
            holder.ivEye.setBackgroundResource(R.drawable.kml_eye_close);
        }

        List<GeoPoint> points = tracker.getPoints();
        // The first point resolves the start place. The last point resolves the end place only
        // when there are at least two points, so a one-point track fills only the start.
        if (points.size() != 0) {
            GeoPoint geoPoint = points.get(0);
            getLocationCity(holder.tvRecordStartPlace, geoPoint.getLatitude(), geoPoint.getLongitude());


        }
        if (points.size() > 1) {
            GeoPoint geoPoint = points.get(points.size() - 1);
            getLocationCity(holder.tvRecordEndPlace, geoPoint.getLatitude(), geoPoint.getLongitude());

        }
        holder.rlEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Sends the id and the inverse of the current flag without changing the
                    // Tracker. The icon therefore keeps its old state until the flag is updated
                    // elsewhere and the row rebinds.
                    onClickListener.onShowOrNot(tracker.getId(), !tracker.isShow());
                }

            }
        });


        return convertView;
    }


    /**
     * Writes the address plus semantic description for the coordinates into textView. The LatLng
     * instance doubles as the view's tag and is compared by identity in the callback. A newer
     * lookup on the same recycled TextView therefore makes this result be ignored, even when the
     * coordinates are equal.
     */
    public void getLocationCity(final TextView textView, final double latitude, final double longitude) {
        final GeoCoder mSearch = GeoCoder.newInstance();
        final LatLng latLng = new LatLng(latitude, longitude);
        textView.setTag(latLng);
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The GeoCoder is destroyed before the tag check, so it is released whether or not
                // the result is used.
                mSearch.destroy();
                if (textView.getTag() != latLng) {
                    return;
                }
                // Text is set only when the address details are present with a non-null city;
                // otherwise the view keeps its current text.
                if (result != null && result.getAddressDetail() != null) {
                    if (result.getAddressDetail().city != null) {
                        String address = result.getAddress();
                        String sematicDescription = result.getSematicDescription();
                        textView.setText(address + sematicDescription);
                    }
                }

            }

        });
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Gets the record id and the show value the tap asks for, which is the opposite of the
         * Tracker's current flag.
         */
        void onShowOrNot(long id, boolean show);
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvRecordType;
        TextView tvRecordCreateTime;
        TextView tvRecordDistance;
        TextView tvRecordDuringTime;
        TextView tvRecordStartPlace;
        TextView tvRecordEndPlace;
        RelativeLayout rlEye;
        ImageView ivEye;


    }


}

/*
 * Lists saved tracks in item_tracker rows showing title, type, creation time, distance, recording
 * duration, an eye icon and start and end place names. Place names come from asynchronous reverse
 * geocoding with the Baidu map SDK, using one GeoCoder per lookup. Each place TextView carries a
 * fresh token, so a late result for a recycled row is dropped. Tapping the eye flips the Tracker's
 * show flag in place and reports the Tracker through the optional OnClickListener.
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
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.utils.Tools;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class Adapter_MyNewTracker extends BaseAdapter {
    private Context context;
    private List<Tracker> mList;
    /**
     * Stays null until setOnClickListener is called, and eye taps are ignored while it is null.
     */
    private OnClickListener onClickListener;

    public Adapter_MyNewTracker(Context context, List<Tracker> mList) {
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
        final Tracker tracker = mList.get(position);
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

        // Appending "000" scales the creation time by 1000 as text before it is formatted.
        String timeStamp2Time = Tools.timeStamp2Time(tracker.getCreateTime() + "000");
        double trackerDistance = tracker.getTrackerDistance();

        holder.tvRecordCreateTime.setText(timeStamp2Time);
        // Distances over 1000 are shown in kilometres with one decimal, so 1534 gives "1.5km".
        // Anything up to 1000 stays in metres, so 1000 gives "1000.0m".
        if (trackerDistance > 1000) {
            holder.tvRecordDistance.setText(String.format("%.1f", trackerDistance / 1000) + "km");
        } else {
            holder.tvRecordDistance.setText(String.format("%.1f", trackerDistance) + "m");
        }
        // A null or empty title shows the placeholder "未命名".
        holder.tvTitle.setText(TextUtils.isEmpty(tracker.getTitle()) ? "未命名" : tracker.getTitle());

        int type = tracker.getType();
        // Type 0 and type 1 each get their own label text and colour.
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

        GeoPoint startPoint = tracker.getStartPoint();
        GeoPoint endPoint = tracker.getEndPoint();
        // Each point that is present starts its own lookup, and a null point starts none.
        if (startPoint != null) {
            getLocationCity(holder.tvRecordStartPlace, startPoint.getLatitude(), startPoint.getLongitude());

        }
        if (endPoint != null) {
            getLocationCity(holder.tvRecordEndPlace, endPoint.getLatitude(), endPoint.getLongitude());
        }
        holder.rlEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped only when a listener exists. The icon is not redrawn here;
                // it shows the new value the next time getView binds this row.
                if (onClickListener != null) {
                    tracker.setShow(!show);
                    onClickListener.onShowOrNot(tracker);
                }

            }
        });


        return convertView;
    }


    /**
     * Writes the address plus semantic description for the coordinates into textView once the
     * reverse geocode answers. The new token becomes the view's tag and is checked by identity in
     * the callback. If the same TextView started a newer lookup in the meantime, the tag no longer
     * matches and the result is discarded.
     */
    public void getLocationCity(final TextView textView, final double latitude, final double longitude) {
        final GeoCoder mSearch = GeoCoder.newInstance();
        final Object token = new Object();
        textView.setTag(token);
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Destroying first releases the GeoCoder even when the result is then dropped.
                mSearch.destroy();
                if (textView.getTag() != token) {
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
        // When reverseGeoCode returns false, the GeoCoder is destroyed here, because otherwise
        // only the callback destroys it.
        if (!mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(latitude, longitude)))) {
            mSearch.destroy();
        }

    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the Tracker whose show flag has already been inverted by the eye tap.
     */
    public interface OnClickListener {
        void onShowOrNot(Tracker t);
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

/*
 * Lists DXF relations, each row showing the title, coordinate type, center longitude, the titles
 * of its related positions and a selection checkbox. Related positions are stored on the relation
 * as a JSON string of ids. Binding parses that string with Gson and looks up each id through
 * DxfRelatedPositionDao to build a comma-separated list of titles. Callers can register an
 * OnPositionSelectedListener through setListener; getView itself doesn't call it.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_DxfRelated;
import com.fentevel.app.bean.DB_DxfRelatedPosition;
import com.fentevel.app.bean.DxfPointIDBean;
import com.fentevel.app.core.db.DxfRelatedPositionDao;

import java.util.List;

public class DxfRelationAdapter extends BaseAdapter {
    private Activity activity;
    private List<DB_DxfRelated> relations;
    private OnPositionSelectedListener listener;

    public DxfRelationAdapter(Activity activity, List<DB_DxfRelated> relations) {
        this.activity = activity;
        this.relations = relations;
    }

    public void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(DB_DxfRelatedPosition position);
    }

    @Override
    public int getCount() {
        return relations.size();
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
        ViewHolder holder = null;
        View view = convertView;
        DB_DxfRelated dxfRelated = relations.get(position);
        if (view == null) {
            view = View.inflate(activity, R.layout.adapter_dxf_relation, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.typeView = (TextView) view.findViewById(R.id.tv_coor_type);
            holder.lonView = (TextView) view.findViewById(R.id.tv_center_lon);
            holder.pointView = (TextView) view.findViewById(R.id.tv_relate_point);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.titleView.setText(dxfRelated.getTitle());
        holder.typeView.setText(dxfRelated.getCoordinateType());
        // Concatenating with an empty string turns the longitude into a String for setText.
        holder.lonView.setText("" + dxfRelated.getCenterLng());
        String relatetionPointId = dxfRelated.getRelatetionPointId();
        String text = "";
        if (!TextUtils.isEmpty(relatetionPointId)) {
            // The string must be JSON that Gson can map to DxfPointIDBean; a malformed string
            // makes fromJson throw, and nothing here catches it.
            DxfPointIDBean bean = new Gson().fromJson(relatetionPointId, DxfPointIDBean.class);
            if (bean != null) {
                List<Integer> ids = bean.getIds();
                if (ids != null && ids.size() != 0) {
                    for (int i = 0; i < ids.size(); i++) {
                        Integer id = ids.get(i);
                        // Each id is looked up separately on the thread running getView. Only the
                        // first match is used, and ids with no match are skipped without leaving a
                        // gap. For example, ids [3, 7, 9], where 7 has no row and 3 and 9 have
                        // titles A and C, give "A,C".
                        List<DB_DxfRelatedPosition> dxfRelatedPositions = DxfRelatedPositionDao.getInstance().findById(id);
                        if(dxfRelatedPositions != null && dxfRelatedPositions.size() != 0){
                            DB_DxfRelatedPosition relatedPosition = dxfRelatedPositions.get(0);
                            // A comma goes only between titles, never before the first one.
                            if (TextUtils.isEmpty(text)){
                                text = text + relatedPosition.getTitle();

                            } else {
                                text = text + "," + relatedPosition.getTitle();
                            }
                        }
                    }
                }
            }
        }

        if(!TextUtils.isEmpty(text)){
            holder.pointView.setText(text);
        } else {
            // A fixed placeholder text is shown when no title was found, whether the field was
            // empty, held no ids or no id matched.
            holder.pointView.setText("暂未添加");
        }
        // The checkbox only reflects isSelect(); no listener is attached here, so this adapter
        // doesn't write taps back to the relation.
        holder.checkBox.setChecked(dxfRelated.isSelect());

        return view;
    }

    static class ViewHolder {
        TextView titleView;
        TextView typeView;
        TextView lonView;
        TextView pointView;
        CheckBox checkBox;
    }
}

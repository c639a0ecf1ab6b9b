/*
 * Renders label rows: a visibility eye, a sync marker, a type icon, the title, a child count for
 * type 0, and either a right arrow or a checkbox depending on AppState.pageState. Clicks go out
 * through OnLableActionListener. The eye flips the label's show flag and marks it modified, and
 * the right area either toggles the check flag when pageState is above 0 or reports a right-icon
 * click. The adapter changes the DB_Lable fields itself before calling the listener and does not
 * save or refresh anything. Remote icons for type 1 load into a CustomTarget kept in the
 * ViewHolder so a rebind can cancel them.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;

import java.util.List;

public class LableListAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Optional; when it is null the label fields are still changed on click, but nothing is
     * notified.
     */
    private OnLableActionListener actionListener;

    /**
     * Held by reference; every bind reads the label at its position directly from this list.
     */
    private List<DB_Lable> lables;

    public LableListAdapter(Activity activity, List<DB_Lable> lables) {
        this.activity = activity;
        this.lables = lables;
    }

    public void setActionListener(OnLableActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return lables.size();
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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_file, null);
            holder = new ViewHolder();
            holder.eyeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_eys);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.eyeIcon = (ImageView) convertView.findViewById(R.id.iv_eye);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.syncIcon = (ImageView) convertView.findViewById(R.id.iv_sync);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DB_Lable lable = lables.get(position);
        holder.nameView.setText(lable.getTitle());
        // Captured at bind time; the eye click sets show to the opposite of this value, not of the
        // label's flag at click time.
        final boolean isShow = lable.isShow();
        if (isShow) {
            holder.eyeIcon.setBackgroundResource(R.drawable.kml_eye_open);
        } else {
            holder.eyeIcon.setBackgroundResource(R.drawable.kml_eye_close);
        }
        // The sync icon is hidden only for a shared label with no local modification; any unshared
        // or modified label shows it.
        if (lable.isShare() && !lable.isModify()) {
            holder.syncIcon.setVisibility(View.GONE);
        } else {
            holder.syncIcon.setVisibility(View.VISIBLE);
        }
        // Type 0 rows show their child count in brackets, for example [3] for three children,
        // queried from DB_LableHandle on every bind.
        if (lable.getType() == 0) {
            holder.countView.setVisibility(View.VISIBLE);
            List childLableList = DB_LableHandle.getInstance().getChildLabels(lable.getLableId());
            holder.countView.setText("[" + childLableList.size() + "]");
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        // Any pending icon load from the row's previous label is cleared first, otherwise a late
        // image could overwrite the icon of the label this recycled row now shows.
        if (holder.iconTarget != null) {
            Glide.with(activity).clear(holder.iconTarget);
            holder.iconTarget = null;
        }

        // Chooses the background by type: 0 file, 1 a remote icon or kml_lable_point, 2 and 5
        // kml_line, 3 and 6 kml_mian, 4 file_import_icon, 7 and 8 circle; any other type leaves
        // the background the row already had.
        switch (lable.getType()) {
            case 0:
                holder.typeIcon.setBackgroundResource(R.drawable.file);
                break;
            case 1:
                String iconUrl = lable.getIconUrl();
                if (TextUtils.isEmpty(iconUrl)) {
                    holder.typeIcon.setBackgroundResource(R.mipmap.kml_lable_point);
                } else {
                    // A CustomTarget gets the placeholder, error and loaded drawables through
                    // callbacks, so each is applied as the background by hand; the target is
                    // stored so the clear step on the next bind can cancel this load.
                    holder.iconTarget = Glide.with(activity).load(iconUrl).apply(new RequestOptions().placeholder(R.mipmap.marker_loading).error( R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            holder.typeIcon.setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            holder.typeIcon.setBackground(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            holder.typeIcon.setBackground(drawable);
                        }

                        // Leaves the current background as it is; the next bind always sets a new
                        // one.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                break;
            case 2:
            case 5:
                holder.typeIcon.setBackgroundResource(R.drawable.kml_line);
                break;
            case 3:
            case 6:
                holder.typeIcon.setBackgroundResource(R.drawable.kml_mian);
                break;
            case 4:
                holder.typeIcon.setBackgroundResource(R.drawable.file_import_icon);
                break;
            case 7:
            case 8:
                holder.typeIcon.setBackgroundResource(R.drawable.circle);
                break;
            default:
        }

        // The checkbox only shows isCheck here; it has no change listener, and checking is done
        // through the right area's click instead.
        final boolean checked = lable.isCheck();
        holder.checkBox.setChecked(checked);
        // The eye click changes the label's show flag and modified flag, but not the icon; the
        // icon updates only when the row is bound again.
        holder.eyeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lable.setShow(!isShow);
                lable.setModify(true);
                if (actionListener != null) {
                    actionListener.onVisibilityChanged(lable);
                }
            }
        });
        // pageState 0 shows the arrow and hides the checkbox; any other value shows the checkbox
        // instead.
        if (AppState.pageState == 0) {
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a pageState above 0 toggles the check; 0 or below reports a right-icon
                // click with the arrow view as the anchor.
                if (AppState.pageState > 0) {
                    // Flips relative to the label's current checked flag.
                    if (lable.isCheck()) {
                        holder.checkBox.setChecked(false);
                        lable.setCheck(false);
                    } else {
                        holder.checkBox.setChecked(true);
                        lable.setCheck(true);
                    }
                    if (actionListener != null) {
                        // Passes the new state read back from the checkbox, which equals the check
                        // flag just written to the label.
                        actionListener.onCheckChanged(holder.checkBox.isChecked(), lable);
                    }
                } else {
                    if (actionListener != null) {
                        actionListener.onRightClick(holder.rightIcon, lable);
                    }
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        RelativeLayout eyeLayout;
        LinearLayout itemLayout;
        ImageView eyeIcon;
        ImageView typeIcon;

        TextView nameView;
        TextView countView;
        CheckBox checkBox;
        ImageView rightIcon;
        ImageView syncIcon;
        RelativeLayout rightLayout;
        CustomTarget<Drawable> iconTarget;
    }

    public interface OnLableActionListener {
        /**
         * visibility changed
         * @param lable
         */
        void onVisibilityChanged(DB_Lable lable);

        /**
         * 选中状态改变
         * @param checked
         * @param lable
         */
        void onCheckChanged(boolean checked, DB_Lable lable);

        /**
         * right icon clicked
         * @param view
         * @param lable
         */
        void onRightClick(View view, DB_Lable lable);
    }
}

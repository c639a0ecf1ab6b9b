/*
 * Lists PublicFileBean entries, each row showing a title, a type icon, an eye toggle and a
 * checkbox. getView binds the bean at a position into a recycled row and picks the icon from the
 * bean's type, with type 1 loading a remote icon through Glide. Clicks on the eye area and the
 * checkbox first write the new state into the bean, then tell the optional OnClickListener. The
 * adapter never calls notifyDataSetChanged itself, so redrawing after a toggle is up to the
 * listener. getItem returns null and getItemId returns 0 for every position.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevel.app.R;
import com.fentevel.app.bean.PublicFileBean;

import java.util.List;

public class Adapter_File extends BaseAdapter {

    private Activity context;
    /**
     * The given list is kept, not copied, and getCount reads its size on every call.
     */
    private List<PublicFileBean> files;
    private OnClickListener onClickListener;

    public Adapter_File(Activity context, List<PublicFileBean> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        RelativeLayout rlEye;
        ImageView ivType;
        ImageView ivEye;
        TextView tvName;
        CheckBox checkBox;
        LinearLayout llItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout parameters are not resolved
            // against the list.
            convertView = View.inflate(context, R.layout.item_file, null);
            holder = new ViewHolder();
            holder.rlEye = convertView.findViewById(R.id.rl_eys);
            holder.llItem = convertView.findViewById(R.id.ll_item);
            holder.ivEye = convertView.findViewById(R.id.iv_eye);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.ivType = convertView.findViewById(R.id.iv_type);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublicFileBean publicFileBean = files.get(position);
        holder.tvName.setText(publicFileBean.getTitle());
        // The eye icon shows the bean's current visibility flag.
        if (publicFileBean.isShow()) {
            holder.ivEye.setBackgroundResource(R.drawable.kml_eye_open);
        } else {
            holder.ivEye.setBackgroundResource(R.drawable.kml_eye_close);
        }
        // Types 0 to 6 each set an icon. Any other value sets nothing, so the row keeps whatever
        // background it last had, with a loaded URL icon replaced by the loading placeholder.
        Glide.with(context).clear(holder.ivType);
        switch (publicFileBean.getType()) {
            case 0:
                holder.ivType.setBackgroundResource(R.drawable.file);
                break;
            case 1:
                final String iconUrl = publicFileBean.getIconUrl();
                // A null or empty URL uses the point label icon directly, with no request made.
                if (TextUtils.isEmpty(iconUrl)) {
                    holder.ivType.setBackgroundResource(R.mipmap.kml_lable_point);
                } else {
                    // The custom target draws into the background, like the other types, rather
                    // than the image content; binding the request to holder.ivType lets Glide
                    // replace an earlier request on the same reused view.
                    Glide.with(context).load(iconUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.kml_lable_point))
                            .into(new CustomViewTarget<ImageView, Drawable>(holder.ivType) {

                                @Override
                                protected void onResourceLoading(@Nullable Drawable placeholder) {
                                    holder.ivType.setBackground(placeholder);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    holder.ivType.setBackground(errorDrawable);
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    holder.ivType.setBackground(resource);
                                }

                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {
                                    // When a request is cleared, as by the clear call above on
                                    // reuse, the background falls back to the loading placeholder.
                                    holder.ivType.setBackground(placeholder);
                                }
                            });
                }
                break;
            case 2:
                holder.ivType.setBackgroundResource(R.drawable.kml_line);
                break;
            case 3:
                holder.ivType.setBackgroundResource(R.drawable.kml_mian);
                break;
            case 4:
                holder.ivType.setBackgroundResource(R.drawable.file_import_icon);
                break;
            case 5:
                holder.ivType.setBackgroundResource(R.drawable.messure_distance);
                break;
            case 6:
                holder.ivType.setBackgroundResource(R.drawable.messure_suface);
                break;
        }
        boolean check = publicFileBean.isCheck();
        // The old listener is removed before setting the state; otherwise setChecked on a reused
        // row would fire the previous bean's listener and write this row's state into that other
        // bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(check);

        // The flag is captured at bind time, so until the row is bound again every click writes
        // the same value: bound with true, each click sets false.
        final boolean show = publicFileBean.isShow();
        holder.rlEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicFileBean.setShow(!show);
                if (onClickListener != null) {
                    // The listener gets the bean with its flag already changed.
                    onClickListener.onShow(publicFileBean);
                }
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated before the callback, so the listener sees the new state.
                publicFileBean.setCheck(isChecked);
                if (onClickListener != null) {
                    onClickListener.onCheck(isChecked, publicFileBean);
                }
            }
        });
        return convertView;
    }

    /**
     * Callbacks for row taps; both are skipped while no listener is set.
     */
    public interface OnClickListener {
        void onShow(PublicFileBean publicFileBean);

        void onCheck(boolean isCheck, PublicFileBean publicFileBean);
    }

    /**
     * Only one listener is kept; a new call replaces it and null turns callbacks off.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

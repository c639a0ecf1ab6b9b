/*
 * Shows five compass image tiles in a RecyclerView and, when one is tapped, puts that image on the
 * shared map as a point overlay. Binding loads each item's image with Glide and shows a VIP badge
 * for flagged items. The tap handler first checks for login and, while an update flag is set, for
 * VIP status, and only then downloads the image on a worker thread. The resulting drawable goes to
 * the UI thread, which replaces any previous point overlay on AppState.mapView at the geo point
 * from CommonUtils.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.CompassRespBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.map.overlay.ImageAndPointOverlayHelper;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.UserHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class Adapter_RecommandCompass extends RecyclerView.Adapter<Adapter_RecommandCompass.ViewHolder> {
    /**
     * Holds the tile image and VIP badge views, found once per inflated row, so rebinding doesn't
     * repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView roundedImageView;
        ImageView ivVipIcon;
        ViewHolder(View view){
            super(view);
            roundedImageView = (RoundedImageView) view.findViewById(R.id.niv_compass_img);
            ivVipIcon = (ImageView) view.findViewById(R.id.iv_vip_notice);
        }
    }
    private List<CompassRespBean.DataBean.ListsBean> list;
    private Activity context;
    public Adapter_RecommandCompass(Activity context, List<CompassRespBean.DataBean.ListsBean> list){
        this.context = context;
        this.list = list;
    }
    /**
     * Always reports five rows, so the list passed in must hold at least five items; binding reads
     * list.get(position) for positions 0 to 4.
     */
    @Override
    public int getItemCount() {
        return 5;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompassRespBean.DataBean.ListsBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).into(holder.roundedImageView);
        // The badge shows only when getVipCount() is exactly 1; any other value, such as 0 or 2,
        // hides it with GONE.
        if (bean.getVipCount() == 1){
            holder.ivVipIcon.setVisibility(View.VISIBLE);
        }else {
            holder.ivVipIcon.setVisibility(View.GONE);
        }
        // Kept in a local so the click listener and worker thread use the URL of the item bound at
        // this moment.
        String imageUrl = bean.getImg_url();
        holder.roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the user is sent to the login screen and nothing is downloaded.
                if (!UserHelper.hasToken(context)){
                    Intent intent = new Intent(context, Activity_UserLogin.class);
                    context.startActivity(intent);
                    return;
                }
                // Non-VIP users are sent to recharge only while AppState.updateAvailable is true;
                // when it is false, any logged-in user reaches the download.
                if (AppState.updateAvailable && !UserHelper.isVip(context)) {
                    context.startActivity(new Intent(context, Activity_VipRecharge.class));
                    return;
                }
                // URL.openStream does network I/O, which Android forbids on the main thread, so
                // each tap starts a new thread for the download.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable;
                        try (InputStream in = new URL(imageUrl).openStream()) {
                            drawable = Drawable.createFromStream
                                    (in, "luopan.png");
                            // Map views must be changed on the UI thread; removing the old overlay
                            // first keeps a single compass overlay rather than one per tap.
                            context.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ImageAndPointOverlayHelper.removePointOverlay(AppState.mapView);
                                    ImageAndPointOverlayHelper.showPointOverlay(AppState.mapView,
                                            CommonUtils.getSharedGeoPoint(), drawable);
                                }
                            });
                        } catch (IOException e) {
                            // On an I/O failure the stack trace is printed and the map is left as
                            // it was.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_compass_recommand, viewGroup, false);
        return new ViewHolder(view);
    }


}

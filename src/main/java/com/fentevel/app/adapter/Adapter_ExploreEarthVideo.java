/*
 * Alias adapter that passes the context and video list straight to
 * Activity_ExploreEarthVideo.VideoListAdapter and adds nothing of its own.
 */
package com.fentevel.app.adapter;

import android.content.Context;

import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.page.Activity_ExploreEarthVideo;

import java.util.ArrayList;

/**
 * The old layer's name for Activity_ExploreEarthVideo's video list adapter.
 */
public class Adapter_ExploreEarthVideo extends Activity_ExploreEarthVideo.VideoListAdapter {

    public Adapter_ExploreEarthVideo(Context context, ArrayList<ExploreEarthVideoResponse.DataBean.ContentBean> videos) {
        super(context, videos);
    }
}

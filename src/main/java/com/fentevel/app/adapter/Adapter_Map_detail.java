package com.fentevel.app.adapter;

import android.content.Context;

import com.fentevel.app.bean.DB_MapDetail;

import java.util.List;

/**
 * The old layer's name for MapDetailAdapter (the map sources of one group).
 */
public class Adapter_Map_detail extends MapDetailAdapter {

    public Adapter_Map_detail(Context context, List<DB_MapDetail> details) {
        super(context, details);
    }
}

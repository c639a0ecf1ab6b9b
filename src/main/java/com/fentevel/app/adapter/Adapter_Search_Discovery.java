/*
 * Alias adapter that hands the context and recommended-search items straight to
 * Activity_SearchAddress.DiscoveryAdapter, adding nothing.
 */
package com.fentevel.app.adapter;

import android.content.Context;

import com.fentevel.app.bean.DiscoveryCommendResponse;
import com.fentevel.app.page.Activity_SearchAddress;

import java.util.List;

/**
 * The old layer's name for Activity_SearchAddress's recommended-search grid adapter.
 */
public class Adapter_Search_Discovery extends Activity_SearchAddress.DiscoveryAdapter {

    public Adapter_Search_Discovery(Context context, List<DiscoveryCommendResponse.DataBean.ListBean> items) {
        super(context, items);
    }
}

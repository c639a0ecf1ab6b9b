package com.fentevel.app.adapter;

import android.content.Context;

import com.fentevel.app.bean.SearchAddressStandard;
import com.fentevel.app.bean.SearchCitySimple;
import com.fentevel.app.page.Activity_SearchAddress;

import java.util.ArrayList;

/**
 * The old layer's name for Activity_SearchAddress's result list adapter. The caller's list is
 * kept (not copied), so its later changes show after notifyDataSetChanged.
 */
public class Adapter_SearchAddresssSimple extends Activity_SearchAddress.SearchAddressAdapter {

    @SuppressWarnings("unchecked")
    public Adapter_SearchAddresssSimple(Context context, ArrayList<SearchCitySimple> results) {
        super(context, (ArrayList<SearchAddressStandard>) (ArrayList<?>) results);
    }
}

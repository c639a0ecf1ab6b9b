// Stand-in for the Baidu search SDK: suggestions looked up offline in the shared place list (BD-09 points).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.help.Places;
import com.baidu.mapapi.search.core.PlaceLookup;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        // Baidu answers with places of the whole country when the city has none.
        List<Places.Place> found = PlaceLookup.search(option.keyword, option.city);
        if (found.isEmpty()) {
            found = PlaceLookup.search(option.keyword, null);
        }
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (Places.Place place : found) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.address = place.getAddress();
            info.pt = PlaceLookup.toBd09(place);
            infos.add(info);
        }
        final SuggestionResult result = new SuggestionResult(infos);
        // The lookup above runs at once on the calling thread and only the callback is posted to
        // the main thread, whereas the Baidu SDK fetches suggestions over the network.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

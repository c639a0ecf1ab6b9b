package com.fentevel.app.util;

import com.fentevel.app.bean.HistoryMapBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the list of historical imagery releases (the "all history codes" reply). The reply is a
 * JSON object keyed by release code, each value holding itemID, itemTitle, itemURL,
 * metadataLayerItemID and metadataLayerUrl; a JSON array of such objects with a "code" member is
 * read as well. The result is ordered newest release (highest code) first; dateStr and dataLong
 * are left for the caller to fill.
 */
public class HistoryMapParser {

    private HistoryMapParser() {}

    /**
     * An empty list for an empty or unreadable reply.
     */
    public static List<HistoryMapBean> parseHistoryMaps(String json) {
        List<HistoryMapBean> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        String text = json.trim();
        try {
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(toBean(item.optString("code"), item));
                    }
                }
            } else if (text.startsWith("{")) {
                JSONObject object = new JSONObject(text);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject item = object.optJSONObject(key);
                    if (item != null) {
                        list.add(toBean(key, item));
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("history maps: " + e.getMessage());
        }
        Collections.sort(list, new Comparator<HistoryMapBean>() {
            @Override
            public int compare(HistoryMapBean o1, HistoryMapBean o2) {
                return Long.compare(toNumber(o2.code), toNumber(o1.code));
            }
        });
        return list;
    }

    private static HistoryMapBean toBean(String code, JSONObject item) {
        HistoryMapBean bean = new HistoryMapBean();
        bean.code = code;
        bean.itemID = item.optString("itemID");
        bean.itemTitle = item.optString("itemTitle");
        bean.itemURL = item.optString("itemURL");
        bean.metadataLayerItemID = item.optString("metadataLayerItemID");
        bean.metadataLayerUrl = item.optString("metadataLayerUrl");
        return bean;
    }

    private static long toNumber(String code) {
        try {
            return Long.parseLong(code.trim());
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }
}

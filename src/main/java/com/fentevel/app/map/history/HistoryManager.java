/*
 * Holds two helpers for historical map versions. parseHistory decodes an encrypted server response
 * into a list of Historicalbean, and findNearestCode picks the version whose release date lies
 * closest to a target date. The parsed list and the distance map are reused between calls, so each
 * call clears them first, and parseHistory returns the same list object every time.
 */
package com.fentevel.app.map.history;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentevel.app.bean.Historicalbean;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 历史地图管理类
 */
public class HistoryManager {
    /**
     * Map from absolute date distance to code. It is shared across calls and cleared at the
     * start of each one.
     */
    private static HashMap<Long, String> distanceMap;
    private static ArrayList<Long> timestamps;

    private static HistoryManager instance = new HistoryManager();

    private HistoryManager() {
    }

    public static HistoryManager getInstance() {
        return instance;
    }

    /**
     * 查找最接近的历史地图
     */
    public static String findNearestCode(ArrayList<Historicalbean> dates, String targetDate) {
        // Created lazily on the first call, without synchronization.
        if (distanceMap == null) {
            distanceMap = new HashMap<>();
        }

        // 清空之前的记录
        distanceMap.clear();

        // Distances are absolute. For example, target 1000 with dates 900 and 1150 gives keys 100
        // and 150, so the code dated 900 wins. Entries at equal distance overwrite one another,
        // keeping the later code.
        long target = CommonUtils.parseDate(targetDate);
        for (Historicalbean historicalbean : dates) {
            String code = historicalbean.getCode();
            String releaseDate = historicalbean.getDateStr();  // 获取该历史地图的发布日期
            if (!TextUtils.isEmpty(releaseDate)) {
                long date = CommonUtils.parseDate(releaseDate);     // 将日期转换为 long 类型
                if (target >= date) {   // 如果目标时间比较大
                    distanceMap.put((target - date), code);
                } else {
                    distanceMap.put((date - target), code);
                }
            }
        }
        // Throws NoSuchElementException when no entry had a non-empty date, because the key set is
        // then empty.
        Long nearestDistance = Collections.min(distanceMap.keySet());
        return distanceMap.get(nearestDistance);
    }

    /**
     * 解析历史地图
     */
    public ArrayList<Historicalbean> parseHistory(Context context, String responseStr) {
        // Clearing the shared list also empties any list returned by an earlier call, since it is
        // the same object.
        historyList.clear();
        try {
            String realJsonStr = CipherUtils.decrypt(responseStr);
            JSONArray jsonArray = new JSONArray(realJsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is re-serialized to a JSON string and then mapped to
                // Historicalbean by Gson.
                String code = jsonArray.getJSONObject(i).toString();
                if (!TextUtils.isEmpty(code)) {
                    // 将 code 转换成 Historicalbean
                    Historicalbean historicalbean = gson.fromJson(code, Historicalbean.class);
                    if (historicalbean != null) {
                        historyList.add(historicalbean);
                    }
                }
            }
        } catch (Exception e) {
            // A decrypt or parse failure is only printed; entries parsed before the failure stay
            // in the returned list.
            e.printStackTrace();
        }
        return historyList;
    }

    private ArrayList<Historicalbean> historyList = new ArrayList<>();
    private Gson gson = new Gson();

}

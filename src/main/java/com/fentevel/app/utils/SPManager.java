/*
 * Wraps one private SharedPreferences file, named by SP_NAME, behind a singleton. getInstance must
 * run with a Context before the other methods, because they read the static sp that it sets.
 * Values are stored three ways: Serializable objects as Base64 text, the five primitive-like types
 * picked by runtime type, and a most-recent-first search history joined with "->" and capped at 8
 * entries. Writes use commit, which is synchronous; clear alone uses apply.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description:管理sharedpreferce
 */
@SuppressWarnings("unused")
public class SPManager {
    private static final String SP_NAME = "fentevel";

    private static SPManager instance = new SPManager();
    private static Gson gson = new Gson();
    /**
     * Static and set once, so the Context from the first getInstance call decides which
     * preferences are used by all later callers.
     */
    private static SharedPreferences sp;

    private SPManager() {
    }

    public static SPManager getInstance(Context context) {
        if (instance == null) {
            instance = new SPManager();
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }

    public void setObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baos);
            // The object must be Serializable; any exception is swallowed, leaving the stored key
            // unchanged with no signal to the caller.
            out.writeObject(object);
            byte[] production = baos.toByteArray();
            // Base64 turns the serialized bytes into text that putString can store.
            String objectVal = new String(Base64.encode(production, Base64.DEFAULT));
            sp.edit().putString(key, objectVal).commit();
        } catch (Exception e) {
        }
    }


    /**
     * Returns null when the key is absent, empty or fails to decode or deserialize; callers must
     * cast the result.
     */
    public Object getObject(Context context, String key) {
        try {
            String objectVal = sp.getString(key, null);
            if (TextUtils.isEmpty(objectVal))
                return null;
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
            return null;

        }
    }


    /**
     * 存
     */
    public <V> void setValue(String key, V v) {
        SharedPreferences.Editor editor = sp.edit();
        // The runtime type of v selects the setter; a null v or any other type writes nothing, yet
        // commit still runs.
        if (v instanceof String) {
            editor.putString(key, (String) v);
        } else if (v instanceof Integer) {
            editor.putInt(key, (int) v);
        } else if (v instanceof Long) {
            editor.putLong(key, (long) v);
        } else if (v instanceof Boolean) {
            editor.putBoolean(key, (Boolean) v);
        } else if (v instanceof Float) {
            editor.putFloat(key, (float) v);
        }
        editor.commit();
    }


    /**
     * 取
     */
    public <V> V getValue(String key, V v) {
        // The default's type selects the getter; for an unlisted type, or a null default, v is
        // returned unchanged.
        if (v instanceof String) {
            v = (V) sp.getString(key, (String) v);
        } else if (v instanceof Integer) {
            v = (V) Integer.valueOf(sp.getInt(key, (int) v));
        } else if (v instanceof Long) {
            v = (V) Long.valueOf(sp.getLong(key, (long) v));
        } else if (v instanceof Boolean) {
            v = (V) Boolean.valueOf(sp.getBoolean(key, (Boolean) v));
        } else if (v instanceof Float) {
            v = (V) Float.valueOf(sp.getFloat(key, (float) v));
        }
        return v;
    }


    /**
     * 搜索记录
     */
    private static final String SEARCH_HISTORY = "search_address_history";

    public void saveSearchHistory(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String oriAddresses = sp.getString(SEARCH_HISTORY, "");
        // split drops trailing empty strings, so the trailing "->" after each entry adds no blank
        // item. An empty stored string still yields one empty element.
        String[] addresses = oriAddresses.split("->");
        List<String> addressList = new ArrayList<>(Arrays.asList(addresses));
        SharedPreferences.Editor editor = sp.edit();
        // 历史搜索列表里面有
        if (addressList.size() > 0) {
            // 遍历原搜索记录列表
            for (int j = 0; j < addressList.size(); j++) {
                // 如果能找到该条搜索记录则删除
                if (address.equals(addressList.get(j))) {
                    // An existing equal entry is removed so that it moves to the front instead of
                    // appearing twice; only the first match is removed.
                    addressList.remove(j);
                    break;
                }
            }
            // 重新添加到列表第一条
            addressList.add(0, address);
            // 最多存8条记录
            if (addressList.size() > 8) {
                // Each call adds one entry, so dropping one oldest item is enough; 8 stored plus 1
                // new gives 9, and the last one goes.
                addressList.remove(addressList.size() - 1);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < addressList.size(); i++) {
                // Every entry is followed by "->", so one address is stored as "addr->".
                sb.append(addressList.get(i) + "->");
            }
            editor.putString(SEARCH_HISTORY, sb.toString());
            editor.commit();

        } else {
            editor.putString(SEARCH_HISTORY, address + "->");
            editor.commit();

        }

    }

    public List<String> getSearchHistory() {
        String oriAddresses = sp.getString(SEARCH_HISTORY, "");
        String[] addresses = oriAddresses.split("->");
        List<String> addressList = new ArrayList<>(Arrays.asList(addresses));
        // An empty stored string splits into a single "" entry, which is cleared so that callers
        // get an empty list.
        if (addressList.size() == 1 && addressList.get(0).equals("")) {
            addressList.clear();
        }
        return addressList;
    }

    public void clearSearchHistory() {
        SharedPreferences.Editor editor = sp.edit();
        // Removes only the history key; other preferences stay.
        editor.remove(SEARCH_HISTORY);
        editor.commit();
    }


    public void clear() {
        // Wipes every key in the file, asynchronously through apply. The null check means this
        // method alone tolerates getInstance not having run.
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        }
    }


}

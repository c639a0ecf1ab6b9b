/*
 * Reads and writes typed values, a search history and serialized objects in one shared
 * SharedPreferences file. The generic get and put pick the typed preference call from the runtime
 * class of the value. Search history is kept as one string of entries joined by "->", and objects
 * are stored as Java serialization encoded in Base64.
 */
package com.fentevel.app.helper;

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
 * Singleton over the "fentevel" SharedPreferences file. prefs is static and only set in getInstance,
 * so every method except clearAll needs getInstance to have run first.
 */
public class SettingsStore {
    private final static String prefName = "fentevel";
    private final static String historyKey = "search_address_history";
    private static SettingsStore instance = new SettingsStore();
    private static SharedPreferences prefs;
    private static Gson gson = new Gson();

    private SettingsStore() {
    }

    /**
     * prefs is created from the first context passed in and then kept; contexts passed in later
     * are ignored.
     */
    public static SettingsStore getInstance(Context context) {

        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore();
        }

        if (SettingsStore.prefs == null) {
            SettingsStore.prefs = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE);
        }
        return SettingsStore.instance;
    }

    /**
     * The type of defaultValue picks the getter, so get("zoom", 5) reads an int. A null or
     * unsupported default, such as a Double, is returned as is without reading the file. Reading a
     * key that was stored with another type makes SharedPreferences throw a ClassCastException.
     */
    public <V> V get(String key, V defaultValue) {

        if (defaultValue instanceof String) {
            return (V) prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (V) (Integer) prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (V) (Long) prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return (V) (Boolean) prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return (V) (Float) prefs.getFloat(key, (Float) defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * A value of any type other than String, Integer, Long, Boolean or Float, including null,
     * writes nothing, but commit still runs synchronously.
     */
    public <V> void put(String key, V value) {

        SharedPreferences.Editor editor = prefs.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.commit();
    }

    public void clearAll(){
        if(prefs!= null){
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.apply();
        }

    }

    public void clearSearchHistory() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(historyKey);
        editor.commit();
    }

    public List<String> getSearchHistory() {

        String history = prefs.getString(historyKey, "");

        // String.split drops trailing empty strings, so a stored "b->a->" becomes [b, a]. An empty
        // preference yields one empty string, which is cleared to give an empty list.
        String[] historys = history.split("->");
        List<String> strs = new ArrayList<String>(
                Arrays.asList(historys));
        if (strs.size() == 1 && strs.get(0).equals("")) {
            strs.clear();
        }
        return strs;
    }

    /**
     * Moves an existing entry to the front instead of adding a duplicate, and keeps at most 8
     * items. With "a->b->" stored, adding "b" removes it, puts it back at index 0 and writes
     * "b->a->". Null or empty entries are ignored.
     */
    public void addSearchHistory(String entry) {
        if (TextUtils.isEmpty(entry)) {
            return;
        }


        String history = prefs.getString(historyKey, "");
        String[] historys = history.split("->");
        List<String> strs = new ArrayList<String>(
                Arrays.asList(historys));

        SharedPreferences.Editor editor = prefs.edit();

        if (strs.size() > 0) {
            for (int i = 0; i < strs.size(); i++) {
                if (entry.equals(strs.get(i))) {
                    strs.remove(i);
                    break;
                }
            }

            strs.add(0, entry);
            // Drops only the last, oldest entry; that is enough while the stored list holds at
            // most 8 items, since each call adds one.
            if (strs.size() > 8) {
                strs.remove(strs.size() - 1);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strs.size(); i++) {
                sb.append(strs.get(i) + "->");
            }
            editor.putString(historyKey, sb.toString());
            editor.commit();
        } else {

            editor.putString(historyKey, entry + "->");
            editor.commit();
        }
    }

    /**
     * 保存对象
     */
    public void putObject(Context context, String key, Object object) {
        // Serializes the object with ObjectOutputStream and stores the Base64 text under key, so
        // the object must be Serializable. Any exception is caught and ignored, and the earlier
        // value stays in place.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] bytes = baos.toByteArray();
            String encoded = new String(Base64.encode(bytes,
                    Base64.DEFAULT));
            prefs.edit().putString(key, encoded).commit();
        } catch (Exception e) {

        }
    }

    /**
     * 获得保存的对象
     */
    public Object getObject(Context context, String key) {
        // Reverses putObject. A missing or empty value gives null, and decoding or deserialization
        // errors are printed and also give null, so callers cannot tell a failure from an absent
        // key.
        try {
            String wordBase64 = prefs.getString(key, null);
            if (TextUtils.isEmpty(wordBase64)) {
                return null;
            }
            byte[] base64 = Base64.decode(wordBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object o = ois.readObject();

            o.hashCode();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}

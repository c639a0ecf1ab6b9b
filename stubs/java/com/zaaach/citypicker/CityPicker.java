// Replacement for the CityPicker library (com.zaaach.citypicker): a dialog listing the located city, the hot cities and the cities of the bundled table res/raw/stub_cities.txt.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.fentevel.app.R;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * The flag is ignored and the picker never animates, unlike the library's CityPicker, which
     * switches its show and dismiss animation on with this call.
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        this.hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /**
     * A plain AlertDialog list is shown with no search box or letter index, and nothing here ever
     * calls onLocate, whereas the library's picker calls it when the user asks to locate again.
     */
    public void show() {
        final List<City> cities = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        if (locatedCity != null) {
            cities.add(locatedCity);
            labels.add("当前定位：" + locatedCity.getName());
        }
        if (hotCities != null) {
            for (HotCity city : hotCities) {
                cities.add(city);
                labels.add("热门：" + city.getName());
            }
        }
        for (City city : loadCities()) {
            cities.add(city);
            labels.add(city.getName());
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPickListener != null) {
                            onPickListener.onPick(which, cities.get(which));
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onPickListener != null) {
                            onPickListener.onCancel();
                        }
                    }
                })
                .show();
    }

    private List<City> loadCities() {
        List<City> cities = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.stub_cities), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|");
                if (line.startsWith("#") || parts.length < 3) {
                    continue;
                }
                cities.add(new City(strip(parts[1]), strip(parts[0]), parts[2]));
            }
        } catch (Exception e) {
            throw new IllegalStateException("city table missing", e);
        }
        return cities;
    }

    private static String strip(String name) {
        return name.replace("特别行政区", "").replaceAll("[市省]$", "");
    }
}

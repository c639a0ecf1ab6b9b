// Replacement for the CityPickerView library (com.lljjcoder): a bottom dialog with province, city and district wheels over the bundled table res/raw/stub_cities.txt.
package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentevel.app.R;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * init reads the raw table into an ordered province to city to districts map, skipping # lines;
 * each kept line is one city with at least four |-separated fields, namely province, city, and
 * comma-separated districts in the fourth. showCityPicker shows a bottom dialog with one to three
 * platform NumberPickers, chosen by wheelType. A province change refills the cities and districts,
 * a city change refills the districts, and confirm reports the names under the wheels. The wheels
 * are not the library's own wheel views, and visibleItems is never read.
 */
public class CityPickerView {

    private Activity activity;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    /** province -> city -> districts, in file order. */
    private final Map<String, Map<String, String[]>> data = new LinkedHashMap<>();

    /**
     * Any read failure, including a missing table, ends in IllegalStateException; the library
     * parses its own bundled city data instead.
     */
    public void init(Activity activity) {
        this.activity = activity;
        data.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.stub_cities), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|");
                if (line.startsWith("#") || parts.length < 4) {
                    continue;
                }
                Map<String, String[]> cities = data.get(parts[0]);
                if (cities == null) {
                    cities = new LinkedHashMap<>();
                    data.put(parts[0], cities);
                }
                cities.put(parts[1], parts[3].split(","));
            }
        } catch (Exception e) {
            throw new IllegalStateException("city table missing", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CityConfig v = config;
        final List<String> provinces = new ArrayList<>();
        for (String p : data.keySet()) {
            if (v.showGAT || !(p.contains("特别行政区") || p.startsWith("台湾"))) {
                provinces.add(p);
            }
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor(v.titleBackgroundColor));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = label(v.cancelText, v.cancelTextColor, v.cancelTextSize);
        TextView title = label(v.title, v.titleTextColor, v.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = label(v.confirmText, v.confirmTextColor, v.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        final NumberPicker provinceWheel = new NumberPicker(activity);
        final NumberPicker cityWheel = new NumberPicker(activity);
        final NumberPicker districtWheel = new NumberPicker(activity);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (v.wheelType != CityConfig.WheelType.PRO) {
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (v.wheelType == CityConfig.WheelType.PRO_CITY_DIS) {
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        fill(provinceWheel, provinces, v.province, v.provinceCyclic);
        fillCities(provinces, provinceWheel, cityWheel, districtWheel, v, v.city, v.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(provinces, provinceWheel, cityWheel, districtWheel, config, null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(provinces, provinceWheel, cityWheel, districtWheel, config, null);
            }
        });
        cancel.setOnClickListener(view -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                String p = provinces.get(provinceWheel.getValue());
                List<String> cities = new ArrayList<>(data.get(p).keySet());
                String c = cities.get(cityWheel.getValue());
                String[] districts = data.get(p).get(c);
                String d = districts[districtWheel.getValue()];
                listener.onSelected(new ProvinceBean(p), new CityBean(c), new DistrictBean(d));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            if (!v.showBackground) {
                window.setDimAmount(0f);
            }
        }
        dialog.show();
    }

    private void fillCities(List<String> provinces, NumberPicker pw, NumberPicker cw, NumberPicker dw, CityConfig v,
                            String city, String district) {
        List<String> cities = new ArrayList<>(data.get(provinces.get(pw.getValue())).keySet());
        fill(cw, cities, city, v.cityCyclic);
        fillDistricts(provinces, pw, cw, dw, v, district);
    }

    private void fillDistricts(List<String> provinces, NumberPicker pw, NumberPicker cw, NumberPicker dw, CityConfig v,
                               String district) {
        Map<String, String[]> cities = data.get(provinces.get(pw.getValue()));
        List<String> cityNames = new ArrayList<>(cities.keySet());
        List<String> districts = new ArrayList<>();
        for (String d : cities.get(cityNames.get(cw.getValue()))) {
            districts.add(d);
        }
        fill(dw, districts, district, v.districtCyclic);
    }

    private static void fill(NumberPicker wheel, List<String> values, String selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.size() - 1);
        wheel.setDisplayedValues(values.toArray(new String[0]));
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        int index = selected == null ? 0 : Math.max(0, values.indexOf(selected));
        wheel.setValue(index);
    }

    private TextView label(String text, String color, int size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(size);
        return view;
    }
}

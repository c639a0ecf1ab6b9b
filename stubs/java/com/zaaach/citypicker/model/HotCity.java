// Replacement for the CityPicker library (com.zaaach.citypicker): a hot city shown at the top of the picker.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}

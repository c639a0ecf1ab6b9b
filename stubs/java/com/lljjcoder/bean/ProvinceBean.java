// Replacement for the CityPickerView library (com.lljjcoder): a province chosen in the picker.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// Replacement for the CityPickerView library (com.lljjcoder): a city chosen in the picker.
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

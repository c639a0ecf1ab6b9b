package com.fentevel.app.bean;

/**
 * The map settings of the current pages. They are kept under the same "mapsetting" key as
 * MapSettingBean, so this extends it and adds only the two focus switches.
 */
public class OsmMapSetting extends MapSettingBean {
    private boolean lableFocusOpen;
    private boolean messureFocusOpen;

    public boolean isLableFocusOpen() {
        return lableFocusOpen;
    }

    public void setLableFocusOpen(boolean lableFocusOpen) {
        this.lableFocusOpen = lableFocusOpen;
    }

    public boolean isMessureFocusOpen() {
        return messureFocusOpen;
    }

    public void setMessureFocusOpen(boolean messureFocusOpen) {
        this.messureFocusOpen = messureFocusOpen;
    }
}

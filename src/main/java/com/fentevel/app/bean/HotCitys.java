/*
 * Holds a response made of a status flag, a description string and a DataBean that groups City
 * lists into hot cities, a province list and continent lists. Every member is a plain getter and
 * setter with no checks, so any field that is never set stays null.
 */
package com.fentevel.app.bean;

import java.util.List;

public class HotCitys {

    private boolean status;
    private String des;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Returns null until setData is called, so a chain such as getData().getHotcity() needs null
     * checks at both levels.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Holds nine separate lists, and none is initialized, so every getter on a new DataBean
     * returns null until its setter runs.
     */
    public static class DataBean {

        private List<City> hotcity;

        private List<City> provinceList;

        private List<City> asia;

        private List<City> namerican;

        private List<City> samerican;

        private List<City> europe;

        private List<City> africa;

        private List<City> oceania;

        private List<City> antarctica;

        public List<City> getHotcity() {
            return hotcity;
        }

        public void setHotcity(List<City> hotcity) {
            this.hotcity = hotcity;
        }

        public List<City> getProvinceList() {
            return provinceList;
        }

        public void setProvinceList(List<City> provinceList) {
            this.provinceList = provinceList;
        }

        public List<City> getAsia() {
            return asia;
        }

        public void setAsia(List<City> asia) {
            this.asia = asia;
        }

        public List<City> getNamerican() {
            return namerican;
        }

        public void setNamerican(List<City> namerican) {
            this.namerican = namerican;
        }

        public List<City> getSamerican() {
            return samerican;
        }

        public void setSamerican(List<City> samerican) {
            this.samerican = samerican;
        }

        public List<City> getEurope() {
            return europe;
        }

        public void setEurope(List<City> europe) {
            this.europe = europe;
        }

        public List<City> getAfrica() {
            return africa;
        }

        public void setAfrica(List<City> africa) {
            this.africa = africa;
        }

        public List<City> getOceania() {
            return oceania;
        }

        public void setOceania(List<City> oceania) {
            this.oceania = oceania;
        }

        public List<City> getAntarctica() {
            return antarctica;
        }

        public void setAntarctica(List<City> antarctica) {
            this.antarctica = antarctica;
        }
    }
}

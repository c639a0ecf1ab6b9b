/*
 * Maps a weather response into nested beans. The envelope carries code, des, status and a
 * DataBean; the DataBean holds the city, the update time and one DayBean per day. Each DayBean
 * holds that day's readings, a list of HourBean forecasts and an optional AlarmBean. Gson's
 * @SerializedName annotations link the snake_case and short JSON keys to camelCase fields. An
 * unannotated field is matched by its own name, so renaming it changes which key it reads. Every
 * reading is stored as a string, so any numeric parsing happens wherever the value is used.
 */
package com.fentevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherResp {

    /**
     * Primitive fields, so code reads as 0 and status as false when they are missing from the
     * JSON.
     */
    private int code;
    /**
     * Null when the JSON has no data object; check it before reading the city or the day list.
     */
    private DataBean data;
    private String des;
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        private String city;          // 城市
        private String cityid;
        /**
         * Read from the JSON key update_time; without the annotation the camelCase name would not
         * match that key.
         */
        @SerializedName("update_time")
        private String updateTime;    // 更新时间

        /**
         * Days stay in the order the JSON lists them; nothing here sorts them.
         */
        private List<DayBean> data;   // 每天天气

        public String getCity() {
            return city;
        }
        public String getCityid() {
            return cityid;
        }
        public List<DayBean> getData() {
            return data;
        }
        public String getUpdateTime() {
            return updateTime;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public void setCityid(String cityid) {
            this.cityid = cityid;
        }
        public void setData(List<DayBean> data) {
            this.data = data;
        }
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        // ================== 每天天气 ==================
        public static class DayBean {

            private String date;              // 日期
            private String air;
            /**
             * Read from the JSON key air_level.
             */
            @SerializedName("air_level")
            private String airLevel;
            private String day;
            private String week;              // 星期

            /**
             * The keys wea_img, wea_day and wea_night map onto these camelCase fields only through
             * their annotations.
             */
            @SerializedName("wea_img")
            private String weaImg;            // 天气图标
            private String wea;               // 天气

            @SerializedName("wea_day")
            private String weaDay;            // 白天天气
            @SerializedName("wea_night")
            private String weaNight;          // 夜间天气

            /**
             * The JSON keys tem1 and tem2 fill temHigh and temLow. The mapping comes only from
             * these two annotations, so swapping them would swap high and low everywhere the
             * fields are read.
             */
            @SerializedName("tem1")
            private String temHigh;           // 最高温度
            @SerializedName("tem2")
            private String temLow;            // 最低温度
            /**
             * Read from its own key tem, separate from tem1 and tem2.
             */
            private String tem;               // 当前温度

            private String humidity;          // 湿度
            private String pressure;          // 气压
            private String visibility;        // 能见度

            /**
             * Read from the key win_speed, the same key HourBean uses for its wind speed.
             */
            @SerializedName("win_speed")
            private String winSpeed;          // 风速
            /**
             * Unlike HourBean.win, which is one string, the day's wind direction is a list of
             * strings, so the JSON must hold an array under this key.
             */
            private List<String> win;         // 风向

            private String sunrise;           // 日出
            private String sunset;            // 日落

            /**
             * Null when the JSON has no hours array for the day, so check before iterating.
             */
            private List<HourBean> hours;     // 小时预报

            /**
             * Null when the JSON has no alarm object; isActive can only be asked once an AlarmBean
             * exists.
             */
            private AlarmBean alarm;          // 预警信息

            // ================== 预警信息 ==================
            public static class AlarmBean {
                /**
                 * The JSON keys alarm_type, alarm_level and alarm_content map onto these fields
                 * through their annotations.
                 */
                @SerializedName("alarm_type")
                private String alarmType;
                @SerializedName("alarm_level")
                private String alarmLevel;
                @SerializedName("alarm_content")
                private String alarmContent;

                public String getAlarmType() {
                    return alarmType;
                }
                public String getAlarmLevel() {
                    return alarmLevel;
                }
                public String getAlarmContent() {
                    return alarmContent;
                }
                /**
                 * True only when alarmType holds text other than whitespace: null, "" and "  " all
                 * give false, and any other type text gives true. alarmLevel and alarmContent are
                 * not checked, so an alarm with a type but no content still counts as active.
                 */
                public boolean isActive() {
                    return alarmType != null && alarmType.trim().length() > 0;
                }
                public void setAlarmLevel(String alarmLevel) {
                    this.alarmLevel = alarmLevel;
                }
                public void setAlarmType(String alarmType) {
                    this.alarmType = alarmType;
                }
                public void setAlarmContent(String alarmContent) {
                    this.alarmContent = alarmContent;
                }
            }

            // ================== 小时预报 ==================
            public static class HourBean {
                /**
                 * The JSON key is hours, in the plural, while the field holds a single hour's
                 * label; the annotation alone links the two.
                 */
                @SerializedName("hours")
                private String hour;

                private String tem;               // 温度
                private String wea;               // 天气
                @SerializedName("wea_img")
                private String weaImg;            // 天气图标
                /**
                 * One string per hour, unlike DayBean.win, which is a list.
                 */
                private String win;               // 风向
                /**
                 * Read from win_speed, the same key DayBean uses.
                 */
                @SerializedName("win_speed")
                private String winSpeed;          // 风速

                public String getHour() {
                    return hour;
                }
                public String getTem() {
                    return tem;
                }
                public String getWea() {
                    return wea;
                }
                public String getWeaImg() {
                    return weaImg;
                }
                public String getWin() {
                    return win;
                }
                public String getWinSpeed() {
                    return winSpeed;
                }
                public void setHour(String hour) {
                    this.hour = hour;
                }
                public void setTem(String tem) {
                    this.tem = tem;
                }
                public void setWea(String wea) {
                    this.wea = wea;
                }
                public void setWeaImg(String weaImg) {
                    this.weaImg = weaImg;
                }
                public void setWin(String win) {
                    this.win = win;
                }
                public void setWinSpeed(String winSpeed) {
                    this.winSpeed = winSpeed;
                }
            }

            // ================== getter / setter ==================
            public String getAir() {
                return air;
            }
            public String getAirLevel() {
                return airLevel;
            }
            public AlarmBean getAlarm() {
                return alarm;
            }
            public String getDate() {
                return date;
            }
            public String getDay() {
                return day;
            }
            public List<HourBean> getHours() {
                return hours;
            }
            public String getHumidity() {
                return humidity;
            }
            public String getPressure() {
                return pressure;
            }
            public String getSunrise() {
                return sunrise;
            }
            public String getSunset() {
                return sunset;
            }
            public String getTem() {
                return tem;
            }
            public String getTemHigh() {
                return temHigh;
            }
            public String getTemLow() {
                return temLow;
            }
            public String getVisibility() {
                return visibility;
            }
            public String getWea() {
                return wea;
            }
            public String getWeaDay() {
                return weaDay;
            }
            public String getWeaImg() {
                return weaImg;
            }
            public String getWeaNight() {
                return weaNight;
            }
            public String getWeek() {
                return week;
            }
            public List<String> getWin() {
                return win;
            }
            public String getWinSpeed() {
                return winSpeed;
            }
            public void setAir(String air) {
                this.air = air;
            }
            public void setAirLevel(String airLevel) {
                this.airLevel = airLevel;
            }
            public void setAlarm(AlarmBean alarm) {
                this.alarm = alarm;
            }
            public void setDate(String date) {
                this.date = date;
            }
            public void setDay(String day) {
                this.day = day;
            }
            public void setHours(List<HourBean> hours) {
                this.hours = hours;
            }
            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }
            public void setPressure(String pressure) {
                this.pressure = pressure;
            }
            public void setSunrise(String sunrise) {
                this.sunrise = sunrise;
            }
            public void setSunset(String sunset) {
                this.sunset = sunset;
            }
            public void setTem(String tem) {
                this.tem = tem;
            }
            public void setTemHigh(String temHigh) {
                this.temHigh = temHigh;
            }
            public void setTemLow(String temLow) {
                this.temLow = temLow;
            }
            public void setVisibility(String visibility) {
                this.visibility = visibility;
            }
            public void setWea(String wea) {
                this.wea = wea;
            }
            public void setWeaDay(String weaDay) {
                this.weaDay = weaDay;
            }
            public void setWeaImg(String weaImg) {
                this.weaImg = weaImg;
            }
            public void setWeaNight(String weaNight) {
                this.weaNight = weaNight;
            }
            public void setWeek(String week) {
                this.week = week;
            }
            public void setWin(List<String> win) {
                this.win = win;
            }
            public void setWinSpeed(String winSpeed) {
                this.winSpeed = winSpeed;
            }
        }
    }
}

// Stand-in data for the AMap and Baidu search stand-ins: the small place list that input tips, suggestions and addresses are looked up in, and the WGS-84 to GCJ-02 offset.
package com.amap.api.services.help;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses TABLE once, under the class lock, into an unmodifiable list that search and nearest walk.
 * search trims the keyword and keeps rows whose name, district or city contains it or whose name
 * it contains, so "去天安门" finds 天安门; a city filter matches by prefix either way or by city or ad
 * code, so "北京" and "010" both keep 北京市 rows. With both lat and lon it sorts by distance, the
 * haversine formula on a 6371000 m sphere with the asin argument capped at 1. nearest keeps the
 * last row at or below the running best, so ties go to the later row. inChina is a plain
 * latitude/longitude box, and wgs84ToGcj02 returns points outside it unchanged.
 */
public final class Places {

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String cityCode;
        public final String adCode;
        public final String typeCode;
        /** GCJ-02, as AMap answers. */
        public final double latitude;
        public final double longitude;

        Place(String name, String province, String city, String district, String cityCode, String adCode,
              String typeCode, double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.typeCode = typeCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getAddress() {
            return province.equals(city) ? city + district : province + city + district;
        }
    }

    public static final String COUNTRY = "中国";
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** name | province | city | district | city code | ad code | type code | lat | lon */
    private static final String[] TABLE = {
            "天安门|北京市|北京市|东城区|010|110101|110202|39.908722|116.397499",
            "故宫博物院|北京市|北京市|东城区|010|110101|110201|39.916345|116.397155",
            "颐和园|北京市|北京市|海淀区|010|110108|110202|39.999982|116.275461",
            "北京西站|北京市|北京市|丰台区|010|110106|150200|39.894914|116.322056",
            "天津站|天津市|天津市|河北区|022|120105|150200|39.136482|117.210023",
            "外滩|上海市|上海市|黄浦区|021|310101|110202|31.240018|121.490005",
            "东方明珠|上海市|上海市|浦东新区|021|310115|110202|31.239703|121.499718",
            "西湖|浙江省|杭州市|西湖区|0571|330106|110202|30.259244|120.130070",
            "夫子庙|江苏省|南京市|秦淮区|025|320104|110202|32.020700|118.788400",
            "广州塔|广东省|广州市|海珠区|020|440105|110202|23.106600|113.324500",
            "世界之窗|广东省|深圳市|南山区|0755|440305|110202|22.536400|113.973700",
            "黄鹤楼|湖北省|武汉市|武昌区|027|420106|110202|30.544600|114.302400",
            "天府广场|四川省|成都市|青羊区|028|510105|110105|30.657400|104.065700",
            "解放碑|重庆市|重庆市|渝中区|023|500103|110202|29.557300|106.577300",
            "钟楼|陕西省|西安市|碑林区|029|610103|110202|34.261100|108.942300",
            "中央大街|黑龙江省|哈尔滨市|道里区|0451|230102|060000|45.773700|126.616700",
            "翠湖公园|云南省|昆明市|五华区|0871|530102|110101|25.049700|102.704600",
            "布达拉宫|西藏自治区|拉萨市|城关区|0891|540102|110202|29.657800|91.117000",
            "天涯海角|海南省|三亚市|天涯区|0898|460204|110202|18.294300|109.352100",
    };

    private static List<Place> all;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> list = new ArrayList<>();
            for (String row : TABLE) {
                String[] f = row.split("\\|");
                list.add(new Place(f[0], f[1], f[2], f[3], f[4], f[5], f[6],
                        Double.parseDouble(f[7]), Double.parseDouble(f[8])));
            }
            all = Collections.unmodifiableList(list);
        }
        return all;
    }

    /**
     * Places whose name, district or city holds the keyword; a city, when given, must match the
     * place's city or city code. Nearest to (lat, lon) first when a position is given.
     */
    public static List<Place> search(String keyword, String city, final Double lat, final Double lon) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (Place p : all()) {
            boolean inCity = city == null || city.isEmpty() || p.city.startsWith(city) || city.startsWith(p.city)
                    || city.equals(p.cityCode) || city.equals(p.adCode);
            if (inCity && (p.name.contains(key) || p.district.contains(key) || p.city.contains(key)
                    || key.contains(p.name))) {
                found.add(p);
            }
        }
        if (lat != null && lon != null) {
            Collections.sort(found, (a, b) -> Double.compare(distance(lat, lon, a.latitude, a.longitude),
                    distance(lat, lon, b.latitude, b.longitude)));
        }
        return found;
    }

    /** The nearest place within maxMetres of the point, or null. */
    public static Place nearest(double lat, double lon, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place p : all()) {
            double d = distance(lat, lon, p.latitude, p.longitude);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** True inside the rectangle that China's GCJ-02 offset applies to. */
    public static boolean inChina(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }

    /**
     * WGS-84 to GCJ-02 (the published formula); points outside China pass unchanged.
     * Returns {latitude, longitude}.
     */
    public static double[] wgs84ToGcj02(double lat, double lon) {
        if (!inChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = p2 - p1;
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

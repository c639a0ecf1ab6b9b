// Replacement server for the app (not the real server): the small fixed data it ships (places, areas, maps, explore lists, products).
package com.fentevel.server;

/**
 * Plain tables. Image and page URLs are made from the rows by the handlers and point at this
 * server (img/..., page/...).
 */
final class Data {
    private Data() {
    }

    /** Geocoding places: name, full address, latitude, longitude. */
    static final String[][] PLACES = {
            {"天安门", "中国北京市东城区天安门", "39.9087", "116.3975"},
            {"外滩", "中国上海市黄浦区中山东一路外滩", "31.2400", "121.4900"},
            {"西湖", "中国浙江省杭州市西湖区西湖", "30.2590", "120.1300"},
            {"广州塔", "中国广东省广州市海珠区广州塔", "23.1066", "113.3245"},
            {"深圳湾公园", "中国广东省深圳市南山区深圳湾公园", "22.5100", "113.9500"},
            {"宽窄巷子", "中国四川省成都市青羊区宽窄巷子", "30.6700", "104.0550"},
            {"钟楼", "中国陕西省西安市碑林区钟楼", "34.2610", "108.9430"},
            {"布达拉宫", "中国西藏自治区拉萨市城关区布达拉宫", "29.6578", "91.1170"},
            {"Eiffel Tower", "Champ de Mars, 75007 Paris, France", "48.8584", "2.2945"},
            {"Big Ben", "Westminster, London SW1A 0AA, United Kingdom", "51.5007", "-0.1246"},
            {"Central Park", "New York, NY, United States", "40.7829", "-73.9654"},
            {"Tokyo Tower", "4 Chome-2-8 Shibakoen, Minato City, Tokyo, Japan", "35.6586", "139.7454"},
            {"Sydney Opera House", "Bennelong Point, Sydney NSW 2000, Australia", "-33.8568", "151.2153"},
            {"Colosseum", "Piazza del Colosseo, 00184 Rome, Italy", "41.8902", "12.4922"},
            {"Brandenburg Gate", "Pariser Platz, 10117 Berlin, Germany", "52.5163", "13.3777"},
            {"Golden Gate Bridge", "San Francisco, CA, United States", "37.8199", "-122.4783"},
            {"Pyramids of Giza", "Al Haram, Giza Governorate, Egypt", "29.9792", "31.1342"},
            {"Christ the Redeemer", "Parque Nacional da Tijuca, Rio de Janeiro, Brazil", "-22.9519", "-43.2105"},
            {"Red Square", "Krasnaya Ploshchad, Moscow, Russia", "55.7539", "37.6208"},
            {"Mount Everest", "Khumbu, Solukhumbu, Nepal", "27.9881", "86.9250"},
            {"Paris", "Paris, Île-de-France, France", "48.8566", "2.3522"},
            {"London", "London, England, United Kingdom", "51.5072", "-0.1276"},
            {"New York", "New York, United States", "40.7128", "-74.0060"},
            {"Tokyo", "Tokyo, Japan", "35.6762", "139.6503"},
    };

    /** Administrative areas: id, parent id (0 = top), name, centre latitude, centre longitude, radius in km. */
    static final String[][] AREAS = {
            {"110000", "0", "北京市", "39.904", "116.407", "60"},
            {"110101", "110000", "东城区", "39.928", "116.416", "5"},
            {"110108", "110000", "海淀区", "39.960", "116.298", "15"},
            {"310000", "0", "上海市", "31.230", "121.473", "50"},
            {"310101", "310000", "黄浦区", "31.231", "121.484", "4"},
            {"310115", "310000", "浦东新区", "31.221", "121.544", "25"},
            {"330000", "0", "浙江省", "29.150", "120.150", "180"},
            {"330100", "330000", "杭州市", "30.274", "120.155", "60"},
            {"330102", "330100", "上城区", "30.242", "120.169", "6"},
            {"330106", "330100", "西湖区", "30.259", "120.130", "12"},
            {"330200", "330000", "宁波市", "29.868", "121.544", "50"},
            {"440000", "0", "广东省", "23.130", "113.260", "250"},
            {"440100", "440000", "广州市", "23.129", "113.264", "60"},
            {"440300", "440000", "深圳市", "22.543", "114.057", "35"},
            {"510000", "0", "四川省", "30.650", "104.070", "300"},
            {"510100", "510000", "成都市", "30.572", "104.066", "60"},
    };

    /**
     * Map groups and maps: group title, id, name, layer, minzoom, maxzoom, vipCount, isDefault,
     * has road layer, type ("7" = historical imagery, whose tiles are history/tiles/{release}/z/y/x).
     */
    static final String[][] MAPS = {
            {"常用地图", "1", "标准地图", "standard", "3", "18", "0", "1", "0", "1"},
            {"常用地图", "2", "影像地图", "imagery", "3", "18", "0", "0", "1", "2"},
            {"常用地图", "3", "地形图", "terrain", "3", "17", "1", "0", "0", "3"},
            {"专题地图", "4", "高清影像", "hd-imagery", "3", "20", "1", "0", "0", "2"},
            {"专题地图", "7", "历史影像", "history", "3", "18", "0", "0", "0", "7"},
            {"星图", "40", "夜间地图", "night", "3", "18", "0", "0", "0", "1"},
    };

    /** WMS overlays: group, id, name, title, layer, vipCount. */
    static final String[][] WMS = {
            {"行政区划", "1", "boundary", "行政边界", "boundary", "0"},
            {"行政区划", "2", "roads", "路网", "roads", "0"},
            {"自然资源", "3", "rivers", "水系", "rivers", "1"},
    };

    /** World cams: title, country, category (the app's tab names), needVip (0/1). */
    static final String[][] CAMS = {
            {"Waikiki Beach", "美国", "海滩", "0"},
            {"Bondi Beach", "澳大利亚", "海滩", "1"},
            {"Times Square", "美国", "城市风光", "0"},
            {"Shibuya Crossing", "日本", "城市风光", "1"},
            {"Matterhorn", "瑞士", "风景", "0"},
            {"Niagara Falls", "加拿大", "风景", "1"},
            {"Port of Hamburg", "德国", "码头", "0"},
            {"Venice Grand Canal", "意大利", "联合国教科文组织-世界遗产", "1"},
            {"Prague Old Town", "捷克", "联合国教科文组织-世界遗产", "0"},
            {"Zermatt Slopes", "瑞士", "滑雪场", "1"},
            {"Aurora Station", "挪威", "其他", "1"},
    };

    /** Street-view recommendations: title, latitude, longitude, needVip (0/1). */
    static final String[][] STREETS = {
            {"北京 王府井大街", "39.9140", "116.4110", "0"},
            {"上海 南京东路", "31.2380", "121.4800", "0"},
            {"杭州 河坊街", "30.2420", "120.1690", "0"},
            {"Paris Champs-Élysées", "48.8698", "2.3078", "1"},
            {"New York Fifth Avenue", "40.7744", "-73.9656", "1"},
            {"Tokyo Ginza", "35.6717", "139.7650", "1"},
    };

    /** Geography pictures: title, type. */
    static final String[][] GEOGRAPHY = {
            {"世界主要山脉", "世界地理"},
            {"世界气候类型", "世界地理"},
            {"世界人口分布", "世界地理"},
            {"中国地形", "中国地理"},
            {"中国主要河流", "中国地理"},
            {"中国气候分区", "中国地理"},
    };

    /** Scenes: id, city, title. */
    static final String[][] SCENES = {
            {"1", "北京", "故宫全景"},
            {"2", "北京", "长城八达岭"},
            {"3", "北京", "颐和园"},
            {"4", "杭州", "西湖断桥"},
            {"5", "杭州", "灵隐寺"},
            {"6", "西安", "大雁塔"},
    };

    /** Picture world: title. */
    static final String[] PICTURES = {"极光之夜", "撒哈拉沙漠", "冰岛瀑布", "桂林山水", "珠穆朗玛峰"};

    /** Fishing spots: name, city, fish type, description, charge type, address, latitude, longitude. */
    static final String[][] FISH = {
            {"西溪湿地钓场", "杭州", "鲫鱼", "湿地自然水域", "收费", "浙江省杭州市西湖区西溪湿地", "30.2700", "120.0700"},
            {"千岛湖野钓点", "杭州", "鲢鳙", "水库野钓", "免费", "浙江省杭州市淳安县千岛湖", "29.6050", "119.0400"},
            {"东钱湖钓场", "宁波", "鲤鱼", "湖泊", "收费", "浙江省宁波市鄞州区东钱湖", "29.7800", "121.6400"},
            {"密云水库钓点", "北京", "草鱼", "水库", "免费", "北京市密云区密云水库", "40.4800", "116.9000"},
            {"淀山湖钓场", "上海", "鲈鱼", "湖泊", "收费", "上海市青浦区淀山湖", "31.1100", "120.9600"},
            {"流溪河钓点", "广州", "罗非鱼", "河流", "免费", "广东省广州市从化区流溪河", "23.6000", "113.5800"},
    };

    /** Earth explore: group title, name, latitude, longitude, zoom level. */
    static final String[][] EXPLORE = {
            {"自然奇观", "科罗拉多大峡谷", "36.1069", "-112.1129", "12"},
            {"自然奇观", "乌鲁鲁巨石", "-25.3444", "131.0369", "13"},
            {"自然奇观", "张家界", "29.3250", "110.4340", "13"},
            {"人文古迹", "吉萨金字塔", "29.9792", "31.1342", "15"},
            {"人文古迹", "马丘比丘", "-13.1631", "-72.5450", "15"},
            {"城市风光", "迪拜棕榈岛", "25.1124", "55.1390", "13"},
            {"城市风光", "纽约曼哈顿", "40.7831", "-73.9712", "13"},
    };

    /** Recommended places (search page): description, latitude, longitude, zoom, vip_count. */
    static final String[][] DISCOVERY = {
            {"杭州西湖", "30.2590", "120.1300", "14", "0"},
            {"黄山风景区", "30.1300", "118.1700", "13", "0"},
            {"九寨沟", "33.2600", "103.9200", "13", "1"},
            {"冰岛蓝湖", "63.8804", "-22.4495", "14", "1"},
    };

    /**
     * VIP products: id (= the member type it grants: 2 quarterly, 3 yearly, 4 permanent),
     * short name, intro, price, original price, recommend, days (0 = permanent).
     */
    static final String[][] VIP_PRODUCTS = {
            {"2", "季度会员", "90天会员", "30.0", "45", "0", "90"},
            {"3", "年度会员", "365天会员", "98.0", "180", "1", "365"},
            {"4", "永久会员", "永久会员", "198.0", "398", "0", "0"},
    };

    /** Reward (tip) products: id, short name, intro, price, original price, recommend. */
    static final String[][] REWARD_PRODUCTS = {
            {"101", "小打赏", "请作者喝咖啡", "6.0", "6", "0"},
            {"102", "中打赏", "请作者吃午饭", "18.0", "18", "1"},
            {"103", "大打赏", "请作者吃大餐", "66.0", "66", "0"},
    };

    /** Label icons: kind (pushpin/paddle/shapes) and count. */
    static final String[] ICON_KINDS = {"pushpin", "paddle", "shapes"};

    /** Collection icon groups: group title, then icon names. */
    static final String[][] COLLECTION_ICONS = {
            {"常用", "家", "公司", "学校", "医院"},
            {"户外", "山峰", "营地", "钓点", "观景台"},
    };

    /** Luopan (compass) images: name, vipCount. */
    static final String[][] LUOPAN = {
            {"三元罗盘", "0"},
            {"三合罗盘", "0"},
            {"综合罗盘", "1"},
            {"玄空罗盘", "0"},
            {"八宅罗盘", "1"},
    };
}

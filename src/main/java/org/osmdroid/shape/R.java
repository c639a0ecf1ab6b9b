package org.osmdroid.shape;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int bonuspack_bubble = 0x7F080092;

    public static final int btn_moreinfo = 0x7F08009D;

    public static final int center = 0x7F0800A7;

    public static final int ic_menu_compass = 0x7F080117;

    public static final int ic_menu_mapmode = 0x7F080118;

    public static final int ic_menu_mylocation = 0x7F080119;

    public static final int ic_menu_offline = 0x7F08011A;

    public static final int marker_default = 0x7F080192;

    public static final int marker_default_focused_base = 0x7F080193;

    public static final int moreinfo_arrow = 0x7F0801A2;

    public static final int moreinfo_arrow_pressed = 0x7F0801A3;

    public static final int navto_small = 0x7F0801B7;

    public static final int next = 0x7F0801B8;

    public static final int osm_ic_center_map = 0x7F0801CF;

    public static final int osm_ic_follow_me = 0x7F0801D0;

    public static final int osm_ic_follow_me_on = 0x7F0801D1;

    public static final int osm_ic_ic_map_ortho = 0x7F0801D2;

    public static final int person = 0x7F0801DD;

    public static final int previous = 0x7F0801E5;

    public static final int round_navigation_white_48 = 0x7F080224;

    public static final int sharp_add_black_36 = 0x7F080243;

    public static final int sharp_remove_black_36 = 0x7F080244;

    public static final int zoom_in = 0x7F0802C6;

    public static final int zoom_out = 0x7F0802C7;

    private drawable() {}
  }

  public static final class id {
    public static final int bubble_description = 0x7F0900BE;

    public static final int bubble_image = 0x7F0900BF;

    public static final int bubble_moreinfo = 0x7F0900C0;

    public static final int bubble_subdescription = 0x7F0900C1;

    public static final int bubble_title = 0x7F0900C2;

    private id() {}
  }

  public static final class layout {
    public static final int bonuspack_bubble = 0x7F0C00A8;

    private layout() {}
  }

  public static final class string {
    public static final int about = 0x7F10001B;

    public static final int about_message = 0x7F10001C;

    public static final int app_name = 0x7F100023;

    public static final int base = 0x7F100026;

    public static final int base_nl = 0x7F100027;

    public static final int bing = 0x7F100028;

    public static final int compass = 0x7F10003C;

    public static final int cyclemap = 0x7F100043;

    public static final int fiets_nl = 0x7F100051;

    public static final int first_fix_message = 0x7F100052;

    public static final int format_distance_feet = 0x7F100053;

    public static final int format_distance_kilometers = 0x7F100054;

    public static final int format_distance_meters = 0x7F100055;

    public static final int format_distance_miles = 0x7F100056;

    public static final int format_distance_nautical_miles = 0x7F100057;

    public static final int format_distance_only_foot = 0x7F100058;

    public static final int format_distance_only_kilometer = 0x7F100059;

    public static final int format_distance_only_meter = 0x7F10005A;

    public static final int format_distance_only_mile = 0x7F10005B;

    public static final int format_distance_only_nautical_mile = 0x7F10005C;

    public static final int format_distance_value_unit = 0x7F10005D;

    public static final int hills = 0x7F100063;

    public static final int map_mode = 0x7F100071;

    public static final int mapbox = 0x7F100072;

    public static final int mapnik = 0x7F100073;

    public static final int mapquest_aerial = 0x7F100074;

    public static final int mapquest_osm = 0x7F100075;

    public static final int my_location = 0x7F1000AD;

    public static final int offline = 0x7F1000AF;

    public static final int public_transport = 0x7F1000E6;

    public static final int roads_nl = 0x7F1000E8;

    public static final int samples = 0x7F1000E9;

    public static final int set_mode_hide_me = 0x7F1000F8;

    public static final int set_mode_offline = 0x7F1000F9;

    public static final int set_mode_online = 0x7F1000FA;

    public static final int set_mode_show_me = 0x7F1000FB;

    public static final int snapshot = 0x7F1000FC;

    public static final int states = 0x7F100111;

    public static final int topo = 0x7F100119;

    public static final int unknown = 0x7F100151;

    private string() {}
  }
}

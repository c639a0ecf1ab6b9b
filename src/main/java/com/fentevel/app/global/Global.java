/*
 * Process-wide mutable state shared through public static fields: current position and map
 * settings, references to views and UI components set by screens, user-facing message strings,
 * request and result codes for activity launches, and flags that coordinate drawing modes. Nothing
 * here is synchronized, so each field holds whatever any caller last assigned. ReDrawFunction both
 * reads and clears isNewLine and isNewSuface, so callers set them true to start a new shape.
 */
package com.fentevel.app.global;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.iflytek.cloud.SpeechSynthesizer;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.mvp.online_map.OnlineMapQuickLableViewClickHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class Global {

    /**
     * Starting coordinates in degrees; the X and Y notes pair latitude with X and longitude with
     * Y.
     */
    public static double latitude = 31.24;//（X）
    public static double longitude = 121.49;//（Y）
    public static double altitude;//（Z）
    /**
     * Projection identifiers; currentMapProjection starts as the 3857 value.
     */
    public static String Projection4326 = "EPSG:4326";
    public static String Projection3857 = "EPSG:3857";
    public static String currentMapType = "google";
    public static String currentMapName;
    public static int currentMapId = 1;//记录当前切换的地图Id
    public static DB_MapDetail currentMapInfo;
    public static String currentMapProjection = Projection3857;//当前地图的投影
    public static SpeechSynthesizer mTts = null;
    public static RelativeLayout rlGpsStatus;
    public static boolean isTrackerFollow = true;
    public static double zoom;//记录地图缩放等级
    public static float radius;

    public static String userCheckCooridate;
    public static String mapboxKey = "";

    /**
     * Bottom navigation tab colors as hex strings in the form Color.parseColor accepts.
     */
    public static String bottomSelect = "#0f6ae9";
    public static String bottomUnSelect = "#8a8a8a";

    public static String USER = "user";
    public static String labelID;
    public static String order_id;

    public static Marker currentLongClickMarker;

    //图标
    public static ImageView ivLocationCompass;
    public static ImageView ivLocationCompassFollow;
    public static TextView tvLocationDirection;
    public static float bearing;
    public static float aMapOrientation;

    //MARK --- 底部bar大小
    public static int hairHight;


    /**
     * Fragment names for the three bottom tabs, with their display titles just below.
     */
    public static String secondFragment = "MapUseFragment";
    public static String firstFragment = "OnlineMapFragment";
    public static String thirdFragment = "UserCenterFragment";
    //底部导航栏显示值
    public static String secondFragmentTitle = "探索";
    public static String firstFragmentTitle = "地图";
    public static String thirdFragmentTitle = "我的";
    static public String currentCity = "请稍后...";
    static public String mapFoundCity = "";

    public static DrawerLayout drawerLayout;
    public static FragmentManager fragmentManage;
    public static CircleImageView ivUserPhoto;

    /**
     * Validation and notice messages shown to the user.
     */
    public static String phoneNumberWrong = "请输入合法手机号!";
    public static String passwordWrong = "请输入6位以上密码,不能含有特殊字符!";
    public static String codeWrong = "请输入正确验证码!";
    public static String userNameEmpty = "用户名不能为空";
    public static String passwordEmpty = "密码不能为空";
    public static String codeEmpty = "验证码不能为空";
    public static String privacypolicyEmpty = "请勾选用户协议和隐私政策";
    public static String searchInChina = "中国";
    public static int searchLimits;

    public static int downloadType = -1;
    /**
     * Request and result code pairs for activity launches; several pairs use the same number for
     * both, so a handler tells them apart by which request it started.
     */
    public static int Request_Code_Search_Activity = 404;
    public static int Result_Code_Search_Activity = 404;

    public static int Request_Code_Found_Activity = 201;
    public static int Result_Code_Found_Activity = 202;
    public static double simulateNavigationZoomValue = 17d;
    public static int Request_Code_Label_Activity = 303;
    public static int Result_Code_Label_Activity = 303;

    public static int Request_Code_Collection_Activity = 100;
    public static int Result_Code_Collection_Activity = 101;

    public static int Result_Code_Refresh_Collection_Activity = 505;


    public static int Request_Code_UserCenter = 808;
    public static int Result_Code_UserCenter = 808;

    public static int Request_Download_Area_Select_Activity = 606;
    public static int Result_Download_Area_Select_Activity = 606;

    public static int Request_Travel_Record_Activity = 707;
    public static int Result_Travel_Record_Activity = 707;

    public static int shareCount;

    public static MyKmlDocument myKmlDocument;

    public static View rlMessureView;

    public static boolean exploreOpen = true;
    public static boolean isGroupOpen;
    public static boolean isShowLuopan;//罗盘显示开启状态.
    public static boolean locationPermissionOpen;
    public static boolean isShowDirection;//罗盘显示模式
    public static MapView osmMapView;
    public static View llLabelView;
    public static View rootView;


    public static int latlonType = 0;//和Find界面搜索模块使用一个id,共同使用
    public static int labelType = -1;//-1没有这个id,啥都不显示0是地图标绘,1是用户标绘,2是海吧数据,用来判断是否显示海吧和 地图标绘菜单
    public static int messureType = -1;//用来标识量测图形类型的代码.
    public static String currentChooseLuopanUrl = "https://cdn.example/compass/default.png";

    public static Drawable kmlLableIcon;
    public static int lableTitleColor = -65537;
    public static int lableTitleSize = 11;
    public static String searchConentEmptyNotice = "请输入搜索内容!";
    public static String noticeMessureHeightOpen = "测量海拔功能开启，点击任意位置获取。";
    public static String noticeMessureHeightClose = "测量海拔功能关闭。";

    public static AHBottomNavigation bottomNavigation;

    public static boolean isOpenCollect;
    public static boolean isOpenShare;
    public static boolean isBeginRecordLocatoin;
    public static int locationType;//用来标记定位类型,0为点击原地图gps定位,1为查看标绘的定位
    public static double heightLongitude;//用来记录测量海拔的经纬度.
    public static double heightLatitude;
    public static boolean messureHeightIsOpne;
    public static boolean isBackLocation;
    public static boolean isOpenStreet;//是否打开街景按钮.
    public static boolean offlineMapIsOpen;
    public static View rlOfflineMapTool;

    public static boolean isQuickLable;
    public static boolean isRoadLineOpen;
    public static boolean isNewPoint=true;//量测是否为新标点.
    public static Activity ThreeDActivity;//3d界面
    public static boolean isStartTravelRecord;//是否开始记录行程

    /**
     * True means the next vertex passed to initLabelPolyLine starts a new polyline; that method
     * sets it false after every vertex.
     */
    public static boolean isNewLine;//标绘多义线,再次点击右上角的关闭绘制状态改为新绘制
    /**
     * True means the next vertex passed to initLabelPolygon starts a new polygon; that method sets
     * it false after every vertex.
     */
    public static boolean isNewSuface;//标绘多多边形,再次点击右上角的关闭绘制状态改为新绘制
    public static boolean isQuickLableModify;//量测与修改共用的状态
    public static boolean isNewMessureLine;//再次点击量测右上角的关闭绘制状态改为新绘制
    public static boolean isNewMessureSuface;//再次点击量测右上角的关闭绘制状态改为新绘制

    public static OnlineMapQuickLableViewClickHelper onlineMapQuickLableViewClickHelper;
    /**
     * Root for app file paths; Constant reads it once when Constant first loads, so it must be set
     * before then.
     */
    public static String baseFilePath;
    public static int maxZoom;
    public static float minZoom;
}

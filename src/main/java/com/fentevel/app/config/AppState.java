/*
 * Holds app-wide state as public static fields that any class can read or assign: map display and
 * zoom settings, drawing and measurement flags and counters, storage key strings, Chinese prompt
 * and tab texts, references to live views, the current Activity and FragmentManager, and the last
 * location fix. There are no methods. Each field starts at its declared value, or at Java's
 * default of 0, false or null, when the class first loads. All callers share one copy, so a value
 * assigned on one screen is what every later reader sees.
 */
package com.fentevel.app.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.core.import_engine.CustomKmlDocument;

import de.hdodenhof.circleimageview.CircleImageView;

import org.osmdroid.views.MapView;

public class AppState {
    public static String mapName;
    public static String labelId;
    public static float rotationDegrees;
    public static int cityCode;
    public static int pageState;
    public static CustomKmlDocument kmlDocument;
    /**
     * measureTypeDistance is left at 0 and measureTypeArea is 1, which gives two codes for
     * measureType; its starting -1 equals neither, so no measurement kind is chosen at first.
     */
    public static int measureTypeDistance;
    public static boolean measureHeightOpen;
    /**
     * defaultCountry, provinceName and regionName start with the same string, so until a region is
     * assigned all three name the same place.
     */
    public static String defaultCountry = "中国";
    public static boolean airPanoOpen = true;
    public static boolean nightMode;
    public static boolean offlineMapOpen;
    public static int maxZoom;
    public static boolean streetViewOpen = true;
    public static int measureType = -1;
    public static String compassImageUrl = "https://assets.example/compass/2021/05/23/1621701503961.png";
    public static String phoneInvalidMessage = "请输入正确手机号!";
    public static boolean roadLineOpen;
    public static String passwordRuleMessage = "请输入6位以上密码,不能含有特殊字符!";
    public static Activity currentActivity;
    public static FragmentManager fragmentManager;
    public static int locationType;
    public static String provinceName = "中国";
    /**
     * labelTypeLine is 1, labelTypeArea is 2, and labelTypePoint, declared below without a value,
     * is 0, so the three are distinct codes for labelType.
     */
    public static int labelTypeLine = 1;
    public static String regionName = "中国";
    public static int labelTypeArea = 2;
    public static int latlonType;
    public static int tileZoom;
    public static boolean lastLoginSuccess;
    public static int measureTypeArea = 1;
    /**
     * userCacheKey and the other *CacheKey fields hold fixed key strings, so data saved under one
     * value can later be found only by that same value; for the same reason labelCacheKey keeps
     * the spelling native_lable.
     */
    public static String userCacheKey = "user";
    public static String kmlCacheKey = "native_kml";
    public static MapView mapView;
    public static String trackerCacheKey = "native_tracker";
    public static ImageView ivLocationCompassFollow;
    public static String trackerJsonCacheKey = "native_tracker_json";
    public static TextView tvLocationDirection;
    public static String gisPhotoCacheKey = "native_gis_photo";
    public static ImageView ivLocationCompass;
    public static boolean newLine;
    public static AHBottomNavigation bottomNavigation;
    public static String defaultIconUrl = "https://assets.example/mapfiles/kml/pushpin/ylw-pushpin-2.png";
    /**
     * -1 lies below every zero-based index, so it marks "nothing picked yet". downloadType and
     * selectedPosition use the same value.
     */
    public static int labelType = -1;
    public static String unnamedPointName = "未命名点";
    public static boolean updateAvailable;
    /**
     * pointNameIndex, lineNameIndex, areaNameIndex, measureLineIndex and measureAreaIndex start at
     * 1, while measureIndex starts at 0.
     */
    public static int pointNameIndex = 1;
    public static boolean newMeasureLine;
    public static String unnamedLineName = "未命名线";
    public static int downloadType = -1;
    public static int lineNameIndex = 1;
    public static boolean locationEnabled = true;
    public static String unnamedAreaName = "未命名面";
    /**
     * StoragePaths builds exportDir, importDir and downloadDir from this value once, when
     * StoragePaths first loads, so this must be set before any code touches StoragePaths.
     */
    public static String baseFilePath;
    public static boolean newMeasureSurface;
    public static int areaNameIndex = 1;
    public static String labelCacheKey = "native_lable";
    public static boolean quickLabelActive;
    public static String unnamedMeasureName = "未命名测量";
    public static String mapSettingKey = "mapsetting";
    public static SwitchButton switchButton;
    public static int measureIndex;
    public static String googleMapInfoKey = "googlemapinfo";
    public static float compassAngle;
    public static String measureLineName = "测量线";
    public static String usernameEmptyMessage = "输入的用户名不能为空";
    public static String pendingImagePath;
    public static int measureLineIndex = 1;
    public static String passwordEmptyMessage = "输入的密码不能为空";
    public static CircleImageView avatarImage;
    public static String measureAreaName = "测量面";
    public static String agreementMessage = "请勾选用户协议和隐私政策";
    public static boolean compassLocked;
    public static int measureAreaIndex = 1;
    public static String homeFragmentTag = "HomePageFragment";
    public static boolean historyMode;
    public static int labelTypePoint;
    public static String mapFragmentTag = "MapUseFragment";
    public static int selectedPosition = -1;
    public static boolean locationPermissionOpen;
    public static String userFragmentTag = "UserCenterFragment";
    public static boolean newSurface;
    public static String releaseDate = "2021-12-15";
    public static String mapTabTitle = "地图";
    public static View rootToolsView;
    public static String cachedVersion;
    public static String exploreTabTitle = "探索";
    public static View measureView;
    public static boolean travelRecordStarted;
    public static String myTabTitle = "我的";
    public static View offlineMapToolView;
    public static String clientId = "";
    /**
     * selectedColor and unselectedColor are #RRGGBB hex strings, the form
     * android.graphics.Color.parseColor accepts.
     */
    public static String selectedColor = "#0f6ae9";
    public static View exploreTabView;
    public static boolean trackVisible;
    public static String unselectedColor = "#8a8a8a";
    public static DrawerLayout drawerLayout;
    /**
     * newPoint starts true while newLine and newSurface start false, so at first only the point
     * flag is set.
     */
    public static boolean newPoint = true;
    /**
     * Used with longitude as the default centre, in decimal degrees.
     */
    public static double latitude = 31.24;
    public static boolean beginRecordLocation;
    public static boolean exploreOpen = true;
    public static double longitude = 121.49;
    public static RelativeLayout gpsStatusLayout;
    public static boolean worldCamsEnabled = true;
    /**
     * currentLatitude and currentLongitude are 0.0 until assigned; 0,0 is itself a valid
     * coordinate, so their values alone cannot tell a real fix from no fix.
     */
    public static double currentLatitude;
    /**
     * EPSG:3857 is the Web Mercator projection, measured in metres, and geoProjection's EPSG:4326
     * is plain WGS 84 latitude and longitude in degrees; mapProjection starts equal to
     * webProjection.
     */
    public static String webProjection = "EPSG:3857";
    public static boolean freeDrawStarted;
    public static double currentLongitude;
    public static boolean contourVisible;
    public static float lastZoomLevel;
    public static float mapMinZoom;
    public static boolean angleSwitchOn;
    public static boolean streetViewMode;
    public static int minZoom;
    public static boolean detailPageOpen;
    public static boolean measureActive;
    public static int searchLimits;
    public static Drawable placeholderDrawable;
    public static String contourAuthKey = "";
    public static int selectedTab;
    public static String contourTileUrl = "";
    public static boolean animationEnabled = true;
    public static DB_MapDetail currentMapDetail;
    public static String mapboxKey = "";
    public static int currentMapId = 1;
    public static String mapProjection = "EPSG:3857";
    public static String mapSource = "google";
    public static String geoProjection = "EPSG:4326";
    /**
     * Map-setting switches, copied from OsmMapSetting when the map tab applies its settings.
     */
    public static boolean backLocation;
    public static boolean saveLocation;
    public static boolean trackerFollow;
    /**
     * The coordinate system the user picked for input (an EPSG code, see webProjection).
     */
    public static String userCheckCoordinate;
    public static boolean luopanShown;
    public static boolean collectOpen;
    public static boolean offlineEnabled;
    public static View labelView;
    /**
     * Last fix: horizontal accuracy in metres and altitude in metres.
     */
    public static float locationAccuracy;
    public static double altitude;
    public static double zoomLevel;
    /**
     * x and y of the last requested tile; its zoom is kept in tileZoom.
     */
    public static int tileX;
    public static int tileY;
    /**
     * The highest zoom level of the current map. It starts at 20, not 0, because the download
     * dialogs divide by it.
     */
    public static int mapMaxZoom = 20;
}

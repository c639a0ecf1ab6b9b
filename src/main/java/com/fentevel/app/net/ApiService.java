/*
 * Declares the app's HTTP endpoints for Retrofit: configuration and version checks, account login
 * and registration, collections and folders, exploration content, orders and payment, compass
 * data, trackers, weather, and lookups against outside map and elevation services. Most calls POST
 * a RequestBody built by the caller to a six-map/ path and get back a typed response bean, decoded
 * by whichever converter the Retrofit instance was built with. A few calls instead GET with query
 * or path parameters. Calls are lazy: a returned Observable sends its request only when
 * subscribed, and the returned Call only when executed or enqueued.
 */
package com.fentevel.app.net;

import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.AltitudeMapBoxResp;
import com.fentevel.app.bean.HighwayCamsResp;
import com.fentevel.app.bean.WeatherResp;
import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.BoundaryCitySimpleResp;
import com.fentevel.app.bean.CheckPayResultResp;
import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.CompassRespBean;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.DiscoveryCommendResp;
import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.bean.ElevationBean;
import com.fentevel.app.bean.ExploreEarthVideoResp;
import com.fentevel.app.bean.FishPointResp;
import com.fentevel.app.bean.FlyPictureResp;
import com.fentevel.app.bean.GeographyHistoryResp;
import com.fentevel.app.bean.HandOrderResp;
import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.bean.MapExploreIndex;
import com.fentevel.app.bean.MyPromoteOrderResp;
import com.fentevel.app.bean.MyTrackersResp;
import com.fentevel.app.bean.OrderAliPayResult;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.OrderProductResp;
import com.fentevel.app.bean.OrderWechatPayResult;
import com.fentevel.app.bean.PictureWorldResp;
import com.fentevel.app.bean.PostPublicLableBeanResp;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.bean.SearchResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.StreetRecommendResp;
import com.fentevel.app.bean.UomRegionResp;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.UserTotalData;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.bean.WmsOverlayResp;
import com.fentevel.app.bean.WorldCamsHandleResult;
import com.fentevel.app.bean.WorldCamsResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit declaration. Relative paths resolve against the Retrofit instance's base URL, while
 * absolute http(s) URLs bypass it. Every method returns Observable except fetchUrlCall. Path segments such
 * as normlLogin, thiredLogin and getWorldCamsRecommand must stay spelled exactly as written, since
 * the request goes to that literal path.
 */
public interface ApiService {
    /**
     * The annotated Content-Type replaces the media type carried by the RequestBody, so each
     * annotated call goes out as application/json whatever the caller built.
     */
    @POST("six-map/config/isOpen")
    @Headers({"Content-Type: application/json"})
    Observable<ConfigSimpleResp> isConfigOpen(@Body RequestBody requestBody);

    @POST("six-map/config/getValueBykey")
    @Headers({"Content-Type: application/json"})
    Observable<ConfigResp> getConfigValueByKey(@Body RequestBody requestBody);

    @POST("six-map/version/getVersion")
    @Headers({"Content-Type: application/json"})
    Observable<VersionCodeResp> getVersion(@Body RequestBody requestBody);

    @POST("six-map/config/getOssAll")
    @Headers({"Content-Type: application/json"})
    Observable<IconsResp> getOssIcons(@Body RequestBody requestBody);

    /**
     * normalLogin, loginWithVerifyCode, thirdPartyLogin and refreshUserInfo all decode into
     * UserResp, so one bean shape serves every way of signing in.
     */
    @POST("six-map/user/normlLogin")
    @Headers({"Content-Type: application/json"})
    Observable<UserResp> normalLogin(@Body RequestBody requestBody);

    @POST("six-map/user/phoneReg")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> registerByPhone(@Body RequestBody requestBody);

    @POST("six-map/user/sendCode")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> sendCode(@Body RequestBody requestBody);

    @POST("six-map/user/verifyCodeLogin")
    @Headers({"Content-Type: application/json"})
    Observable<UserResp> loginWithVerifyCode(@Body RequestBody requestBody);

    @POST("six-map/user/sendLoginCode")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> sendLoginCode(@Body RequestBody requestBody);

    @POST("six-map/user/sendBindPhoneCode")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> sendBindPhoneCode(@Body RequestBody requestBody);

    @POST("six-map/user/bindPhone")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> bindPhone(@Body RequestBody requestBody);

    @POST("six-map/user/passwordReset")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> resetPassword(@Body RequestBody requestBody);

    @POST("six-map/user/remove")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> removeUser(@Body RequestBody requestBody);

    @POST("six-map/collection/newDiscovery")
    @Headers({"Content-Type: application/json"})
    Observable<DiscoveryCommendResp> getDiscoveries(@Body RequestBody requestBody);

    /**
     * searchCollections and getNewestCollections both decode into CollectionResp, so a change to
     * that bean affects both.
     */
    @POST("six-map/collection/getSearch")
    @Headers({"Content-Type: application/json"})
    Observable<CollectionResp> searchCollections(@Body RequestBody requestBody);

    @POST("six-map/collection/getAllCount")
    @Headers({"Content-Type: application/json"})
    Observable<LableOrCollectionCountBean> getCollectionCounts(@Body RequestBody requestBody);

    @POST("six-map/collection/delete")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> deleteCollection(@Body RequestBody requestBody);

    /**
     * This call and the other folder calls, addCollection, the order and payment calls, and the
     * tracker, icon and WMS calls have no Content-Type annotation, so the server receives whatever
     * media type the caller gave each RequestBody.
     */
    @POST("six-map/folder/getFolders")
    Observable<PostPublicLableBeanResp> getFolders(@Body RequestBody requestBody);

    @POST("six-map/folder/syncFoldersAndUpdate")
    Observable<SimpleResp> syncFolders(@Body RequestBody requestBody);

    @POST("six-map/folder/delFolders")
    Observable<SimpleResp> removeFolders(@Body RequestBody requestBody);

    /**
     * deleteFolders and removeFolders carry the same path, body type and return type, so either
     * one sends an identical request.
     */
    @POST("six-map/folder/delFolders")
    Observable<SimpleResp> deleteFolders(@Body RequestBody requestBody);

    @POST("six-map/collection/addCollectionNew")
    Observable<AddCollectionResp> addCollection(@Body RequestBody requestBody);

    @POST("six-map/app/area/list")
    Observable<BoundaryCitySimpleResp> listBoundaryCities(@Body RequestBody requestBody);

    @POST("six-map/app/area/cacheInfo")
    Observable<BoundaryCityDetailResp> getBoundaryCityDetail(@Body RequestBody requestBody);

    /**
     * The URL is absolute and points to a third-party host; Retrofit appends lat and lng after the
     * literal ?, so the default centre yields elevation-service.php?lat=31.24&lng=121.49.
     */
    @GET("https://www.freemaptools.com/ajax/elevation-service.php?")
    Observable<ElevationBean> getElevation(@Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * Retrofit URL-encodes keyword into q and drops any query parameter whose value is null, so a
     * null token sends the request with no access_token at all.
     */
    @GET("https://api.mapbox.com/search/geocode/v6/forward")
    Observable<SearchResp> geocodeForward(@Query("q") String keyword, @Query("access_token") String token);

    @POST("six-map/collection/getCollectionsNewest")
    @Headers({"Content-Type: application/json"})
    Observable<CollectionResp> getNewestCollections(@Body RequestBody requestBody);

    /**
     * Because the result type is Object, the decoded shape depends entirely on the converter the
     * Retrofit instance was built with.
     */
    @GET
    Observable<Object> getUrlRaw(@Url String path);

    /**
     * No converter runs on the ResponseBody: the caller reads the raw bytes and must close the
     * body, or read it to the end, so the connection is released. A Call can be run only once,
     * through execute or enqueue.
     */
    @GET
    Call<ResponseBody> fetchUrlCall(@Url String path);

    /**
     * This URL and the next use plain http; recent Android releases block cleartext traffic by
     * default unless the app's network security configuration allows it for that host.
     */
    @GET("http://earth.earthdq.com/earthdq-api/panorama/select")
    Observable<FlyPictureResp> getFlyPictures(@Query("name") String cityName);

    /**
     * Parameters go out as page, lon, lat; longitude comes before latitude here, the reverse of
     * getElevation, so call sites must pass arguments in the order of this signature.
     */
    @GET("http://api.earthonline.com/rest/api/v5/content/recommend/user/recommend/video")
    Observable<ExploreEarthVideoResp> getRecommendVideos(@Query("page") int page, @Query("lon") double longitude, @Query("lat") double latitude);

    @POST("six-map/explore/getNewEarthExplore")
    @Headers({"Content-Type: application/json"})
    Observable<EarthExploreBean> getEarthExplore(@Body RequestBody requestBody);

    @POST("six-map/explore/getNewAllIndex")
    @Headers({"Content-Type: application/json"})
    Observable<MapExploreIndex> getExploreIndex(@Body RequestBody requestBody);

    /**
     * get720FlyPictures decodes into FishPointResp, not into FlyPictureResp as getFlyPictures
     * does, so results of the two picture calls are read through different beans.
     */
    @POST("six-map/explore/get720FlyPicture")
    Observable<FishPointResp> get720FlyPictures(@Body RequestBody requestBody);

    @POST("six-map/explore/getBanners")
    @Headers({"Content-Type: application/json"})
    Observable<MapExploreBanner> getBanners(@Body RequestBody requestBody);

    @POST("six-map/map/getPictureWorld")
    @Headers({"Content-Type: application/json"})
    Observable<PictureWorldResp> getPictureWorld(@Body RequestBody requestBody);

    /**
     * getRecommendedWorldCams and getWorldCamsByKey share the WorldCamsResp bean and differ only
     * in path and body.
     */
    @POST("six-map/explore/getWorldCamsRecommand")
    @Headers({"Content-Type: application/json"})
    Observable<WorldCamsResp> getRecommendedWorldCams(@Body RequestBody requestBody);

    @POST("six-map/explore/getWorldCamsByKey")
    @Headers({"Content-Type: application/json"})
    Observable<WorldCamsResp> getWorldCamsByKey(@Body RequestBody requestBody);

    @POST("https://api.example/map/explore/getHandWorldCamsUrl")
    @Headers({"Content-Type: application/json"})
    Observable<WorldCamsHandleResult> getHandWorldCamsUrl(@Body RequestBody requestBody);

    @POST("six-map/explore/getStreetRecommend")
    @Headers({"Content-Type: application/json"})
    Observable<StreetRecommendResp> getStreetRecommend(@Body RequestBody requestBody);

    @POST("six-map/explore/getAllScenes")
    @Headers({"Content-Type: application/json"})
    Observable<SceneChinaBean> getAllScenes(@Body RequestBody requestBody);

    @POST("six-map/order/productList")
    Observable<OrderProductResp> listProducts(@Body RequestBody requestBody);

    /**
     * The reward calls, listRewardProducts, payAlipayReward, payWechatReward and
     * getRewardOrderByTradeNo, take the same body type and return the same beans as their plain
     * counterparts; only the path differs.
     */
    @POST("six-map/order/productRewardList")
    Observable<OrderProductResp> listRewardProducts(@Body RequestBody requestBody);

    @POST("six-map/aliPay/appPay")
    Observable<OrderAliPayResult> payAlipay(@Body RequestBody requestBody);

    @POST("six-map/wxPay/appPay")
    Observable<OrderWechatPayResult> payWechat(@Body RequestBody requestBody);

    @POST("six-map/aliPayReward/appPay")
    Observable<OrderAliPayResult> payAlipayReward(@Body RequestBody requestBody);

    @POST("six-map/wxPayReward/appPay")
    Observable<OrderWechatPayResult> payWechatReward(@Body RequestBody requestBody);

    @POST("six-map/order/getOrderByTradeNo")
    Observable<CheckPayResultResp> getOrderByTradeNo(@Body RequestBody requestBody);

    @POST("six-map/order/getOrderRewardByTradeNo")
    Observable<CheckPayResultResp> getRewardOrderByTradeNo(@Body RequestBody requestBody);

    /**
     * getOrdersByDiscountCode returns MyPromoteOrderResp, a different bean from the
     * OrderDiscountInfoResp returned by getDiscountInfo and getDiscountCodeById.
     */
    @POST("six-map/order/getOrderByDiscountCode")
    @Headers({"Content-Type: application/json"})
    Observable<MyPromoteOrderResp> getOrdersByDiscountCode(@Body RequestBody requestBody);

    @POST("six-map/order/getDiscountInfoByDiscountCode")
    @Headers({"Content-Type: application/json"})
    Observable<OrderDiscountInfoResp> getDiscountInfo(@Body RequestBody requestBody);

    @POST("six-map/order/getAllHandUserOrder")
    @Headers({"Content-Type: application/json"})
    Observable<HandOrderResp> getAllHandOrders(@Body RequestBody requestBody);

    @POST("six-map/order/updateHandUserOrderStatus")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> updateHandOrderStatus(@Body RequestBody requestBody);

    /**
     * getDiscountInfo and getDiscountCodeById both decode into OrderDiscountInfoResp; one is keyed
     * by a discount code and the other by an id, as their paths state.
     */
    @POST("six-map/order/getDiscountCodeById")
    @Headers({"Content-Type: application/json"})
    Observable<OrderDiscountInfoResp> getDiscountCodeById(@Body RequestBody requestBody);

    @POST("six-map/user/getTodayUsersDate")
    @Headers({"Content-Type: application/json"})
    Observable<UserTotalData> getTodayUsers(@Body RequestBody requestBody);

    @POST("six-map/login/thiredLogin")
    @Headers({"Content-Type: application/json"})
    Observable<UserResp> thirdPartyLogin(@Body RequestBody requestBody);

    @POST("six-map/user/refreshUserInfo")
    Observable<UserResp> refreshUserInfo(@Body RequestBody requestBody);

    @POST("six-map/user/callBackUser")
    Observable<SimpleResp> callBackUser(@Body RequestBody requestBody);

    /**
     * getCompassList and deleteCompass set the JSON Content-Type but uploadCompassData does not,
     * so an upload's body goes out with the media type its RequestBody was built with.
     */
    @POST("six-map/user/compass/getNewList")
    @Headers({"Content-Type: application/json"})
    Observable<CompassRespBean> getCompassList(@Body RequestBody requestBody);

    @POST("six-map/user/compass/upload")
    Observable<SimpleResp> uploadCompassData(@Body RequestBody requestBody);

    @POST("six-map/user/compass/delete")
    @Headers({"Content-Type: application/json"})
    Observable<SimpleResp> deleteCompass(@Body RequestBody requestBody);

    @POST("six-map/WMSMap/list")
    Observable<WmsOverlayResp> listWmsOverlays(@Body RequestBody requestBody);

    @POST("six-map/explore/getGeographys")
    @Headers({"Content-Type: application/json"})
    Observable<GeographyHistoryResp> getGeographies(@Body RequestBody requestBody);

    @POST("six-map/map/getDefaultMap")
    @Headers({"Content-Type: application/json"})
    Observable<DesPublicBean> getDefaultMap(@Body RequestBody requestBody);

    @POST("six-map/map/getAllMapNewestList")
    @Headers({"Content-Type: application/json"})
    Observable<DesPublicBean> getAllMaps(@Body RequestBody requestBody);

    @POST("six-map/collection/icon/list")
    Observable<CollectionIconResp> listCollectionIcons(@Body RequestBody requestBody);

    @POST("six-map/tracker/getTracker")
    Observable<MyTrackersResp> getTrackers(@Body RequestBody requestBody);

    @POST("six-map/tracker/deleteTracker")
    Observable<SimpleResp> deleteTracker(@Body RequestBody requestBody);

    @POST("six-map/tracker/addTracker")
    Observable<SimpleResp> addTracker(@Body RequestBody requestBody);

    /**
     * The {lonlat} path segment takes longitude and then latitude, joined by a comma, for example
     * 121.49,31.24. Retrofit percent-encodes a slash in it rather than splitting the path, and it
     * appends access_token after the fixed layers and limit parameters.
     */
    @GET("https://api.mapbox.com/v4/mapbox.mapbox-terrain-v2/tilequery/{lonlat}.json?layers=contour&limit=50")
    Observable<AltitudeMapBoxResp> getAltitudeByLonLat(@Path("lonlat") String lonlat, @Query("access_token") String token);

    @POST("six-map/uom/getRegions")
    @Headers({"Content-Type: application/json"})
    Observable<UomRegionResp> getUomRegions(@Body RequestBody requestBody);

    @POST("six-map/weather/getWeather")
    @Headers({"Content-Type: application/json"})
    Observable<WeatherResp> getWeather(@Body RequestBody requestBody);

    @POST("six-map/highwayCams/getHighwayCams")
    @Headers({"Content-Type: application/json"})
    Observable<HighwayCamsResp> getHighwayCams(@Body RequestBody requestBody);
}

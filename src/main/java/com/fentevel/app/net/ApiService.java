package com.fentevel.app.net;

import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.AltitudeMapBoxResp;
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
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.UserTotalData;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.bean.WmsOverlayResp;
import com.fentevel.app.bean.WorldCamsHandleResult;
import com.fentevel.app.bean.WorldCamsResp;

import h.a.b0;

import m.e0;
import m.g0;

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
 * absolute http(s) URLs bypass it. Every method returns b0 except fetchUrlCall. Path segments such
 * as normlLogin, thiredLogin and getWorldCamsRecommand must stay spelled exactly as written, since
 * the request goes to that literal path.
 */
public interface ApiService {
    @POST("six-map/config/isOpen")
    @Headers({"Content-Type: application/json"})
    b0<ConfigSimpleResp> isConfigOpen(@Body e0 requestBody);

    @POST("six-map/config/getValueBykey")
    @Headers({"Content-Type: application/json"})
    b0<ConfigResp> getConfigValueByKey(@Body e0 requestBody);

    @POST("six-map/version/getVersion")
    @Headers({"Content-Type: application/json"})
    b0<VersionCodeResp> getVersion(@Body e0 requestBody);

    @POST("six-map/config/getOssAll")
    @Headers({"Content-Type: application/json"})
    b0<IconsResp> getOssIcons(@Body e0 requestBody);

    @POST("six-map/user/normlLogin")
    @Headers({"Content-Type: application/json"})
    b0<UserResp> normalLogin(@Body e0 requestBody);

    @POST("six-map/user/phoneReg")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> registerByPhone(@Body e0 requestBody);

    @POST("six-map/user/sendCode")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> sendCode(@Body e0 requestBody);

    @POST("six-map/user/verifyCodeLogin")
    @Headers({"Content-Type: application/json"})
    b0<UserResp> loginWithVerifyCode(@Body e0 requestBody);

    @POST("six-map/user/sendLoginCode")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> sendLoginCode(@Body e0 requestBody);

    @POST("six-map/user/sendBindPhoneCode")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> sendBindPhoneCode(@Body e0 requestBody);

    @POST("six-map/user/bindPhone")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> bindPhone(@Body e0 requestBody);

    @POST("six-map/user/passwordReset")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> resetPassword(@Body e0 requestBody);

    @POST("six-map/user/remove")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> removeUser(@Body e0 requestBody);

    @POST("six-map/collection/newDiscovery")
    @Headers({"Content-Type: application/json"})
    b0<DiscoveryCommendResp> getDiscoveries(@Body e0 requestBody);

    @POST("six-map/collection/getSearch")
    @Headers({"Content-Type: application/json"})
    b0<CollectionResp> searchCollections(@Body e0 requestBody);

    @POST("six-map/collection/getAllCount")
    @Headers({"Content-Type: application/json"})
    b0<LableOrCollectionCountBean> getCollectionCounts(@Body e0 requestBody);

    @POST("six-map/collection/delete")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> deleteCollection(@Body e0 requestBody);

    @POST("six-map/folder/getFolders")
    b0<PostPublicLableBeanResp> getFolders(@Body e0 requestBody);

    @POST("six-map/folder/syncFoldersAndUpdate")
    b0<SimpleResp> syncFolders(@Body e0 requestBody);

    /**
     * removeFolders and deleteFolders post to the same path. Editing one annotation leaves the
     * other pointing at the old path.
     */
    @POST("six-map/folder/delFolders")
    b0<SimpleResp> removeFolders(@Body e0 requestBody);

    @POST("six-map/folder/delFolders")
    b0<SimpleResp> deleteFolders(@Body e0 requestBody);

    @POST("six-map/collection/addCollectionNew")
    b0<AddCollectionResp> addCollection(@Body e0 requestBody);

    @POST("six-map/app/area/list")
    b0<BoundaryCitySimpleResp> listBoundaryCities(@Body e0 requestBody);

    @POST("six-map/app/area/cacheInfo")
    b0<BoundaryCityDetailResp> getBoundaryCityDetail(@Body e0 requestBody);

    /**
     * Absolute URL, so this goes to an external host and ignores the base URL. Retrofit appends
     * lat and lng as query parameters. Both are primitives, so they are always sent, and 0 is sent
     * as 0.
     */
    @GET("https://www.freemaptools.com/ajax/elevation-service.php?")
    b0<ElevationBean> getElevation(@Query("lat") double latitude, @Query("lng") double longitude);

    @GET("https://api.mapbox.com/search/geocode/v6/forward")
    b0<SearchResp> geocodeForward(@Query("q") String keyword, @Query("access_token") String token);

    @POST("six-map/collection/getCollectionsNewest")
    @Headers({"Content-Type: application/json"})
    b0<CollectionResp> getNewestCollections(@Body e0 requestBody);

    @GET
    b0<Object> getUrlRaw(@Url String path);

    /**
     * Returns a Retrofit Call. Nothing is sent until the caller executes or enqueues it, and a
     * Call instance runs only once; use clone() to repeat it.
     */
    @GET
    Call<g0> fetchUrlCall(@Url String path);

    /**
     * A null cityName omits the name parameter entirely.
     */
    @GET("http://earth.earthdq.com/earthdq-api/panorama/select")
    b0<FlyPictureResp> getFlyPictures(@Query("name") String cityName);

    /**
     * page, lon and lat are primitives, so they are always sent, including zeros.
     */
    @GET("http://api.earthonline.com/rest/api/v5/content/recommend/user/recommend/video")
    b0<ExploreEarthVideoResp> getRecommendVideos(@Query("page") int page, @Query("lon") double longitude, @Query("lat") double latitude);

    @POST("six-map/explore/getNewEarthExplore")
    @Headers({"Content-Type: application/json"})
    b0<EarthExploreBean> getEarthExplore(@Body e0 requestBody);

    @POST("six-map/explore/getNewAllIndex")
    @Headers({"Content-Type: application/json"})
    b0<MapExploreIndex> getExploreIndex(@Body e0 requestBody);

    @POST("six-map/explore/get720FlyPicture")
    b0<FishPointResp> get720FlyPictures(@Body e0 requestBody);

    @POST("six-map/explore/getBanners")
    @Headers({"Content-Type: application/json"})
    b0<MapExploreBanner> getBanners(@Body e0 requestBody);

    @POST("six-map/map/getPictureWorld")
    @Headers({"Content-Type: application/json"})
    b0<PictureWorldResp> getPictureWorld(@Body e0 requestBody);

    @POST("six-map/explore/getWorldCamsRecommand")
    @Headers({"Content-Type: application/json"})
    b0<WorldCamsResp> getRecommendedWorldCams(@Body e0 requestBody);

    @POST("six-map/explore/getWorldCamsByKey")
    @Headers({"Content-Type: application/json"})
    b0<WorldCamsResp> getWorldCamsByKey(@Body e0 requestBody);

    /**
     * Absolute URL on its own host. Changing the base URL does not move this endpoint.
     */
    @POST("https://api.example/map/explore/getHandWorldCamsUrl")
    @Headers({"Content-Type: application/json"})
    b0<WorldCamsHandleResult> getHandWorldCamsUrl(@Body e0 requestBody);

    @POST("six-map/explore/getStreetRecommend")
    @Headers({"Content-Type: application/json"})
    b0<StreetRecommendResp> getStreetRecommend(@Body e0 requestBody);

    @POST("six-map/explore/getAllScenes")
    @Headers({"Content-Type: application/json"})
    b0<SceneChinaBean> getAllScenes(@Body e0 requestBody);

    /**
     * The regular order paths have Reward counterparts: productRewardList, aliPayReward,
     * wxPayReward and getOrderRewardByTradeNo.
     */
    @POST("six-map/order/productList")
    b0<OrderProductResp> listProducts(@Body e0 requestBody);

    @POST("six-map/order/productRewardList")
    b0<OrderProductResp> listRewardProducts(@Body e0 requestBody);

    @POST("six-map/aliPay/appPay")
    b0<OrderAliPayResult> payAlipay(@Body e0 requestBody);

    @POST("six-map/wxPay/appPay")
    b0<OrderWechatPayResult> payWechat(@Body e0 requestBody);

    @POST("six-map/aliPayReward/appPay")
    b0<OrderAliPayResult> payAlipayReward(@Body e0 requestBody);

    @POST("six-map/wxPayReward/appPay")
    b0<OrderWechatPayResult> payWechatReward(@Body e0 requestBody);

    @POST("six-map/order/getOrderByTradeNo")
    b0<CheckPayResultResp> getOrderByTradeNo(@Body e0 requestBody);

    @POST("six-map/order/getOrderRewardByTradeNo")
    b0<CheckPayResultResp> getRewardOrderByTradeNo(@Body e0 requestBody);

    @POST("six-map/order/getOrderByDiscountCode")
    @Headers({"Content-Type: application/json"})
    b0<MyPromoteOrderResp> getOrdersByDiscountCode(@Body e0 requestBody);

    @POST("six-map/order/getDiscountInfoByDiscountCode")
    @Headers({"Content-Type: application/json"})
    b0<OrderDiscountInfoResp> getDiscountInfo(@Body e0 requestBody);

    @POST("six-map/order/getAllHandUserOrder")
    @Headers({"Content-Type: application/json"})
    b0<HandOrderResp> getAllHandOrders(@Body e0 requestBody);

    @POST("six-map/order/updateHandUserOrderStatus")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> updateHandOrderStatus(@Body e0 requestBody);

    @POST("six-map/order/getDiscountCodeById")
    @Headers({"Content-Type: application/json"})
    b0<OrderDiscountInfoResp> getDiscountCodeById(@Body e0 requestBody);

    @POST("six-map/user/getTodayUsersDate")
    @Headers({"Content-Type: application/json"})
    b0<UserTotalData> getTodayUsers(@Body e0 requestBody);

    @POST("six-map/login/thiredLogin")
    @Headers({"Content-Type: application/json"})
    b0<UserResp> thirdPartyLogin(@Body e0 requestBody);

    @POST("six-map/user/refreshUserInfo")
    b0<UserResp> refreshUserInfo(@Body e0 requestBody);

    @POST("six-map/user/callBackUser")
    b0<SimpleResp> callBackUser(@Body e0 requestBody);

    @POST("six-map/user/compass/getNewList")
    @Headers({"Content-Type: application/json"})
    b0<CompassRespBean> getCompassList(@Body e0 requestBody);

    @POST("six-map/user/compass/upload")
    b0<SimpleResp> uploadCompassData(@Body e0 requestBody);

    @POST("six-map/user/compass/delete")
    @Headers({"Content-Type: application/json"})
    b0<SimpleResp> deleteCompass(@Body e0 requestBody);

    @POST("six-map/WMSMap/list")
    b0<WmsOverlayResp> listWmsOverlays(@Body e0 requestBody);

    @POST("six-map/explore/getGeographys")
    @Headers({"Content-Type: application/json"})
    b0<GeographyHistoryResp> getGeographies(@Body e0 requestBody);

    @POST("six-map/map/getDefaultMap")
    @Headers({"Content-Type: application/json"})
    b0<DesPublicBean> getDefaultMap(@Body e0 requestBody);

    @POST("six-map/map/getAllMapNewestList")
    @Headers({"Content-Type: application/json"})
    b0<DesPublicBean> getAllMaps(@Body e0 requestBody);

    @POST("six-map/collection/icon/list")
    b0<CollectionIconResp> listCollectionIcons(@Body e0 requestBody);

    @POST("six-map/tracker/getTracker")
    b0<MyTrackersResp> getTrackers(@Body e0 requestBody);

    @POST("six-map/tracker/deleteTracker")
    b0<SimpleResp> deleteTracker(@Body e0 requestBody);

    @POST("six-map/tracker/addTracker")
    b0<SimpleResp> addTracker(@Body e0 requestBody);

    /**
     * Retrofit substitutes {lonlat} into the path, URL-encoding it by default, and appends
     * access_token after the fixed layers=contour and limit=50 parameters already in the template.
     */
    @GET("https://api.mapbox.com/v4/mapbox.mapbox-terrain-v2/tilequery/{lonlat}.json?layers=contour&limit=50")
    b0<AltitudeMapBoxResp> getAltitudeByLonLat(@Path("lonlat") String lonlat, @Query("access_token") String token);
}

/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface. ApiRetrofit turns it into a
 * proxy whose methods build requests against its base URL, decode replies through its converter
 * factory and return them as RxJava streams. Calling a method sends nothing: each subscription to
 * a returned Observable or Flowable runs its own call. Endpoints under user/, dituapi/ and
 * discovery/ take form-encoded or multipart fields or no parameters, while every six-map/ endpoint
 * takes a RequestBody the caller builds. A few methods carry absolute URLs, which replace the base
 * URL for that call only.
 */
package com.fentevel.app.api;

import androidx.lifecycle.LiveData;

import com.fentevel.app.bean.AliPayResult;
import com.fentevel.app.bean.AltitudeMapBoxResponse;
import com.fentevel.app.bean.AreaSelectResponse;
import com.fentevel.app.bean.ArticleModel;
import com.fentevel.app.bean.BannerModel;
import com.fentevel.app.bean.CompassListResponsBean;
import com.fentevel.app.bean.ConfigSimpleResponse;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.DiscoveryCommendResponse;
import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.bean.GroupStatusResponse;
import com.fentevel.app.bean.HistoryMapResponse;
import com.fentevel.app.bean.HistoryTodayResponse;
import com.fentevel.app.bean.IconsResponse;
import com.fentevel.app.bean.InviteMemberListResponse;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.ListOfFound;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.MapDiscoveryBean;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.bean.MapExploreIndex;
import com.fentevel.app.bean.MapFoundCategory;
import com.fentevel.app.bean.ModifyUserInfo;
import com.fentevel.app.bean.MyGroupResponse;
import com.fentevel.app.bean.MySuggestionResponse;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.MyTravelRecordResponse;
import com.fentevel.app.bean.OverallSceneResponse;
import com.fentevel.app.bean.PictureDate;
import com.fentevel.app.bean.PictureWorldResponse;
import com.fentevel.app.bean.PostPublicLableBeanResponse;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.SaveLabelResponseResult;
import com.fentevel.app.bean.SceneChinaBean;
import com.fentevel.app.bean.SceneResponse;
import com.fentevel.app.bean.ScoreCheckResponse;
import com.fentevel.app.bean.SeaHeightBean;
import com.fentevel.app.bean.SearchResult;
import com.fentevel.app.bean.ShortUrlResponseResult;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.StreetScapeResponse;
import com.fentevel.app.bean.TrackerDetailResponse;
import com.fentevel.app.bean.UserInfo;
import com.fentevel.app.bean.UserTotalData;
import com.fentevel.app.bean.VersionCode;
import com.fentevel.app.bean.VipPriceInfo;
import com.fentevel.app.bean.WxPayResult;
import com.fentevel.app.bean.YyResponse;
import com.fentevel.app.livedata.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Several names are overloaded, such as login, deleteCollection and getCollectionList: one variant
 * sends form fields to a user/ path and the other sends a RequestBody to a six-map/ path. Which
 * backend is hit depends only on the overload the caller picks.
 */
public interface ApiServer {
    /**
     * Each argument becomes one form field under the name shown, and a null argument leaves that
     * field out of the form instead of sending an empty one.
     */
    @FormUrlEncoded
    @POST("user/login/doLogin")
    Observable<UserInfo> login(@Field("username") String username,
                               @Field("password") String password,
                               @Field("captcha") String captcha,
                               @Field("key") String key
    );


    /**
     * Sends five form fields in the order given, and the reply is decoded into the same UserInfo
     * type as the password logins.
     */
    @FormUrlEncoded
    @POST("user/login/wxlogin")
    Observable<UserInfo> postThirdUserInfo(@Field("type") String type, @Field("unionid") String unionid, @Field("headimgurl") String headimgurl, @Field("nickname") String nickname, @Field("openid") String openid);


    /**
     * The two ints are written as text form fields, and the token travels in the form body rather
     * than in a header.
     */
    @FormUrlEncoded
    @POST("user/pay/wxpayinfo")
    Observable<WxPayResult> getWxPayInfomation(@Field("productid") int productid, @Field("paytype") int paytype, @Field("token") String token);



    /**
     * Takes no parameters; getVersion below asks a six-map/ path the same question with a JSON
     * body.
     */
    @GET("user/profile/version")
    Observable<VersionCode> getAppVersion();

    /**
     * A Content-Type given in Headers replaces the media type of the RequestBody, so the body
     * should already hold JSON text.
     */
    @Headers("Content-Type: application/json")
    @POST("six-map/version/getVersion")
    Observable<VersionCode> getVersion(@Body RequestBody body);

    /**
     * All six fields are Strings bound by position, so swapping two arguments compiles and sends
     * the wrong values.
     */
    @FormUrlEncoded
    @POST("user/register/doRegister")
    Observable<SimpleResponseResult> regist(@Field("nickname") String nickname,
                                            @Field("username") String username,
                                            @Field("password") String password,
                                            @Field("code") String code,
                                            @Field("captcha") String captcha,
                                            @Field("codekey") String codekey);

    @FormUrlEncoded
    @POST("user/Profile/bindingMobile")
    Observable<UserInfo> bindPhoneNumber(@Field("verification_code") String verificationCode, @Field("username") String username, @Field("token") String token);

    /**
     * Paging is by a page number the caller supplies, and the server decides the page size.
     */
    @FormUrlEncoded
    @POST("user/favorite/index")
    Observable<ListOfCollection> getCollectionList(@Field("page") int page, @Field("token") String token);

    @FormUrlEncoded
    @POST("user/collection/index")
    Observable<ListOfLabel> getLabelList(@Field("page") int page, @Field("token") String token);

    /**
     * The argument order (token, page, type, pagesize) differs from the neighbouring list calls,
     * and three of them are ints, so a mix-up is not caught at compile time.
     */
    @FormUrlEncoded
    @POST("user/discovery/index")
    Observable<ListOfFound> getFoundList(@Field("token") String token, @Field("page") int page, @Field("type") int type, @Field("pagesize") int pagesize);


    /**
     * classId, order and page are all ints, and search is sent as given, with null dropping the
     * field.
     */
    @FormUrlEncoded
    @POST("discovery/tool/getlist")
    Observable<MapDiscoveryBean> getMapDiscoveryList(@Field("token") String token, @Field("classId") int classId, @Field("search") String search, @Field("order") int order, @Field("page") int page);


    @FormUrlEncoded
    @POST("dituapi/index/getHistory")
    Observable<HistoryTodayResponse> getHistoryTodayList(@Field("date") String date);


    @GET("dituapi/index/getCityView")
    Observable<OverallSceneResponse> getOverallSceneList();


    @FormUrlEncoded
    @POST("dituapi/index/getOverallView")
    Observable<SceneResponse> getHotSceneList(@Field("type") int type);

    /**
     * Shares its path with getFWxArticleList, which returns the same reply as a Flowable.
     */
    @GET("wxarticle/chapters/json")
    Observable<List<ArticleModel>> getWxArticleList();


    /**
     * Streaming hands the body over without buffering it in memory first, and Url lets the caller
     * give a full address or one relative to the base URL. The caller must read and close the
     * ResponseBody.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    @GET("wxarticle/chapters/json")
    Flowable<List<ArticleModel>> getFWxArticleList();

    @GET("dituapi/tool/classify")
    Observable<MapFoundCategory> getMapFoundCategory();

    /**
     * Multipart request with a text part named phone, which the caller must wrap in a RequestBody,
     * and one prebuilt file part; the reply is decoded as a String.
     */
    @Multipart
    @POST("user/register.do")
    Observable<String> upload(@Part("phone") RequestBody phone, @Part MultipartBody.Part file);


    /**
     * Posts to the same path as upload, but takes only a list of prebuilt parts, each sent in list
     * order.
     */
    @Multipart
    @POST("user/register.do")
    Observable<String> upload2(@Part List<MultipartBody.Part> files);

    /**
     * Each map entry becomes a named part, and the file parts follow in list order.
     */
    @Multipart
    @POST("dituapi/es/createGroup")
    Observable<SimpleResponseResult> createGroup(@PartMap Map<String, String> jsons, @Part List<MultipartBody.Part> file);


    /**
     * Goes to a user/collection path even though its name refers to labels, while deleteLable
     * below is the six-map/ variant.
     */
    @FormUrlEncoded
    @POST("user/collection/delete")
    Observable<SimpleResponseResult> deleteLabel(@Field("id") int id);

    /**
     * The token goes as a multipart part, so the caller wraps the string in a RequestBody rather
     * than passing it as a field.
     */
    @Multipart
    @POST("user/profile/saveavatar")
    Observable<SimpleResponseResult> uploadImage(@Part("token") RequestBody token, @Part MultipartBody.Part file);


    @Headers("Content-Type: application/json")
    @POST("six-map/collection/delete")
    Observable<SimpleResponseResult> deleteCollection(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/lable/delete")
    Observable<SimpleResponseResult> deleteLable(@Body RequestBody body);

    /**
     * Like the other six-map/ calls, which user is affected is carried only in the caller-built
     * JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("six-map/user/remove")
    Observable<SimpleResponseResult> destroyUser(@Body RequestBody body);


    /**
     * Form-field overload of deleteCollection above, on a different path.
     */
    @FormUrlEncoded
    @POST("user/favorite/deleteFavorite")
    Observable<SimpleResponseResult> deleteCollection(@Field("id") int id, @Field("token") String token);


    @Headers("Content-Type: application/json")
    @POST("six-map/explore/getEarthExplore")
    Observable<EarthExploreBean> getAllEarthExplore(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/explore/getAllScenes")
    Observable<SceneChinaBean> getAllScenes(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/login/thiredLogin")
    Observable<UserInfo> thirdLogin(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/user/getTodayUsersDate")
    Observable<UserTotalData> getTotalUsersDate(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/config/getValueBykey")
    Observable<QQGroupResponse> getQQGroup(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/config/getOssAll")
    Observable<IconsResponse> getIcons(@Body RequestBody body);

    /**
     * JSON-body overload of the form-based login at the top of the interface.
     */
    @Headers("Content-Type: application/json")
    @POST("six-map/user/normlLogin")
    Observable<UserInfo> login(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/user/phoneReg")
    Observable<SimpleResponseResult> rigist(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/user/sendCode")
    Observable<SimpleResponseResult> sendCode(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/user/passwordReset")
    Observable<SimpleResponseResult> modifyPassword(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/collection/getAllCount")
    Observable<LableOrCollectionCountBean> getCollectionCount(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/collection/discovery")
    Observable<DiscoveryCommendResponse> getCommendDiscovery(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/lable/getAllCount")
    Observable<LableOrCollectionCountBean> getLableCount(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/collection/getCollections")
    Observable<ListOfCollection> getCollectionList(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("six-map/lable/getLables")
    Observable<ListOfLabel> getLableList(@Body RequestBody body);

    /**
     * The header is written without a space after the colon, and Retrofit trims the value, so it
     * acts the same as the spaced form.
     */
    @Headers("Content-Type:application/json")
    @POST("six-map/lable/add")
    Observable<SaveLabelResponseResult> uploadLable(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/collection/add")
    Observable<SimpleResponseResult> addCollection(@Body RequestBody body);



    @Headers("Content-Type:application/json")
    @POST("six-map/map/getCityBound")
    Observable<AreaSelectResponse> getCityBound(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/user/compass/delete")
    Observable<SimpleResponseResult> deleteCompass(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/map/getAllMapList")
    Observable<DesPublicBean> getAllMapInfoList2(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/map/getDefaultMap")
    Observable<DesPublicBean> getDefalutMap(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/map/getPictureWorld")
    Observable<PictureWorldResponse> getPictureWorld(@Body RequestBody body);

    /**
     * Has no Headers annotation, so the request's content type is whatever media type the caller
     * gave the RequestBody.
     */
    @POST("six-map/user/compass/upload")
    Observable<SimpleResponseResult> compassUpload(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/user/compass/getList")
    Observable<CompassListResponsBean> getCompassList(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("six-map/config/isOpen")
    Observable<ConfigSimpleResponse> isSceneExploreShow(@Body RequestBody body);

    @FormUrlEncoded
    @POST("user/roadrecord/index")
    Observable<MyTravelRecordResponse> getMyTravelRecordList(@Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("user/verificationcode/send")
    Observable<SimpleResponseResult> getCodeNumber(@Field("verification") String verification, @Field("username") String username);


    /**
     * Both identifiers are sent as strings under the snake_case names shown.
     */
    @FormUrlEncoded
    @POST("user/pay/checkpaystate")
    Observable<SimpleResponseResult> getPayIsSuccess(@Field("order_id") String orderid, @Field("trade_no") String trade_no);


    @FormUrlEncoded
    @POST("user/pay/get_Android_Product")
    Observable<VipPriceInfo> getVipPrice(@Field("token") String token, @Field("type") int type);

    /**
     * Same parameters as getWxPayInfomation, but a different path and reply type.
     */
    @FormUrlEncoded
    @POST("user/pay/payinfo")
    Observable<AliPayResult> getAliPayInfomation(@Field("productid") int productid, @Field("paytype") int paytype, @Field("token") String token);


    @FormUrlEncoded
    @POST("user/roadrecord/delete")
    Observable<SimpleResponseResult> deleteTravelRecord(@Field("token") String token, @Field("id") int id);


    /**
     * Same multipart layout as createGroup: text parts from the map, then file parts in list
     * order.
     */
    @Multipart
    @POST("user/favorite/add_interest")
    Observable<SimpleResponseResult> postCollect(@PartMap Map<String, String> jsons, @Part List<MultipartBody.Part> file);


    @FormUrlEncoded
    @POST("user/profile/getfeed")
    Observable<MySuggestionResponse> getUserSuggestions(@Field("token") String token);


    @FormUrlEncoded
    @POST("user/profile/addfeed")
    Observable<SimpleResponseResult> postUserSuggestion(@Field("token") String token, @Field("title") String title, @Field("des") String des, @Field("phone") String phone);

    /**
     * No Headers annotation, so the content type comes from the RequestBody itself.
     */
    @POST("six-map/collection/addCollectionNew")
    Observable<SimpleResponseResult> addCollectionNew(@Body RequestBody body);

    /**
     * Eight positional form fields, and lat, lng and zoom are three doubles in a row, so their
     * order must match exactly.
     */
    @FormUrlEncoded
    @POST("discovery/tool/add")
    Observable<SimpleResponseResult> commitMapFound(@Field("lat") double lat, @Field("lng") double lng, @Field("zoom") double zoom,@Field("address") String address,@Field("description") String description,@Field("img_url") String img_url,@Field("category") int category,@Field("token") String token);


    /**
     * The coordinates travel as one latlng string built by the caller, with no separate number
     * fields.
     */
    @FormUrlEncoded
    @POST("dituapi/index/elevation")
    Observable<SeaHeightBean> messureHeight(@Field("token") String token, @Field("latlng") String latlng);


    /**
     * user_id is an int here, while the dituapi/es group calls below take it as a String.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/updateuser")
    Observable<UserInfo> getUserInfo(@Field("user_id") int user_id, @Field("token") String token);


    /**
     * Absolute URL on another host, so the base URL is ignored; lat and lng are appended as query
     * parameters after the trailing question mark.
     */
    @GET("https://www.freemaptools.com/ajax/elevation-service.php?")
    Observable<SeaHeightBean> messureHeight2(@Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * lonlat is substituted into the path of an absolute URL that already fixes its own query, and
     * the token is appended as one more query parameter. A null lonlat makes Retrofit throw
     * instead of sending the request.
     */
    @GET("https://api.mapbox.com/v4/mapbox.mapbox-terrain-v2/tilequery/{lonlat}.json?layers=contour&limit=50")
    Observable<AltitudeMapBoxResponse> messureHeight3(@Path("lonlat") String lonlat, @Query("access_token") String accessToken);

    @FormUrlEncoded
    @POST("dituapi/es/getinvite")
    Observable<InviteMemberListResponse> getGroupsInvite(@Field("token") String token);


    @FormUrlEncoded
    @POST("dituapi/es/setInviteStatus")
    Observable<SimpleResponseResult> agreeGroupInvite(@Field("id") int id);

    /**
     * The image content is sent as a form field, so its full size ends up in the url-encoded body.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/savediscovery")
    Observable<PictureDate> saveMapFoundPic(@Field("imgdata") String imgdata, @Field("img") String img);


    /**
     * Nine positional form fields, eight of them Strings, so argument order is easy to get wrong
     * without any compile error.
     */
    @FormUrlEncoded
    @POST("user/profile/editPost")
    Observable<ModifyUserInfo> modifyUserInfo(@Field("user_nickname") String user_nickname, @Field("sex") int sex, @Field("user_qq") String user_qq, @Field("birthday") String birthday, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("signature") String signature, @Field("token") String token);


    /**
     * checkScore and reduceScore are separate requests, and nothing here ties the second to the
     * result of the first.
     */
    @FormUrlEncoded
    @POST("dituapi/tool/checkScore")
    Observable<ScoreCheckResponse> checkScore(@Field("token") String token, @Field("type") int type, @Field("id") int id);

    @FormUrlEncoded
    @POST("dituapi/tool/reduceScore")
    Observable<SimpleResponseResult> reduceScore(@Field("token") String token, @Field("score") int score);


    /**
     * The tracker and folder calls that follow have no Headers annotation, so each one relies on
     * the media type set on the RequestBody passed in.
     */
    @POST("six-map/tracker/addTracker")
    Observable<SimpleResponseResult> addTracker(@Body RequestBody booleanMap);

    @POST("six-map/tracker/getTrackerNew")
    Observable<MyTrackersResponse> getTrackers(@Body RequestBody booleanMap);

    @POST("six-map/tracker/getTrackerDetail")
    Observable<TrackerDetailResponse> getTrackerDetail(@Body RequestBody trackerId);

    @POST("six-map/tracker/updateTracker")
    Observable<SimpleResponseResult> updataTracker(@Body RequestBody booleanMap);

    @POST("six-map/tracker/getTrackersCount")
    Observable<LableOrCollectionCountBean> getTrackerCount(@Body RequestBody booleanMap);

    @POST("six-map/tracker/deleteTracker")
    Observable<SimpleResponseResult> deleteTracker(@Body RequestBody booleanMap);

    @POST("six-map/tracker/syncNativeTracker2Cloud")
    Observable<SimpleResponseResult> sybcTracker2(@Body RequestBody booleanMap);

    @POST("six-map/folder/sync")
    Observable<SimpleResponseResult> lableSync(@Body RequestBody booleanMap);

    @POST("six-map/folder/getFolders")
    Observable<PostPublicLableBeanResponse> getNewLables(@Body RequestBody booleanMap);

    /**
     * These two explore calls set the JSON Content-Type explicitly, unlike the folder calls around
     * them.
     */
    @Headers("Content-Type: application/json")
    @POST("six-map/explore/getAllIndex")
    Observable<MapExploreIndex> getExploreIndex(@Body RequestBody booleanMap);

    @Headers("Content-Type: application/json")
    @POST("six-map/explore/getBanners")
    Observable<MapExploreBanner> getExploreBanner(@Body RequestBody booleanMap);

    @POST("six-map/folder/delFolders")
    Observable<SimpleResponseResult> delLable(@Body RequestBody booleanMap);


    /**
     * Absolute URL on another host, with page, lon and lat added as query parameters.
     */
    @GET("http://api.earthonline.com/rest/api/v5/content/recommend/user/recommend/video")
    Observable<ExploreEarthVideoResponse> getExporeVideo(@Query("page") int page, @Query("lon") double longitude, @Query("lat") double latitude);


    @GET("dituapi/tool/getStreet")
    Observable<StreetScapeResponse> getStreetScape();


    /**
     * Absolute URL, so this form post goes to that host instead of the base URL.
     */
    @FormUrlEncoded
    @POST("https://www.map-portal.example/dituapi/tool/get_shorturl")
    Observable<ShortUrlResponseResult> changeUrl2Short(@Field("url") String url);

    @GET("https://www.wanandroid.com/banner/json")
    LiveData<BaseModel<BannerModel>> getBannerList();


    @GET("dituapi/tool/getyymap")
    Observable<YyResponse>  getYYList();

    /**
     * Absolute URL on another host, and the search name is sent as a single form field.
     */
    @FormUrlEncoded
    @POST("https://app.map-atlas.example/dituapi/tool/searchList")
    Observable<SearchResult>  searchAbroadAddress(@Field("name") String name);

    @GET("dituapi/index/getHistoryMap")
    Observable<HistoryMapResponse> getHistoryMapDate();

    @FormUrlEncoded
    @POST("dituapi/es/getMyGroup")
    Observable<MyGroupResponse> getMyGroupList(@Field("user_id") String userId);

    /**
     * The two booleans are written as text form fields alongside the two String ids.
     */
    @FormUrlEncoded
    @POST("dituapi/es/setGroupStatus")
    Observable<GroupStatusResponse> setGroupStatue(@Field("user_id") String userId, @Field("group_id") String groupId, @Field("is_visible") boolean isVisible, @Field("is_default") boolean isDefault);

    @FormUrlEncoded
    @POST("dituapi/es/setAllGroupDefault")
    Observable<SimpleResponseResult> setAllGroupDefault(@Field("group_id") String groupId);

    @FormUrlEncoded
    @POST("user/roadrecord/save")
    Observable<SimpleResponseResult> saveTravelRecord(@Field("url") String url);

    /**
     * The parameter is named districtId in Java but sent as the form field id, the same field name
     * getChildArea uses.
     */
    @FormUrlEncoded
    @POST("dituapi/index/getDownloadArea")
    Observable<AreaSelectResponse> getDownloadArea(@Field("id") int districtId);

    @FormUrlEncoded
    @POST("dituapi/index/getChildArea")
    Observable<AreaSelectResponse> getChildArea(@Field("id") int id);
}

/*
 * Presenter for the map settings screen that fetches server configuration, overlays, icons,
 * boundaries, map lists, collections and historical imagery codes, and hands each result to a
 * MapSettingsView callback. Most methods follow one pattern: build a small map, serialize it with
 * Gson into a JSON request body, pass the service call to subscribeSingle, and route failure to
 * view.showError and success to a single view method. The historical imagery path is different:
 * fetchHistoryCodes runs on a caller-supplied Executor, calls fetchUsedCode synchronously, and
 * fills a shared list under a lock. apiService, view and subscribeSingle come from the base
 * presenter.
 */
package com.fentevel.app.map.settings;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.HistoryMapBean;
import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.bean.WmsOverlayResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each public fetch method is independent and may be called in any order; each result arrives only
 * through the matching MapSettingsView method.
 */
public class MapSettingsPresenter extends BasePresenter<MapSettingsView> {

    /**
     * The view passed here is the one every callback below reports to.
     */
    public MapSettingsPresenter(MapSettingsView view) {
        super(view);

    }

    /**
     * Posts {"configKey":"3dcontrol"} to the on/off config endpoint and passes the flag to
     * get3DShowOrNot.
     */
    public void fetch3DConfig() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "3dcontrol");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigSimpleResp data) {
                view.get3DShowOrNot(data);
            }
        });
    }

    /**
     * Sends an empty JSON object "{}" because this listing takes no filter.
     */
    public void fetchWmsOverlays() {
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.listWmsOverlays(body), new BaseObserver<WmsOverlayResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(WmsOverlayResp data) {
                view.onGetAddOverlaysSuccess(data);
            }
        });
    }

    /**
     * The boundary id is sent as a JSON number, unlike the user ids below, which are sent as
     * strings.
     */
    public void fetchBoundPoints(int id) {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("id", id);
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getBoundaryCityDetail(body), new BaseObserver<BoundaryCityDetailResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(BoundaryCityDetailResp data) {
                view.onGetBoundPointsResult(data);
            }
        });
    }

    /**
     * A userId of 0 stands for no user.
     */
    public void fetchAllMapList(int userId) {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        if (userId == 0) {
            // With a default Gson instance a null map value is dropped, so the body becomes "{}"
            // and carries no userId at all.
            map1.put("userId", null);
        } else {
            // Non-zero ids are sent as strings, so 42 becomes "42".
            map1.put("userId", userId + "");
        }

        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getAllMaps(body), new BaseObserver<DesPublicBean>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(DesPublicBean data) {
                view.onAllMapListData(data);
            }
        });
    }

    /**
     * Like fetchWmsOverlays, this takes no parameters and posts "{}".
     */
    public void fetchCollectionIcons() {
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.listCollectionIcons(body), new BaseObserver<CollectionIconResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(CollectionIconResp data) {
                view.onCollectionIconResult(data);
            }
        });
    }

    /**
     * All three paging values are sent as strings, so pageSize 10 and pageNum 1 become "10" and
     * "1".
     */
    public void fetchCollectList(int userId, int pageSize, int pageNum) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        String json = gson.toJson(map);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getNewestCollections(body), new BaseObserver<CollectionResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(CollectionResp data) {
                view.onCollectListData(data);
            }
        });
    }

    /**
     * A null or empty historyCode makes this return without a request, so the view gets neither a
     * success nor an error callback.
     */
    public void fetchHistoryAllCodes(String historyCode) {
        if (!TextUtils.isEmpty(historyCode)) {
            Log.e("abc", historyCode);
            // getUrlRaw is given historyCode directly, so the caller must pass the full address to
            // fetch.
            subscribeSingle(apiService.getUrlRaw(historyCode), new BaseObserver<Object>(view) {
                @Override
                public void onFailure(String message) {
                    view.showError(message);
                }

                @Override
                public void onSuccess(Object data) {
                    // The untyped result is serialized back into a JSON string, leaving parsing to
                    // the view.
                    String json = new Gson().toJson(data);
                    view.onGetHistoryAllCodesSuccess(json);
                }
            });
        }
    }

    /**
     * Needs API 24 because of the stream filter below. Each pass fetches the code returned for one
     * tilemap address, records the matching entry from listhistroy in arrays, and, if more entries
     * follow, queues another pass for the next entry's code. arrays is both the accumulator shared
     * by every pass and the list handed to the view.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void fetchHistoryCodes(String originalUrl, String code, String usedCode, List<HistoryMapBean> listhistroy, Executor executor, ArrayList<HistoryMapBean> arrays) {
        // The work runs on the executor because fetchUsedCode blocks on a network call, which
        // Android does not allow on the main thread; the view callbacks are therefore invoked on
        // that executor's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The address is built from the host, the entry code and usedCode, in that order.
                String url = "https://" + originalUrl + "/arcgis/rest/services/World_Imagery/MapServer/tilemap" + "/" + code + "/" + usedCode;
                String newcode = fetchUsedCode(url);
                Log.e("usedCode", "----" + newcode);
                // An empty result means the lookup failed or returned nothing; the view gets the
                // list as it stands and this chain ends.
                if ("".equals(newcode)) {
                    view.onGetHistoryCodeSuccess(arrays);
                    return;
                }
                // Locking on arrays makes the check-then-add below atomic across passes that run
                // on different executor threads.
                synchronized (arrays) {
                    List<HistoryMapBean> collect = arrays.stream().filter(t -> t.code.equals(newcode)).collect(Collectors.toList());
                    // If newcode is already in arrays, nothing is added and no next pass is
                    // queued, so the chain stops.
                    if (collect == null || collect.size() == 0) {
                        // Only the first entry whose code equals newcode is used, because of the
                        // break below.
                        for (int i = 0; i < listhistroy.size(); i++) {
                            if (listhistroy.get(i).code.equals(newcode)) {
                                HistoryMapBean historyMapBean = listhistroy.get(i);
                                // Stripping the title prefix and the closing parenthesis must
                                // leave a yyyy-MM-dd string for the parse below to succeed.
                                historyMapBean.dateStr = historyMapBean.itemTitle.replace("World Imagery (Wayback ", "").replace(")", "");
                                try {
                                    // Parsing uses the device's default time zone, so dataLong is
                                    // midnight local time in milliseconds since the epoch.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = formatter.parse(historyMapBean.dateStr);
                                    long millionSeconds = date.getTime();//毫秒
                                    Timestamp timestamp = new Timestamp(millionSeconds);
                                    historyMapBean.dataLong = timestamp.getTime();
                                } catch (Exception e) {

                                }
                                // The entry object from listhistroy itself is added, so the
                                // dateStr and dataLong changes are also visible through
                                // listhistroy.
                                arrays.add(historyMapBean);
                                // The last entry queues no further pass.
                                if (i + 1 < listhistroy.size()) {
                                    // This only submits a new task to the executor; it does not
                                    // wait for it, so this pass reports before the next one runs.
                                    fetchHistoryCodes(originalUrl, listhistroy.get(i + 1).code, usedCode, listhistroy, executor, arrays);
                                }
                                break;
                            }
                        }

                    }
                }
                Log.e("code_reture", "----");
                // Every pass that does not stop early ends here, so the view can receive the same
                // growing list several times during one chain.
                view.onGetHistoryCodeSuccess(arrays);
            }
        });
    }

    /**
     * Posts "{}" and passes the icon list to onGetLableIconSuccess.
     */
    public void fetchLabelIcons() {

        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getOssIcons(body), new BaseObserver<IconsResp>(view) {
            @Override
            public void onFailure(String message) {
          view.showError(message);
            }

            @Override
            public void onSuccess(IconsResp data) {
                view.onGetLableIconSuccess(data);
            }
        });
    }

    /**
     * Reads a string config value by key through getConfigValueByKey; the next two methods do the
     * same with other keys and callbacks.
     */
    public void fetchMapboxDgxAuthKey() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "mapboxDgxAuthenticationKey");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getConfigValueByKey(body), new BaseObserver<ConfigResp>(view) {
            @Override
            public void onFailure(String message) {
                 view.showError(message);
            }

            @Override
            public void onSuccess(ConfigResp data) {
                view.onMapboxDenggaoxianAuthenticationKey(data);
            }
        });

    }

    /**
     * Same request shape as fetchMapboxDgxAuthKey, with a different key, and the result goes to
     * the tile URL callback.
     */
    public void fetchMapboxDgxTileUrl() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "mapboxDgxTileUrl");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getConfigValueByKey(body), new BaseObserver<ConfigResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigResp data) {
                view.onMapboxDenggaoxianTileUrl(data);
            }
        });

    }

    /**
     * Same request shape as fetchMapboxDgxAuthKey; the result goes to onMapboxKeyData.
     */
    public void fetchMapboxKey() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "mapboxKey");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getConfigValueByKey(body), new BaseObserver<ConfigResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigResp data) {
                view.onMapboxKeyData(data);
            }
        });

    }

    /**
     * Uses isConfigOpen, not getConfigValueByKey, so the view receives a ConfigSimpleResp.
     */
    public void fetchPanoramicChinaSwitch() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "panoramicChinaSwitch");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigSimpleResp data) {
                view.onShowSceneExporeData(data);
            }
        });

    }

    /**
     * Blocking helper that must not run on the main thread; fetchHistoryCodes calls it from its
     * executor. It returns "" for a null or empty address, for any exception, or for an empty
     * "select" array; otherwise it returns the first array element as text.
     */
    public String fetchUsedCode(String usedCode) {
        String code = "";
        if (!TextUtils.isEmpty(usedCode)) {
            Call<ResponseBody> gCall = apiService.fetchUrlCall(usedCode);
            try {
                // execute runs the request synchronously on the current thread, which is why the
                // caller supplies a background executor.
                Response<ResponseBody> response = gCall.execute();
                // A null body throws NullPointerException here, which the catch below turns into
                // an empty result.
                String string = response.body().string();
                JSONObject object = new JSONObject(string);
                // If the response has no "select" key, JSONObject.get throws, and the catch
                // returns "".
                JSONArray select = (JSONArray) object.get("select");
                if (select != null && select.length() != 0) {
                    // Only the first element counts; for a response of {"select":[123,456]} the
                    // result is "123".
                    code = select.get(0).toString();
                }
            } catch (Exception e) {
                // Failures are only logged, so callers cannot tell an error from an empty "select"
                // array.
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Reads the historical imagery base value by key; the view presumably uses it to build the
     * host for fetchHistoryCodes.
     */
    public void fetchHistoricalValueUrl() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "gisHistroicalValueUrl");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.getConfigValueByKey(body), new BaseObserver<ConfigResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigResp data) {
                view.onHistoricalValueUrl(data);
            }
        });

    }

    /**
     * The remaining methods each check one on/off switch through isConfigOpen and differ only in
     * the key and the view callback.
     */
    public void fetchAirPanoOpen() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "airpanoOpen");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigSimpleResp data) {
                view.onOpenAirPano(data);
            }
        });
    }

    public void fetchVipOpen() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "vipOpen");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigSimpleResp data) {
                view.onOpenVip(data);
            }
        });
    }

    public void fetchStreetViewOpen() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "streetviewOpen");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(ConfigSimpleResp data) {
                view.onOpenStreetView(data);
            }
        });
    }

    /**
     * The addTileOpen switch is passed to onShowWmsOverlay, not to onGetAddOverlaysSuccess, which
     * receives the overlay list itself.
     */
    public void fetchAddTileOpen() {
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("configKey", "addTileOpen");
        String json = gson.toJson(map1);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribeSingle(apiService.isConfigOpen(body), new BaseObserver<ConfigSimpleResp>(view) {
                    @Override
                    public void onFailure(String message) {
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ConfigSimpleResp data) {
                        view.onShowWmsOverlay(data);
                    }
                }

        );
    }
}

/*
 * Callback contract through which MapSettingsPresenter returns each request's result to the
 * settings screen, one method per request type, with failures going through the inherited error
 * method.
 */
package com.fentevel.app.map.settings;

import com.fentevel.app.bean.BoundaryCityDetailResp;
import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.HistoryMapBean;
import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.bean.WmsOverlayResp;
import com.fentevel.app.page_base.BaseView;

import java.util.ArrayList;

/**
 * Implementations should not assume main-thread calls: the history code callback comes from the
 * presenter's executor.
 */
public interface MapSettingsView extends BaseView {

    void onMapboxKeyData(ConfigResp data);

    void onMapboxDenggaoxianAuthenticationKey(ConfigResp data);

    void onMapboxDenggaoxianTileUrl(ConfigResp data);

    /**
     * May be called several times for one lookup chain, each time with the same shared list, which
     * other threads may still be adding to.
     */
    void onGetHistoryCodeSuccess(ArrayList<HistoryMapBean> resBeanList);

    /**
     * Receives the raw result re-serialized as a JSON string, not a parsed object.
     */
    void onGetHistoryAllCodesSuccess(String json);

    void onGetLableIconSuccess(IconsResp iconsResp);

    void onGetAddOverlaysSuccess(WmsOverlayResp wmsOverlayResp);

    void get3DShowOrNot(ConfigSimpleResp configSimpleResp);

    void onShowSceneExporeData(ConfigSimpleResp configSimpleResp);

    void onHistoricalValueUrl(ConfigResp configResp);

    void onOpenAirPano(ConfigSimpleResp simpleResp);

    void onOpenVip(ConfigSimpleResp configSimpleResp);

    void onOpenStreetView(ConfigSimpleResp configSimpleResp);

    void onCollectListData(CollectionResp collectionResp);

    void onShowWmsOverlay(ConfigSimpleResp configSimpleResp);

    void onGetBoundPointsResult(BoundaryCityDetailResp boundaryCityDetailResp);

    void onAllMapListData(DesPublicBean desPublicBean);
    /**
     * MapSettingsPresenter reports its failures through showError, not through this method.
     */
    void changeError(String message);

    void onCollectionIconResult(CollectionIconResp collectionIconResp);


}

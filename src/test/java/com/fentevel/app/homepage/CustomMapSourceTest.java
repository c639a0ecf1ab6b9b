/*
 * Tests the custom tile source list reached from the map tab's more-maps button. The first test
 * adds a source by hand, then edits, selects and deletes it. Along the way it checks the list
 * adapter, the rows in MapDetailDao, the tag layout on the main screen and the tile source the map
 * view uses. The second test checks that a VIP source opens only after the user logs in and
 * becomes VIP. Each screen is built by hand from the intent the previous screen started, and
 * results are handed back through the shadow.
 */
package com.fentevel.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.MapDetailDao;
import com.fentevel.app.custom_view.my_dg.CustomMapDialog;
import com.fentevel.app.custom_view.my_dg.DeleteCommonDialog;
import com.fentevel.app.page.Activity_CustionMapSource;
import com.fentevel.app.page.Activity_HandCustomMap;
import com.fentevel.app.page.Activity_Main;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Custom tile sources, from the map tab's "more maps" button. */
@RunWith(RobolectricTestRunner.class)
public class CustomMapSourceTest {
    @Before
    public void freshInstall() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void addByHandEditOpenAndRemove() throws Exception {
        Activity_Main main = AppStart.launch().get();
        // Another map than the default (id 1): stored sources are matched to the current map by id.
        MapTab.tapMap(main, 0, 1);
        MapTab.tap(main.findViewById(R.id.ll_map_more));
        Activity_CustionMapSource sources = Robolectric.buildActivity(Activity_CustionMapSource.class, MapTab.next(main)).setup().get();
        ListView list = sources.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());

        String template = AppStart.server().baseUrl() + "tiles/mine/{z}/{x}/{y}.jpg";
        MapTab.tap(sources.findViewById(R.id.ll_hand));
        // The hand form is started for a result; its intent is kept so the result can be delivered
        // back against it.
        Intent handIntent = shadowOf(sources).getNextStartedActivityForResult().intent;
        Activity_HandCustomMap hand = Robolectric.buildActivity(Activity_HandCustomMap.class, handIntent).setup().get();
        ((EditText) hand.findViewById(R.id.et_url)).setText(template);
        // With a URL but no name, the form refuses, stays open and stores nothing.
        MapTab.tap(hand.findViewById(R.id.tv_sure));
        assertEquals("请输入地图名称", ShadowToast.getTextOfLatestToast());
        assertFalse(hand.isFinishing());
        assertEquals(0, MapDetailDao.getInstance().findAll().size());

        ((EditText) hand.findViewById(R.id.et_name)).setText("我的地图");
        MapTab.tap(hand.findViewById(R.id.tv_sure));
        assertTrue(hand.isFinishing());
        // On success the form finishes with result code 100. Delivering that result to the sources
        // screen reloads the list and the custom map tags on the main screen.
        assertEquals(100, shadowOf(hand).getResultCode());
        shadowOf(sources).receiveResult(handIntent, 100, null);
        AppStart.idle(200);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ((TagFlowLayout) main.findViewById(R.id.tfl_custom_map)).getChildCount());

        CustomMapDialog dialog = openItem(list);
        // Editing opens the same form, prefilled with the stored template.
        MapTab.tap(dialog.findViewById(R.id.ll_edit));
        Activity_HandCustomMap edit = Robolectric.buildActivity(Activity_HandCustomMap.class, MapTab.next(sources)).setup().get();
        assertEquals(template, ((EditText) edit.findViewById(R.id.et_url)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("我的地图2");
        MapTab.tap(edit.findViewById(R.id.tv_sure));
        // Delivering the result again updates the stored row in place, leaving one row that
        // carries the new name.
        shadowOf(sources).receiveResult(handIntent, 100, null);
        assertEquals(1, MapDetailDao.getInstance().findAll().size());
        assertEquals("我的地图2", MapDetailDao.getInstance().findAll().get(0).getName());

        dialog = openItem(list);
        // Choosing the source makes it the current map and finishes the list screen.
        MapTab.tap(dialog.findViewById(R.id.ll_check));
        AppStart.idle(200);
        assertEquals("我的地图2", AppState.currentMapDetail.getName());
        assertTrue(sources.isFinishing());
        MapView map = main.findViewById(R.id.map_view);
        // The template's {z}/{x}/{y} are filled from the tile index, so zoom 5, x 26, y 12 gives
        // .../tiles/mine/5/26/12.jpg.
        String url = ((OnlineTileSourceBase) map.getTileProvider().getTileSource()).getTileURLString(MapTileIndex.getTileIndex(5, 26, 12));
        assertEquals(AppStart.server().baseUrl() + "tiles/mine/5/26/12.jpg", url);

        dialog = openItem(list);
        // Deleting goes through a confirmation dialog and removes the row from both the list and
        // the store.
        MapTab.tap(dialog.findViewById(R.id.ll_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeleteCommonDialog);
        MapTab.tap(confirm.findViewById(R.id.tv_sure));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, MapDetailDao.getInstance().findAll().size());
    }

    /** Opening a VIP source takes VIP, as the map list does. */
    @Test
    public void aVipSourceOpensOnlyForVip() throws Exception {
        Activity_Main main = AppStart.launch().get();
        // A first source takes id 1, the id of the server's default map, to which login returns.
        DB_MapDetail first = new DB_MapDetail();
        first.setName("普通图源");
        first.setUrltemplate(AppStart.server().baseUrl() + "tiles/plain/{z}/{x}/{y}.png");
        first.setProjection("EPSG:3857");
        first.setMaxzoom(18);
        MapDetailDao.getInstance().insertIfAbsent(first);
        DB_MapDetail vipSource = new DB_MapDetail();
        vipSource.setName("会员图源");
        vipSource.setUrltemplate(AppStart.server().baseUrl() + "tiles/vip/{z}/{x}/{y}.png");
        vipSource.setProjection("EPSG:3857");
        vipSource.setMinzoom(1);
        vipSource.setMaxzoom(18);
        vipSource.setVipCount(1);
        vipSource.setType("5");
        // This second source carries the VIP count and sits at list position 1.
        MapDetailDao.getInstance().insertIfAbsent(vipSource);
        MapTab.tap(main.findViewById(R.id.ll_map_more));
        Activity_CustionMapSource sources = Robolectric.buildActivity(Activity_CustionMapSource.class, MapTab.next(main)).setup().get();
        ListView list = sources.findViewById(R.id.listview);

        // As a guest, choosing it shows the VIP charge dialog and leaves the current map
        // unchanged.
        MapTab.tap(openItem(list, 1).findViewById(R.id.ll_check));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.fentevel.app.custom_view.my_dg.VipChargeDialog);
        assertFalse("会员图源".equals(AppState.currentMapDetail.getName()));

        String phone = "13800000301";
        // After login and VIP status, the same choice switches the current map.
        MapTools.login(new Intent(main, com.fentevel.app.page.Activity_UserLogin.class), phone);
        MapTools.loginAsVip(main, phone);
        MapTab.tap(openItem(list, 1).findViewById(R.id.ll_check));
        AppStart.idle(200);
        assertEquals("会员图源", AppState.currentMapDetail.getName());
    }

    private static CustomMapDialog openItem(ListView list) {
        return openItem(list, 0);
    }

    private static CustomMapDialog openItem(ListView list, int position) {
        // Builds the row view through the adapter so the click reaches the list's item click
        // listener, then expects the item dialog to be showing.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomMapDialog && dialog.isShowing());
        return (CustomMapDialog) dialog;
    }
}

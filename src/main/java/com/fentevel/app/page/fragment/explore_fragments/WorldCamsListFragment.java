/*
 * Fetches world webcam entries for a fixed key through WorldCamsPresenter, decrypts and parses the
 * payload, and shows the entries in a grid whose taps open a webcam web page. initData starts the
 * request. onGetWorldCamsByKeySuccess decrypts the response string with CipherUtils, parses it
 * into CamsBeanResp with a lazily created Gson, and passes it to loadCamsData. loadCamsData
 * reverses the list, frees its first three entries, and installs the adapter and a click listener.
 * The listener checks a global feature flag, login and VIP status before starting
 * Activity_WorldCamsSkylineX5WebView with the entry's title and url.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentevel.app.R;
import com.fentevel.app.adapter.WorldCamsAdapter;
import com.fentevel.app.bean.CamsBeanResp;
import com.fentevel.app.bean.WorldCamsResp;
import com.fentevel.app.worldcams.WorldCamsPresenter;
import com.fentevel.app.worldcams.WorldCamsView;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.page.Activity_WorldCamsSkylineX5WebView;
import com.fentevel.app.page_base.BaseFragment;

import java.util.Collections;
import java.util.List;

public class WorldCamsListFragment extends BaseFragment<WorldCamsPresenter> implements WorldCamsView {
    /**
     * Created once when the class loads; getInstance hands back this same object each time.
     */
    public static WorldCamsListFragment worldCamsFragment = new WorldCamsListFragment();
    public static WorldCamsListFragment getInstance() {
        return worldCamsFragment;
    }

    @BindView(R.id.grid_view)
    GridView gridView;
    private WorldCamsAdapter adapter_worldCams;
    private Gson gson;
    /**
     * Reversed in place and then shared by the adapter and the click listener, so a grid position
     * indexes straight into this list.
     */
    private List<CamsBeanResp.DataBean.ListBean> camsList;

    @Override
    protected void initView(View view) {
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected WorldCamsPresenter createPresenter() {
        return new WorldCamsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world_cams;
    }

    @Override
    protected void initData() {
        presenter.getWorldCamsByKey("最受欢迎");
    }

    @Override
    public void onGetWorldCamsByKeySuccess(WorldCamsResp body) {
        if (body.isStatus() && body.getData() != null) {
            WorldCamsResp.DataBean data = body.getData();
            // Skips the response unless it carries a non-empty string, which holds the encrypted
            // form of the list.
            if (data != null && !TextUtils.isEmpty(data.getString())) {
                String string = data.getString();
                if (gson == null) {
                    gson = new Gson();
                }
                // Any exception from decryption, parsing or loading is discarded, so a bad payload
                // leaves the grid unchanged and shows no message.
                try {
                    // 返回的数据需先解密再解析
                    String json = CipherUtils.decrypt(string);
                    CamsBeanResp camsBeanResp = gson.fromJson(json, CamsBeanResp.class);
                    loadCamsData(camsBeanResp);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void loadCamsData(CamsBeanResp camsBeanResp) {
        if (camsBeanResp.isStatus() && camsBeanResp.getData() != null) {
            camsList = camsBeanResp.getData().getList();
            // The list is reversed before the free-first-three step, so the entries freed are the
            // last three the server sent. For example, [A, B, C, D] becomes [D, C, B, A]; D, C and
            // B lose the VIP requirement, while A keeps its flag.
            Collections.reverse(camsList);
            // 前三项免费开放
            if (camsList != null && camsList.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    camsList.get(i).setNeedVip(false);
                }
            }
            if (camsList == null || camsList.size() == 0) {
                return;
            }
            adapter_worldCams = new WorldCamsAdapter(getContext(), camsList);
            gridView.setAdapter(adapter_worldCams);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // While AppState.worldCamsEnabled is false, every click only shows a toast.
                    if (!AppState.worldCamsEnabled) {
                        ToastUtil.showToastTextLong(getContext(), "升级中，请稍后再试试!");
                        return;
                    }
                    // Stops on taps whose position is past the end of the list.
                    if (camsList.size() == 0 || camsList.size() <= position) {
                        return;
                    }
                    final CamsBeanResp.DataBean.ListBean listBean = camsList.get(position);
                    // 如果用户没有登录，提示去登录
                    if (!UserHelper.hasToken(getContext())) {
                        startActivity(new Intent(getContext(), Activity_UserLogin.class));
                        return;
                    }
                    // 如果无需vip或用户是vip，直接给予权限
                    if (!listBean.isNeedVip() || UserHelper.isVip(getContext())) {
                        // 参数有效，继续执行业务逻辑
                    }
                    // 如果需要vip权限且当前用户非vip 则跳转vip充值界面
                    else {
                        startActivity(new Intent(getContext(), Activity_VipRecharge.class));
                        return;
                    }
                    // 在新的Activity里加载网页
                    final Intent intent = new Intent(getContext(), Activity_WorldCamsSkylineX5WebView.class);
                    // The title and url come straight from the tapped entry, while the street-view
                    // page builds its url from coordinates.
                    intent.putExtra("title", listBean.getTitle());
                    intent.putExtra("url", listBean.getUrl());
                    startActivity(intent);
                }
            });
        }
    }
}

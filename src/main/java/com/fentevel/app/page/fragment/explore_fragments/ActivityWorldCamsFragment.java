/*
 * Shows a grid of world camera entries for one category key and opens a chosen entry in a web view
 * after access checks. The key travels in the fragment arguments; initData reads it and asks
 * WorldCamsPresenter for data, which answers through onGetWorldCamsByKeySuccess with an encrypted
 * string. That string is decrypted with CipherUtils, parsed by Gson into CamsBeanResp and handed
 * to loadCamsData, which sets the adapter and click handler. A tap passes, in order, a global
 * feature switch, a login check and a VIP check before Activity_WorldCamsSkylineX5WebView opens
 * with the entry's title and URL.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.content.Intent;
import android.os.Bundle;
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
import com.fentevel.app.config.AppState;
import com.fentevel.app.worldcams.WorldCamsPresenter;
import com.fentevel.app.worldcams.WorldCamsView;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.page.Activity_WorldCamsSkylineX5WebView;
import com.fentevel.app.page_base.BaseFragment;
import com.fentevel.app.util.CipherUtils;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.List;

public class ActivityWorldCamsFragment extends BaseFragment<WorldCamsPresenter> implements WorldCamsView {

    private String type;

    @BindView(R.id.grid_view)
    GridView gridView;

    private WorldCamsAdapter adapter_worldCams;
    private List<CamsBeanResp.DataBean.ListBean> camsList;

    /**
     * Created on the first successful response and reused for later ones.
     */
    private Gson gson;

    /** For the framework, which rebuilds the fragment after a rotation or a process restore; the type comes back with the arguments. */
    public ActivityWorldCamsFragment(){}

    /**
     * Puts the key in the arguments rather than only in a field, so the framework's rebuild
     * through the no-argument constructor still finds it.
     */
    public ActivityWorldCamsFragment(String type){
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world_cams;
    }

    @Override
    protected WorldCamsPresenter createPresenter() {
        return new WorldCamsPresenter(this);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Needs arguments set by the one-argument constructor; getArguments() returns null for an
        // instance created without them.
        type = getArguments().getString("type");
        presenter.getWorldCamsByKey(type);
    }

    private void loadCamsData(CamsBeanResp resp){
        if (resp.isStatus() && resp.getData()!=null) {
            CamsBeanResp.DataBean data = resp.getData();
            camsList = data.getList();
            if (camsList != null && camsList.size() != 0) {
                adapter_worldCams = new WorldCamsAdapter(getContext(), camsList);
                gridView.setAdapter(adapter_worldCams);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // When the shared switch is off, every tap only shows a toast saying an
                        // upgrade is in progress, before any range or account check.
                        if (!AppState.worldCamsEnabled){
                            ToastUtil.showToastTextLong(getContext(), "升级中，请稍后再试试!");
                            return;
                        }
                        // Skips positions outside the list; for example, with 4 entries, position
                        // 4 does nothing.
                        if (camsList.size()!=0 && camsList.size()>position){
                            CamsBeanResp.DataBean.ListBean listBean = camsList.get(position);
                            // Login is required for every entry and is checked before VIP, so a
                            // logged-out user goes to the login screen even for a VIP-only entry.
                            if (!UserHelper.hasToken(getContext())){
                                startActivity(new Intent(getContext(), Activity_UserLogin.class));
                                return;
                            }
                            // Only entries marked as needing VIP send non-VIP users to the
                            // recharge screen; other entries open for any logged-in user.
                            if (listBean.isNeedVip() && !UserHelper.isVip(getContext())){
                                startActivity(new Intent(getContext(), Activity_VipRecharge.class));
                                return;
                            }
                            Intent intent = new Intent(getContext(), Activity_WorldCamsSkylineX5WebView.class);
                            intent.putExtra("title", listBean.getTitle());
                            intent.putExtra("url", listBean.getUrl());
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onGetWorldCamsByKeySuccess(WorldCamsResp resp) {
        if (resp.isStatus() && resp.getData() != null) {
            WorldCamsResp.DataBean data = resp.getData();
            // An empty or null encrypted string leaves the grid unchanged.
            if (data != null && !TextUtils.isEmpty(data.getString())){
                String encryptedData = data.getString();
                if (gson == null) gson = new Gson();
                // If decryption or parsing throws, the exception is dropped and the grid stays as
                // it was.
                try {
                    String decryptedData = CipherUtils.decrypt(encryptedData);
                    CamsBeanResp camsBeanResp = gson.fromJson(decryptedData, CamsBeanResp.class);
                    loadCamsData(camsBeanResp);
                } catch (Exception ignored) {
                }
            }
        }
    }

}

/*
 * Searches panorama pictures by place name and shows them in a grid. A search runs on start with
 * AppState.provinceName, and again whenever llSearch is tapped, using the trimmed text of the
 * input field. FlyPicturePresenter answers through onGetFlyPictureSuccess, which builds a
 * FlyPictureAdapter from the list plus the appkey and origin headers of the response. Tapping a
 * tile opens Activity_FlyPictureWebView with the panorama's name and URL as the "title" and
 * "picUrl" extras.
 */
package com.fentevel.app.page;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.FlyPictureAdapter;
import com.fentevel.app.bean.FlyPictureResp;
import com.fentevel.app.flypicture.FlyPicturePresenter;
import com.fentevel.app.flypicture.FlyPictureView;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;

import java.util.List;

public class Activity_FlyPicture extends BaseActivity<FlyPicturePresenter> implements FlyPictureView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_input)
    EditText editText;
    @BindView(R.id.no_content)
    LinearLayout llNoContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fly_picture;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input starts no request and leaves the keyboard open.
                String content = editText.getText().toString().trim();
                if(!TextUtils.isEmpty(content)){
                    presenter.fetchFlyPicture(content);
                    hideSoftKeyboard(Activity_FlyPicture.this);
                }
            }
        });
        // Prefills the input with the stored province, so tapping search without editing repeats
        // the start-up query.
        if(!TextUtils.isEmpty(AppState.provinceName)){
            editText.setText(AppState.provinceName);
        }
    }

    @Override
    protected void initView() {
        if(!TextUtils.isEmpty(AppState.provinceName)){
            presenter.fetchFlyPicture(AppState.provinceName);
        }
    }

    /**
     * Needs a focused view because its window token identifies the keyboard's target window; with
     * nothing focused, the method does nothing.
     */
    private void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onGetFlyPictureSuccess(FlyPictureResp resp) {
        // Needs both data and its panorama list; otherwise only the empty-state layout is shown
        // and the previous grid stays. An empty list counts as a result and leaves an empty grid
        // with the empty-state layout hidden.
        if(resp.getData()!= null && resp.getData().getPanoramaList() != null){
            llNoContent.setVisibility(View.GONE);
            FlyPictureResp.DataBean.HometownBean hometown = resp.getData().getHometown();
            // Final so the click listener indexes the same list the adapter displays.
            final List<FlyPictureResp.DataBean.PanoramaListBean> panoramaList = resp.getData().getPanoramaList();
            gridView.setAdapter(new FlyPictureAdapter(this, panoramaList,hometown.getHeaders().getAppkey(),hometown.getHeaders().getOrigin()));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FlyPictureResp.DataBean.PanoramaListBean panorama = panoramaList.get(position);
                    Intent intent = new Intent(Activity_FlyPicture.this, Activity_FlyPictureWebView.class);
                    intent.putExtra("title",panorama.getName());
                    intent.putExtra("picUrl",panorama.getUrl());
                    startActivity(intent);
                }
            });
        }else{
            llNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the title bar for the status bar and switches the status-bar icons to dark.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected FlyPicturePresenter createPresenter() {
        return new FlyPicturePresenter(this);
    }
}

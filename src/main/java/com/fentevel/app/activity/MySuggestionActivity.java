/*
 * Shows the suggestions for the stored login token in a list, and opens a tapped entry in
 * SuggestionActivity. initView reads the token and asks the presenter for the data. The presenter
 * answers through getSuggestionsSuccess, which either shows the server's message or installs a new
 * adapter and row-click handler. The title bar's back arrow only finishes the screen.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_MySuggestion;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.MySuggestionResponse;
import com.fentevel.app.mvp.my_suggestion.MySuggestionPresenter;
import com.fentevel.app.mvp.my_suggestion.MySuggestionView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import java.io.Serializable;
import java.util.List;

public class MySuggestionActivity extends BaseActivity<MySuggestionPresenter> implements MySuggestionView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_suggestion;
    }

    @Override
    protected MySuggestionPresenter createPresenter() {
        return new MySuggestionPresenter(this);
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
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        String token = UserUtils.getToken(this);
        presenter.getSuggestions(token);
    }

    @Override
    public void getSuggestionsSuccess(MySuggestionResponse mySuggestionResponse) {
        // A false status and a null data list are handled the same way: only the response's des
        // text is toasted, and the list keeps whatever adapter it had before.
        if (!mySuggestionResponse.isStatus() || mySuggestionResponse.getData() == null) {
            ToastUtils.showShort(getApplicationContext(), mySuggestionResponse.getDes());
        } else {
            List<MySuggestionResponse.DataBean> data = mySuggestionResponse.getData();
            Adapter_MySuggestion adapter_mySuggestion = new Adapter_MySuggestion(this, data);
            listview.setAdapter(adapter_mySuggestion);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MySuggestionActivity.this,SuggestionActivity.class);
                    // The tapped row's DataBean is passed under the key "suggestion". The cast
                    // requires DataBean to implement Serializable, or the tap throws
                    // ClassCastException.
                    intent.putExtra("suggestion",(Serializable)mySuggestionResponse.getData().get(position));
                    startActivity(intent);

                }
            });
        }
    }
}

/*
 * Searches the logged-in user's collections on the server and lists the matches. A search starts
 * from the keyboard's search action or from the search button. search() checks the keyword and the
 * login, posts userId and keyword as JSON, and on success refills the list that the adapter
 * displays. Tapping a row passes the entry at that position to the detail screen, so the list and
 * what the adapter shows must stay in step.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.CollectionAdapter;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Searches the user's own collections by a keyword (collection/getSearch) and lists the matches;
 * a tap opens the collection's detail screen. Needs a login.
 */
public class Activity_SearchCollection extends BaseActivity<BasePresenter> {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    /**
     * Final and never reassigned; it is cleared and refilled in place. Item clicks index into it
     * by position.
     */
    private final ArrayList<Collection> list = new ArrayList<>();
    private CollectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_collection;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView() {
        adapter = new CollectionAdapter(this, list);
        listview.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_SearchCollection.this, Activity_CollectionDetail.class);
                // The position indexes this same list. The Collection is sent under "data" through
                // the putExtra overload for serializable or parcelable values.
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search. Returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(llHead).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.iv_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        // The keyword is trimmed, so one made only of spaces counts as empty and triggers the
        // prompt.
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToastTextShort(this, "请输入搜索内容!");
            return;
        }
        // Without a token the login screen opens and nothing is sent. The user has to search again
        // after logging in.
        if (!UserHelper.hasToken(this)) {
            startActivity(new Intent(this, Activity_UserLogin.class));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + UserHelper.getUserId(this));
        map.put("keyword", keyword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        presenter.subscribe(Net_Retrofit.getInstance().getApiService().searchCollections(body), new BaseObserver<CollectionResp>(this) {
            @Override
            public void onSuccess(CollectionResp resp) {
                // The list is cleared before the response is checked. A false status or missing
                // data therefore empties the old results and shows the "nothing found" toast.
                list.clear();
                if (resp.isStatus() && resp.getData() != null && resp.getData().getLists() != null) {
                    list.addAll(resp.getData().getLists());
                }
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    ToastUtil.showToastTextShort(Activity_SearchCollection.this, "没有找到相关收藏");
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the previous results stay on screen unchanged.
                ToastUtil.showToastTextLong(Activity_SearchCollection.this, msg);
            }
        });
    }
}

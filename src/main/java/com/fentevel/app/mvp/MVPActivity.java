package com.fentevel.app.mvp;

import android.widget.Button;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ArticleModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * Demo screen of the MVP template: the button fetches the article list through MvpPresenter and
 * the list is shown as JSON.
 */
public class MVPActivity extends BaseActivity<MvpPresenter> implements MvpView {

    Button btnGetdata;
    TextView tvJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mvp;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter(this);
    }

    public void onViewClicked() {
        presenter.getWxArticleList();
    }

    @Override
    public void onGetListSucc(List<ArticleModel> list) {
        tvJson.setText(new Gson().toJson(list));
    }
}

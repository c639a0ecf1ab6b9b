package com.fentevel.app.flowable;

import android.widget.Button;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ArticleModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * Demo screen of the MVP template with a Flowable call: the button fetches the article list
 * through FlowPresenter and the list is shown as JSON.
 */
public class FlowActivity extends BaseActivity<FlowPresenter> implements FlowView {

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
    protected FlowPresenter createPresenter() {
        return new FlowPresenter(this);
    }

    public void onViewClicked() {
        presenter.getWxArticleList();
    }

    @Override
    public void onGetListSucc(List<ArticleModel> articleModels) {
        tvJson.setText(new Gson().toJson(articleModels));
    }
}

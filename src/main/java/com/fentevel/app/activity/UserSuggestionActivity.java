/*
 * Shows a feedback form with title, problem and contact fields and sends it through
 * UserSuggestionPresenter. Tapping the commit button runs commit, which requires non-empty problem
 * text. It then passes the stored token and the three trimmed texts to the presenter. The
 * presenter answers through onSuccess, which shows the server's message and closes the screen only
 * when the status is true. The title bar's left button closes the screen, and its right button
 * opens MySuggestionActivity.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.mvp.user_suggestion.UserSuggestView;
import com.fentevel.app.mvp.user_suggestion.UserSuggestionPresenter;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

public class UserSuggestionActivity extends BaseActivity<UserSuggestionPresenter> implements UserSuggestView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_suggest_content)
    EditText etSuggestContent;
    @BindView(R.id.et_suggest_contact)
    EditText etSuggestContact;
    @BindView(R.id.et_suggest_title)
    EditText etSuggestTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_suggestion;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected UserSuggestionPresenter createPresenter() {
        return new UserSuggestionPresenter(this);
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
                Intent intent = new Intent(UserSuggestionActivity.this, MySuggestionActivity.class);
                startActivity(intent);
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

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        // Only tv_commit is bound to this method. The id check still stops any other view from
        // starting a submit if more ids are added to @OnClick.
        if (view.getId() == R.id.tv_commit) {
            commit();
        }
    }

    private void commit() {
        // All three inputs are trimmed, so a problem field holding only spaces counts as empty and
        // shows the prompt toast. An empty title or contact is allowed and is sent as an empty
        // string.
        String title = etSuggestTitle.getText().toString().trim();
        String content = etSuggestContent.getText().toString().trim();
        String contact = etSuggestContact.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getApplicationContext(), "请输入遇到的问题");
        } else {
            String token = UserUtils.getToken(this);
            // The presenter is reached only when content is non-empty. Its reply comes back
            // through onSuccess, or through the base class's error handling.
            presenter.sendSuggestion(token, title, content, contact);
        }

    }

    @Override
    public void onSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(getApplicationContext(), simpleResponseResult.getDes());

        // When the status is false the form stays open with the user's input intact, so they can
        // correct it and send again.
        if (simpleResponseResult.getStatus()) {
            finish();
        }
    }
}

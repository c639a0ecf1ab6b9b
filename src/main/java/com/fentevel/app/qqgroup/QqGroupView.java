package com.fentevel.app.qqgroup;

import com.fentevel.app.bean.ConfigResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callback of QqGroupPresenter.loadQqGroup: the config entry "qqGroupKey".
 */
public interface QqGroupView extends BaseView {

    void getQQGroupSuccess(ConfigResp res);
}

package com.fentevel.app.explore;

import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.page_base.BaseView;

/**
 * Callback contract that ExplorePresenter reports to: the parsed EarthExploreBean on success, or
 * the failure message through showError.
 */
public interface ExploreView extends BaseView {
    /**
     * 成功后拿到发现页数据信息
     * @param resp
     */
    void onGetExploreSuccess(EarthExploreBean resp);

    /**
     * 返回错误信息
     *
     * @param message
     */
    @Override
    void showError(String message);
}

/*
 * Callbacks UserCenterPresenter uses to deliver the refreshed profile, the configuration lookup
 * result and the tracker and collection counts, plus an error callback.
 */
package com.fentevel.app.mvp.user_center;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.UserInfo;

public interface UserCenterView extends BaseView {
  void changeError(String msg);
  void refreshUserInfo(UserInfo data);
  void getQQGroupSuccess(QQGroupResponse data);
  void getTrackerCount(LableOrCollectionCountBean data);
  void getCollectionCount(LableOrCollectionCountBean data);
}

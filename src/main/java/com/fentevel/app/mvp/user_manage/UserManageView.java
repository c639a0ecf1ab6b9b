/*
 * Callbacks for delivering user totals and an error message.
 */
package com.fentevel.app.mvp.user_manage;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.UserTotalData;

public interface UserManageView extends BaseView {
  void changeError(String msg);

  void getUserTotalData(UserTotalData data);
}

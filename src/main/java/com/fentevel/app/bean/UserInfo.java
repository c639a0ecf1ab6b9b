/*
 * Adds nothing to UserResp; it gives the same response shape (status, des, data.user) a separate
 * type name.
 */
package com.fentevel.app.bean;

public class UserInfo extends UserResp {
}

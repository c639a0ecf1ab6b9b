/*
 * Declares no members, so it behaves exactly like IconsResp under its own type name.
 */
package com.fentevel.app.bean;

public class IconsResponse extends IconsResp {
}

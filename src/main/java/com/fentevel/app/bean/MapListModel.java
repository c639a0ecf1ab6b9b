/*
 * Declares no members, so it behaves exactly like MapsResp under its own type name.
 */
package com.fentevel.app.bean;

public class MapListModel extends MapsResp {
}

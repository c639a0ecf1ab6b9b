/*
 * Declares no members, so it behaves exactly like MyTrackersResp under its own type name.
 */
package com.fentevel.app.bean;

public class MyTrackersResponse extends MyTrackersResp {
}

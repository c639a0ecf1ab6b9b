/*
 * Declares no members, so it behaves exactly like ExploreEarthVideoResp under its own type name.
 */
package com.fentevel.app.bean;

public class ExploreEarthVideoResponse extends ExploreEarthVideoResp {
}

/*
 * Declares no members, so it behaves exactly like DiscoveryCommendResp under its own type name.
 */
package com.fentevel.app.bean;

public class DiscoveryCommendResponse extends DiscoveryCommendResp {
}

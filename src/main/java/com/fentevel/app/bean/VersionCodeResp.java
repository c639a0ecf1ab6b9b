/*
 * Same shape as VersionCode with no additions, under a second type name.
 */
package com.fentevel.app.bean;

public class VersionCodeResp extends VersionCode {
}

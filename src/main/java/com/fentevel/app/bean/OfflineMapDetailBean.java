/*
 * Declares a subtype of OfflineMapBean that adds no fields or methods of its own.
 */
package com.fentevel.app.bean;

public class OfflineMapDetailBean extends OfflineMapBean {
}

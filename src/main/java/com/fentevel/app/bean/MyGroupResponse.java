/*
 * Declares no fields or methods, so it carries no data beyond its type.
 */
package com.fentevel.app.bean;

public class MyGroupResponse {
}

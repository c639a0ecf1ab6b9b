/*
 * Subclass that adds nothing; it has exactly the fields and getters of ConfigSimpleResp.
 */
package com.fentevel.app.bean;

public class ConfigSimpleResponse extends ConfigSimpleResp {
}

package com.fentevel.app.bean;

/**
 * Subtype of ConfigResp that adds no fields or methods of its own.
 */
public class QQGroupResponse extends ConfigResp {
}

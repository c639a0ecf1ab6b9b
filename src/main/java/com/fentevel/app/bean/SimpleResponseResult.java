package com.fentevel.app.bean;

/**
 * Subtype of SimpleResp that adds nothing, so it carries only des and status.
 */
public class SimpleResponseResult extends SimpleResp {
}

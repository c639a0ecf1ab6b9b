/*
 * Subtype of SimpleResp that adds nothing, so it carries only des and status.
 */
package com.fentevel.app.bean;

public class SaveLabelResponseResult extends SimpleResp {
}

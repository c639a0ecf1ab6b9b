/*
 * Subclass that adds nothing; it has exactly the fields and getters of AltitudeMapBoxResp.
 */
package com.fentevel.app.bean;

public class AltitudeMapBoxResponse extends AltitudeMapBoxResp {
}

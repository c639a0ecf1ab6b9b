/*
 * Subclass that adds nothing; it has exactly the fields and getters of CompassRespBean.
 */
package com.fentevel.app.bean;

public class CompassListResponsBean extends CompassRespBean {
}

/*
 * Subclass that adds nothing; it has exactly the fields and getters of BaiduPanoramaResp.
 */
package com.fentevel.app.bean;

public class BaiduPanoramaResponse extends BaiduPanoramaResp {
}

/*
 * Holds one WMS service: its url, id, name, style, version and the WmsLayer entries it offers,
 * through plain getters and setters.
 */
package com.fentevel.app.wms;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a Wms Service.
 */

public class WmsService {

	private String id;
	private List<WmsLayer> layers = new ArrayList<WmsLayer>();
	private String url;
	/**
	 * Stays at 1.1.0 until setVersion is called; layers likewise starts as an empty list, not
	 * null.
	 */
	private String version = "1.1.0";
	private String name;
	private String style;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public List<WmsLayer> getLayers() {
		return layers;
	}

	public String getId() {
		return id;
	}

	public String getStyle() {
		return style;
	}

	public String getVersion() {
		return version;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLayers(List<WmsLayer> layers) {
		this.layers = layers;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}

/*
 * Holds what is known about one WMS layer (name, title, id, bounding box, tile size, styles and
 * coordinate systems) through plain getters and setters.
 */
package com.fentevel.app.wms;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;

/**
 * Contains data about a Wms Layer
 */

public class WmsLayer {

	private BoundingBox boundingBox;
	private String title;
	private String name;
	/**
	 * Stays at 256 pixels until setTileSize is called.
	 */
	private int tileSize = 256;
	/**
	 * There is no setter, so callers add styles to the returned list; it starts empty rather than
	 * null.
	 */
	private List<String> styles = new ArrayList<String>();
	private List<String> crs = new ArrayList<String>();
	private String id;

	public BoundingBox getBoundingBox() {
		return boundingBox;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public int getTileSize() {
		return tileSize;
	}

	public List<String> getStyles() {
		return styles;
	}

	public List<String> getCrs() {
		return crs;
	}

	public String getId() {
		return id;
	}

	public void setBoundingBox(BoundingBox boundingBox) {
		this.boundingBox = boundingBox;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTileSize(int tileSize) {
		this.tileSize = tileSize;
	}

	public void setCrs(List<String> crs) {
		this.crs = crs;
	}

	public void setId(String id) {
		this.id = id;
	}

}

/*
 * Bundles title, snippet and description strings. The constructor sets them into public fields,
 * which callers may also change directly.
 */
package com.fentevel.app.bean;

public class MarkContent {
    public String title;
    public String snippet;
    public String description;

    public MarkContent(String title, String snippet, String description) {
        this.title = title;
        this.snippet = snippet;
        this.description = description;
    }
}

package com.fentevel.app.bean;

/**
 * Subtype of PublicCAFPosition that adds no members, so it inherits lat, lng and description.
 */
public class PublicCollectAndFoundPosition extends PublicCAFPosition {
}

package com.fentevel.app.bean;

/**
 * Subtype of SearchAddressStandard that adds nothing, so it holds the same place fields.
 */
public class SearchCitySimple extends SearchAddressStandard {
}

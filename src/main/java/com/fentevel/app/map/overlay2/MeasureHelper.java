package com.fentevel.app.map.overlay2;

/**
 * Measuring state of the measure overlay managers. They only declare a field of this type and
 * keep their state themselves, so it has no members.
 */
public class MeasureHelper {
}

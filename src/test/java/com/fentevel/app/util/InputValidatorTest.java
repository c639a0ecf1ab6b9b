/*
 * Asserts which strings InputValidator.isAnyPhoneNumber accepts and rejects, using an 11-digit and
 * an 8-digit number as the accepted shapes.
 */
package com.fentevel.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone-number rule that login, registration, password reset and phone binding check. */
public class InputValidatorTest {
    @Test
    public void acceptsMainlandAndHongKongMacauNumbers() {
        assertTrue(InputValidator.isAnyPhoneNumber("13812345678"));
        assertTrue(InputValidator.isAnyPhoneNumber("91234567"));
    }

    @Test
    public void rejectsWrongPrefixLengthAndSeparators() {
        // Each rejection breaks one trait of an accepted case: a 12 prefix, ten digits, a leading
        // 7, inner spaces, or emptiness.
        assertFalse(InputValidator.isAnyPhoneNumber("12812345678"));
        assertFalse(InputValidator.isAnyPhoneNumber("1381234567"));
        assertFalse(InputValidator.isAnyPhoneNumber("71234567"));
        assertFalse(InputValidator.isAnyPhoneNumber("138 1234 5678"));
        assertFalse(InputValidator.isAnyPhoneNumber(""));
    }
}

package com.fentevel.app.global;

import com.fentevel.app.config.LegalTexts;

/**
 * The older pages' name for the user agreement and privacy policy texts of LegalTexts.
 */
public class IP {
    public static final String userIP = LegalTexts.textBlockOne;
    public static final String secretIP = LegalTexts.textBlockTwo;
}

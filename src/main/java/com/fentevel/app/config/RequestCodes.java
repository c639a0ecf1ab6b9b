/*
 * Holds six distinct integer request codes, 100 to 105, so each result can be matched to its
 * request.
 */
package com.fentevel.app.config;

public class RequestCodes {
    public static int requestCodeLocation = 100;
    public static int requestCodeCamera = 101;
    public static int requestCodeStorage = 102;
    public static int requestCodeContacts = 103;
    public static int requestCodeAudio = 104;
    public static int requestCodeCall = 105;
}

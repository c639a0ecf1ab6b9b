/*
 * Wrapper whose data holds one DB_MapDetail, read through getData.
 */
package com.fentevel.app.bean;

public class DefaultMapModel {
    private DB_MapDetail data;

    public DB_MapDetail getData() {
        return data;
    }
}

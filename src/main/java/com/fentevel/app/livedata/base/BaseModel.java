package com.fentevel.app.livedata.base;

/**
 * JSON envelope of the LiveData calls; T is the type of its data. No caller reads a member.
 */
public class BaseModel<T> {
}

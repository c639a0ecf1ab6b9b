package com.fentevel.app.bean;

/**
 * Subtype of PostPublicLableBeanResp that adds nothing, so it exposes the same folders data.
 */
public class PostPublicLableBeanResponse extends PostPublicLableBeanResp {
}

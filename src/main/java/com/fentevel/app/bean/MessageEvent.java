/*
 * Carries a target string and an action string, both set at construction. Only action is exposed
 * through a getter.
 */
package com.fentevel.app.bean;

public class MessageEvent {
    private String target;
    private String action;

    public MessageEvent(String target, String action) {
        this.target = target;
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

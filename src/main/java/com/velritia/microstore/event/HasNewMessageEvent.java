/*
 * Holds a name and a flag set by the constructor; getFlag returns the flag, and name has no
 * getter.
 */
package com.velritia.microstore.event;

/**
 * 是否有新消息; flag 为 true 时显示消息红点.
 */
public class HasNewMessageEvent {
    private String name;
    private Boolean flag;

    public HasNewMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

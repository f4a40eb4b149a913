/*
 * Carries a name and a flag from construction; getFlag returns the boxed flag, which is never
 * null.
 */
package com.velritia.microstore.event;

/**
 * 消息红点; flag 为 true 时显示.
 */
public class MessageDotEvent {
    private String name;
    private Boolean flag;

    public MessageDotEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

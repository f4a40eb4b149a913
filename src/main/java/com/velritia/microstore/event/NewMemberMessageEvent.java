/*
 * Carries a name and a boxed flag from the constructor; getFlag exposes the flag, while name stays
 * unreadable.
 */
package com.velritia.microstore.event;

/**
 * 新成员消息的红点; flag 为 false 时已读.
 */
public class NewMemberMessageEvent {
    private String name;
    private Boolean flag;

    public NewMemberMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

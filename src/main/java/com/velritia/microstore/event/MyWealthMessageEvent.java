/*
 * Holds a name and a flag fixed by the constructor; only getFlag reads anything back, and never
 * null.
 */
package com.velritia.microstore.event;

/**
 * 财富消息的红点; flag 为 false 时已读.
 */
public class MyWealthMessageEvent {
    private String name;
    private Boolean flag;

    public MyWealthMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

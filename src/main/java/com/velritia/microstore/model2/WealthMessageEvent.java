package com.velritia.microstore.model2;

/**
 * 收到财富消息的推送时发出.
 */
public class WealthMessageEvent {
    private String name;
    private Boolean flag;

    public WealthMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

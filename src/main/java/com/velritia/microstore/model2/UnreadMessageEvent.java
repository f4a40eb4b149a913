package com.velritia.microstore.model2;

/**
 * 收到推送时发出: 有未读消息.
 */
public class UnreadMessageEvent {
    private String name;
    private Boolean flag;

    public UnreadMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

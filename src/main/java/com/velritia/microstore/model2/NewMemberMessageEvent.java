package com.velritia.microstore.model2;

/**
 * 收到新成员消息的推送时发出.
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

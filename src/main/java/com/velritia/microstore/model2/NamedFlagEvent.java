package com.velritia.microstore.model2;

/**
 * 推广素材消息的红点; flag 为 false 时已读.
 */
public class NamedFlagEvent {
    private String name;
    private Boolean flag;

    public NamedFlagEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

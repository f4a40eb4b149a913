/*
 * Carries a name and a flag fixed at construction; getFlag returns the boxed flag, which is never
 * null.
 */
package com.velritia.microstore.model2;

/**
 * 收到推广素材消息的推送时发出.
 */
public class MarketMaterialMessageEvent {
    private String name;
    private Boolean flag;

    public MarketMaterialMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

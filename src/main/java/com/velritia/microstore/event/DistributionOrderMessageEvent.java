/*
 * Carries a name and a boxed flag fixed at construction; only the flag is exposed, through
 * getFlag, and it is never null.
 */
package com.velritia.microstore.event;

/**
 * 分销订单消息的红点; flag 为 false 时已读.
 */
public class DistributionOrderMessageEvent {
    private String name;
    private Boolean flag;

    public DistributionOrderMessageEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

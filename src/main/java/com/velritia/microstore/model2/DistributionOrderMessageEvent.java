package com.velritia.microstore.model2;

/**
 * 收到分销订单消息的推送时发出.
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

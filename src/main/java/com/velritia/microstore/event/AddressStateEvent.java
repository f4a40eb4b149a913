/*
 * Carries a name and a flag from the constructor; isNoAddress unboxes the flag, which can never be
 * null.
 */
package com.velritia.microstore.event;

/**
 * 收货地址的状态; flag 为 true 时没有收货地址.
 */
public class AddressStateEvent {
    private String name;
    private Boolean flag;

    public AddressStateEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public boolean isNoAddress() {
        return flag;
    }
}

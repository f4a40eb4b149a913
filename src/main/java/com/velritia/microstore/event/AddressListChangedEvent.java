/*
 * Event value with no setters; flag is read through a getter and is boxed from a primitive
 * boolean, so it is never null.
 */
package com.velritia.microstore.event;

/**
 * 收货地址列表发生改变时发出; name 为说明, flag 为是否改变.
 */
public class AddressListChangedEvent {
    private String name;
    private Boolean flag;

    public AddressListChangedEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

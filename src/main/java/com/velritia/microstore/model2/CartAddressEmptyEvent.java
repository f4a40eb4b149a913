/*
 * Carries an event name and a flag set once by the constructor; getFlag exposes the flag, while
 * name has no getter.
 */
package com.velritia.microstore.model2;

/**
 * Holds a name and a flag. The flag is boxed from a primitive, so it is never null.
 */
public class CartAddressEmptyEvent {
    private String name;
    private Boolean flag;

    public CartAddressEmptyEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}

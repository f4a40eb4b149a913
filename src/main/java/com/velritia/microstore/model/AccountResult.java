/*
 * Wrapper holding a single MyAccountInfo in the field data, with a plain getter and setter.
 */
package com.velritia.microstore.model;

public class AccountResult {
    private MyAccountInfo data;

    public MyAccountInfo getData() {
        return data;
    }

    public void setData(MyAccountInfo data) {
        this.data = data;
    }

}

/*
 * Pairs a filter key with its value in the constructor; with no setters, neither changes
 * afterward.
 */
package com.velritia.microstore.model2;

/**
 * Holds a key and a value, but only the value has a getter.
 */
public class PopularizeShopFilterEvent {
    private String key;
    private String value;

    public PopularizeShopFilterEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

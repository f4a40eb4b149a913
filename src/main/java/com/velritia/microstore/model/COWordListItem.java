/*
 * Pairs a text content value with a shop id; both are Strings with plain accessors and no
 * validation.
 */
package com.velritia.microstore.model;

public class COWordListItem {
    private String content;
    private String shop_id;
    
    public String getContent() {
        return content;
    }
    
    public String getShop_id() {
        return shop_id;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}

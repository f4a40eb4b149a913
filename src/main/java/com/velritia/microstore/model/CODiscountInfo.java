/*
 * Carries one discount record as six plain text fields, each with a getter and setter and no
 * checks or conversions.
 */
package com.velritia.microstore.model;

public class CODiscountInfo {
    /**
     * Flag and type are free text, and no set of allowed values is enforced here.
     */
    private String discount_flag;
    private String discount_id;
    /**
     * The price is kept as a String, so any arithmetic needs the caller to parse it, and null or
     * malformed text is not caught here.
     */
    private String discount_price;
    private String discount_supplier_id;
    private String discount_type;
    private String shop_id;
    
    public String getDiscount_flag() {
        return discount_flag;
    }
    
    public String getDiscount_id() {
        return discount_id;
    }
    
    public String getDiscount_price() {
        return discount_price;
    }
    
    public String getDiscount_supplier_id() {
        return discount_supplier_id;
    }
    
    public String getDiscount_type() {
        return discount_type;
    }
    
    public String getShop_id() {
        return shop_id;
    }
    
    public void setDiscount_flag(String discount_flag) {
        this.discount_flag = discount_flag;
    }
    
    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }
    
    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }
    
    public void setDiscount_supplier_id(String discount_supplier_id) {
        this.discount_supplier_id = discount_supplier_id;
    }
    
    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }
    
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}

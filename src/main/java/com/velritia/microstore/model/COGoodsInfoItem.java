/*
 * Holds one goods line as text fields: ids for goods, attribute, shop, shop user and supplier,
 * plus an attribute value, a count and a total price, each behind a plain getter and setter.
 */
package com.velritia.microstore.model;

public class COGoodsInfoItem {

    private String goods_attr_id;
    private String goods_attr_value;
    private String goods_id;
    /**
     * The count is a String, not a number, so callers parse it and must handle null or non-numeric
     * text themselves.
     */
    private String num;
    private String shop_id;
    private String shop_user_id;
    private String supplier_id;
    /**
     * The total is stored as given; nothing here recomputes it from num, so the two can disagree
     * if they are set separately.
     */
    private String total_price;
    
    public String getGoods_attr_id() {
        return goods_attr_id;
    }
    
    public String getGoods_attr_value() {
        return goods_attr_value;
    }
    
    public String getGoods_id() {
        return goods_id;
    }
    
    public String getNum() {
        return num;
    }
    
    public String getShop_id() {
        return shop_id;
    }
    
    public String getShop_user_id() {
        return shop_user_id;
    }
    
    public String getSupplier_id() {
        return supplier_id;
    }
    
    public String getTotal_price() {
        return total_price;
    }
    
    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }
    
    public void setGoods_attr_value(String goods_attr_value) {
        this.goods_attr_value = goods_attr_value;
    }
    
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    
    public void setNum(String num) {
        this.num = num;
    }
    
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    
    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }
    
    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
    
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
    

}

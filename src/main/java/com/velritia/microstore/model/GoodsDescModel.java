/*
 * Describes one goods entry inside a shop's goods list as held by GoodsModel: cart, goods and
 * attribute ids, an attached GoodsAttrModel, name, images, price, quantity, stock, postage,
 * status, URL, template and supplier ids, plus a selection flag. All amounts are Strings, so any
 * arithmetic such as totals is left to callers. The focus flag is the only boolean and is not tied
 * to any other field.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class GoodsDescModel implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * cart_id is null until setCart_id runs.
     */
    private String  cart_id;
    private boolean focus;//标记这个商品是否被选中

    /**
     * Returns false on a fresh instance, since a boolean field defaults to false.
     */
    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
    /**
     * goods_attr holds a GoodsAttrModel reference while goods_attr_id is a separate String;
     * nothing here keeps the two consistent.
     */
    private GoodsAttrModel goods_attr;
    private String  goods_attr_id;
    private String  goods_id;
    private String  goods_img;
    private String  goods_img_small;
    private String  goods_name;
    /**
     * goods_num, goods_price and total_price are text, and total_price is stored rather than
     * computed, so it is not recalculated when the others change: setting goods_num to "3" leaves
     * total_price at whatever was last set.
     */
    private String  goods_num;
    private String  goods_price;
    private String  goods_status;
    private String  goods_url;
    /**
     * postage is text and null until set, so callers must handle null before parsing it.
     */
    private String  postage;
    private String  shop_id;
    private String  shop_user_id;
    /**
     * stock is also a String; comparing it with goods_num needs parsing first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String  stock;
    private String  supplier_id;
    private String  temp_id;
    private String  total_price;
    public String getCart_id() {
        return cart_id;
    }
    public GoodsAttrModel getGoods_attr() {
        return goods_attr;
    }
    public String getGoods_attr_id() {
        return goods_attr_id;
    }
    public String getGoods_id() {
        return goods_id;
    }
    public String getGoods_img() {
        return goods_img;
    }
    public String getGoods_img_small() {
        return goods_img_small;
    }
    public String getGoods_name() {
        return goods_name;
    }
    public String getGoods_num() {
        return goods_num;
    }
    public String getGoods_price() {
        return goods_price;
    }
    public String getGoods_status() {
        return goods_status;
    }
    public String getGoods_url() {
        return goods_url;
    }
    public String getPostage() {
        return postage;
    }
    public String getShop_id() {
        return shop_id;
    }
    public String getShop_user_id() {
        return shop_user_id;
    }
    public String getStock() {
        return stock;
    }
    public String getSupplier_id() {
        return supplier_id;
    }
    public String getTemp_id() {
        return temp_id;
    }
    public String getTotal_price() {
        return total_price;
    }
    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
    public void setGoods_attr(GoodsAttrModel goods_attr) {
        this.goods_attr = goods_attr;
    }
    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }
    public void setGoods_img_small(String goods_img_small) {
        this.goods_img_small = goods_img_small;
    }
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }
    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }
    public void setPostage(String postage) {
        this.postage = postage;
    }
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }
    public void setStock(String stock) {
        this.stock = stock;
    }
    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }


}

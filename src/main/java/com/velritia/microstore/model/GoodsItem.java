/*
 * Describes one product with numeric fields: three commission amounts and a present price as
 * floats, id, initial_number, market and stock as ints, and name, images, picture id, URL and user
 * id as Strings. Unlike GoodsDescModel, the price and stock here are numbers, so no parsing is
 * needed.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class GoodsItem implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * The three commissions are independent floats; nothing sums them or checks them against
     * present_price.
     */
    private float commission1;
    private float commission2;
    private float commission3;
    private int id;
    /**
     * images is a single String, unlike the List<GoodImage> in GoodsInfo, so any splitting into
     * separate images is up to callers.
     */
    private String images;
    private int initial_number;
    private int market;
    private String name;
    private String pic_id;
    /**
     * A float keeps about seven significant digits, so 0.1f is held as
     * 0.100000001490116119384765625.
     */
    private float present_price;
    /**
     * stock is an int defaulting to 0, so an unset stock reads as zero.
     */
    private int stock;
    private String url;
    private String user_id;
    public float getCommission1() {
        return commission1;
    }
    public float getCommission2() {
        return commission2;
    }
    public float getCommission3() {
        return commission3;
    }
    public int getId() {
        return id;
    }
    public String getImages() {
        return images;
    }
    public int getInitial_number() {
        return initial_number;
    }
    public int getMarket() {
        return market;
    }
    public String getName() {
        return name;
    }
    public String getPic_id() {
        return pic_id;
    }
    public float getPresent_price() {
        return present_price;
    }
    public int getStock() {
        return stock;
    }
    public String getUrl() {
        return url;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setCommission1(float commission1) {
        this.commission1 = commission1;
    }
    public void setCommission2(float commission2) {
        this.commission2 = commission2;
    }
    public void setCommission3(float commission3) {
        this.commission3 = commission3;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setImages(String images) {
        this.images = images;
    }
    public void setInitial_number(int initial_number) {
        this.initial_number = initial_number;
    }
    public void setMarket(int market) {
        this.market = market;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }
    public void setPresent_price(float present_price) {
        this.present_price = present_price;
    }
    public void setStock(int stock) {
        this.stock = stock;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}

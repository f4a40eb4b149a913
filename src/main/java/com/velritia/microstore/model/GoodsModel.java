/*
 * Groups a shop's goods list with the shop's id, image, name, URL and supplier id. Each
 * GoodsDescModel in goods_info also carries its own shop_id and supplier_id, and nothing here
 * keeps those in step with the shop-level values.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class GoodsModel implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * getGoods_info returns the stored list reference, so callers that add or remove entries
     * change this model directly; it is null until setGoods_info runs.
     */
    private List<GoodsDescModel> goods_info;
    private String  shop_id;
    private String  shop_image;
    private String  shop_name;
    private String  shop_url;
    private String  supplier_id;
    public List<GoodsDescModel> getGoods_info() {
        return goods_info;
    }
    public String getShop_id() {
        return shop_id;
    }
    public String getShop_image() {
        return shop_image;
    }
    public String getShop_name() {
        return shop_name;
    }
    public String getShop_url() {
        return shop_url;
    }
    public String getSupplier_id() {
        return supplier_id;
    }
    public void setGoods_info(List<GoodsDescModel> goods_info) {
        this.goods_info = goods_info;
    }
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }
    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
}

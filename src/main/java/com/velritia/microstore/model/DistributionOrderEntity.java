/*
 * Represents one order row of the distribution performance list: order number, id, status, types,
 * creation time, category and shop name, plus goods fields both at the top level and inside a
 * nested Goods object. The two sets of goods fields are separate storage, so setting price on the
 * entity does not change goods.getPrice(), and the reverse. Counts and prices are Strings, so
 * callers parse them before any arithmetic.
 */
package com.velritia.microstore.model;

public class DistributionOrderEntity {

    private String cate_id;

    private String create_time;

    /**
     * goods stays null until setGoods runs, so calling getGoods().getPrice() on a fresh entity
     * throws NullPointerException.
     */
    private Goods goods;

    private String goods_attr;

    private String goods_name;

    private String id;

    /**
     * num is text; for example "2" needs Integer.parseInt before it can be multiplied by a price.
     */
    private String num;

    private String order_no;

    /**
     * order_status is an int that defaults to 0, while order_type and type are Strings; this class
     * attaches no meaning to any of their values.
     */
    private int order_status;

    private String order_type;

    private String pic_org;

    private String price;

    private String shop_name;

    private String type;



    public String getCate_id() {
        return cate_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPic_org() {
        return pic_org;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getType() {
        return type;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPic_org(String pic_org) {
        this.pic_org = pic_org;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Goods is an inner, non-static class, so each instance is bound to an enclosing
     * DistributionOrderEntity and is created as entity.new Goods(); its constructor takes that
     * outer instance as a hidden parameter, so it has no true no-argument constructor.
     */
    public class Goods
    {
        private String goods_attr;

        private String goods_name;

        private String num;

        private String pic_org;

        /**
         * This price is independent of the entity's own price field; updating one leaves the other
         * as it was.
         */
        private String price;

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNum() {
            return num;
        }

        public String getPic_org() {
            return pic_org;
        }

        public String getPrice() {
            return price;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPic_org(String pic_org) {
            this.pic_org = pic_org;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}

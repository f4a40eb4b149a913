/*
 * Holds the fields of one record, mostly as String values despite the List in its name, with a
 * getter and setter per field and no logic. Numbers, prices, flags and times all arrive as text,
 * so any code that computes or compares them has to parse each one and handle null. Pictures are
 * modeled by DetialOrderManagerItem, which is used both for the images list and for the single
 * qrcode_image.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * 
 * <p>Description: 订单管理</p>
 */

public class DetailOrderManagerList {
    /**
     * A raw List with no element type, so the compiler does not check what it holds. Readers must
     * cast each element, and a wrong cast fails only at run time with ClassCastException.
     */
    private List attr_detail;
    private String category_id;
    /**
     * create_time, start_time, end_time and update_time are plain text with no format enforced.
     * Ordering them as Strings matches time order only if every value shares one fixed-width
     * format.
     */
    private String create_time;
    private String desc;
    private String end_time;
    private String finish_status;
    private String group_id;
    private String id;
    /**
     * Each picture uses the same DetialOrderManagerItem shape as qrcode_image, carrying id, org,
     * thum, from_type and create_time.
     */
    private List<DetialOrderManagerItem> images;
    /**
     * initial_number, limit_number and stock are text. Compared as Strings, "10" comes before "9",
     * so parse them to integers before comparing or doing arithmetic.
     */
    private String initial_number;
    private String introduction;
    /**
     * is_diamond, is_recommend and is_virtua are String flags rather than booleans, so any check
     * compares text and must also handle null.
     */
    private String is_diamond;
    private String is_recommend;
    private String is_virtua;
    private String labelid;
    /**
     * level1, level2 and level3 are three independent text fields, and nothing here keeps them
     * consistent with each other or with category_id.
     */
    private String level1;
    private String level2;
    private String level3;
    private String limit_number;
    private String name;
    /**
     * original_price, present_price and postage are text. Parse them to a decimal type such as
     * BigDecimal before arithmetic to avoid binary rounding, for example 0.1 + 0.2 becoming
     * 0.30000000000000004 as doubles.
     */
    private String original_price;
    private String pic_id;
    private String postage;
    private String present_price;
    /**
     * qrcode is text while qrcode_image is a structured picture record, and each is set
     * independently of the other.
     */
    private String qrcode;
    private DetialOrderManagerItem qrcode_image;
    private String share_name;
    /**
     * sort is text, so "10" orders before "2" unless the value is parsed first.
     */
    private String sort;
    private String start_time;
    private String status;
    private String stock;
    private String update_time;
    private String user_id;
    /**
     * weight is text with no unit or numeric check applied here.
     */
    private String weight;
    
    public List getAttr_detail() {
        return attr_detail;
    }
    
    public String getCategory_id() {
        return category_id;
    }
    
    public String getCreate_time() {
        return create_time;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public String getEnd_time() {
        return end_time;
    }
    
    public String getFinish_status() {
        return finish_status;
    }
    
    public String getGroup_id() {
        return group_id;
    }
    
    public String getId() {
        return id;
    }
    
    public List<DetialOrderManagerItem> getImages() {
        return images;
    }
    
    public String getInitial_number() {
        return initial_number;
    }
    
    public String getIntroduction() {
        return introduction;
    }
    
    public String getIs_diamond() {
        return is_diamond;
    }
    
    public String getIs_recommend() {
        return is_recommend;
    }
    
    public String getIs_virtua() {
        return is_virtua;
    }
    
    public String getLabelid() {
        return labelid;
    }
    
    public String getLevel1() {
        return level1;
    }
    
    public String getLevel2() {
        return level2;
    }
    
    public String getLevel3() {
        return level3;
    }
    
    public String getLimit_number() {
        return limit_number;
    }
    
    public String getName() {
        return name;
    }
    
    public String getOriginal_price() {
        return original_price;
    }
    
    public String getPic_id() {
        return pic_id;
    }
    
    public String getPostage() {
        return postage;
    }
    
    public String getPresent_price() {
        return present_price;
    }
    
    public String getQrcode() {
        return qrcode;
    }
    
    public DetialOrderManagerItem getQrcode_image() {
        return qrcode_image;
    }
    
    public String getShare_name() {
        return share_name;
    }
    
    public String getSort() {
        return sort;
    }
    
    public String getStart_time() {
        return start_time;
    }
    
    public String getStatus() {
        return status;
    }
    
    public String getStock() {
        return stock;
    }
    
    public String getUpdate_time() {
        return update_time;
    }
    
    public String getUser_id() {
        return user_id;
    }
    
    public String getWeight() {
        return weight;
    }
    
    public void setAttr_detail(List attr_detail) {
        this.attr_detail = attr_detail;
    }
    
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    
    public void setFinish_status(String finish_status) {
        this.finish_status = finish_status;
    }
    
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setImages(List<DetialOrderManagerItem> images) {
        this.images = images;
    }
    
    public void setInitial_number(String initial_number) {
        this.initial_number = initial_number;
    }
    
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    
    public void setIs_diamond(String is_diamond) {
        this.is_diamond = is_diamond;
    }
    
    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }
    
    public void setIs_virtua(String is_virtua) {
        this.is_virtua = is_virtua;
    }
    
    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }
    
    public void setLevel1(String level1) {
        this.level1 = level1;
    }
    
    public void setLevel2(String level2) {
        this.level2 = level2;
    }
    
    public void setLevel3(String level3) {
        this.level3 = level3;
    }
    
    public void setLimit_number(String limit_number) {
        this.limit_number = limit_number;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
    
    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }
    
    public void setPostage(String postage) {
        this.postage = postage;
    }
    
    public void setPresent_price(String present_price) {
        this.present_price = present_price;
    }
    
    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
    
    public void setQrcode_image(DetialOrderManagerItem qrcode_image) {
        this.qrcode_image = qrcode_image;
    }
    
    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }
    
    public void setSort(String sort) {
        this.sort = sort;
    }
    
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setStock(String stock) {
        this.stock = stock;
    }
    
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
    
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    
    public void setWeight(String weight) {
        this.weight = weight;
    }
    
    

}

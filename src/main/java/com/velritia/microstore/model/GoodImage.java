/*
 * Describes one product image by id, creation time, source type and two image references, org and
 * thum, all kept as Strings with plain accessors.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class GoodImage implements Serializable{
    private static final long serialVersionUID = 1L;
    private String create_time;
    private String from_type;
    private String id;
    private String org;
    /**
     * GoodsInfo keeps these objects in a List, so one product can carry several images, each with
     * its own org and thum values.
     */
    private String thum;
    public String getCreate_time() {
        return create_time;
    }
    public String getFrom_type() {
        return from_type;
    }
    public String getId() {
        return id;
    }
    public String getOrg() {
        return org;
    }
    public String getThum() {
        return thum;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setOrg(String org) {
        this.org = org;
    }
    public void setThum(String thum) {
        this.thum = thum;
    }
}

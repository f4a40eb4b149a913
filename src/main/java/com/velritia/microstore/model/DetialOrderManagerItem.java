/*
 * Describes one picture record with an id, a creation time, a from_type and two text fields named
 * org and thum, all as Strings with plain accessors. DetailOrderManagerList uses it for both its
 * images list and its qrcode_image.
 */
package com.velritia.microstore.model;

public class DetialOrderManagerItem {
    private String create_time;
    private String from_type;
    private String id;
    private String org;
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

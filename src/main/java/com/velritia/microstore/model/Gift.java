/*
 * Holds the same share text, share link, picture, ticket link and type fields as Dis, except that
 * ticket_price is a double rather than a String; values pass through the accessors unchanged.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class Gift implements Serializable{
    private static final long serialVersionUID = 1L;
    private String share_desc;
    private String share_pic;
    private String share_title;
    private String share_url;
    /**
     * As a double, the ticket price defaults to 0.0 and carries binary rounding, so 0.1 is stored
     * as 0.1000000000000000055511151231257827.
     */
    private double ticket_price;
    private String ticket_url;
    /**
     * The int type has no meaning assigned anywhere in this class.
     */
    private int type;
    public String getShare_desc() {
        return share_desc;
    }
    public String getShare_pic() {
        return share_pic;
    }
    public String getShare_title() {
        return share_title;
    }
    public String getShare_url() {
        return share_url;
    }
    public double getTicket_price() {
        return ticket_price;
    }
    public String getTicket_url() {
        return ticket_url;
    }
    public int getType() {
        return type;
    }
    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }
    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }
    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
    public void setTicket_price(double ticket_price) {
        this.ticket_price = ticket_price;
    }
    public void setTicket_url(String ticket_url) {
        this.ticket_url = ticket_url;
    }
    public void setType(int type) {
        this.type = type;
    }
}

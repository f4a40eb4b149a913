/*
 * Holds share texts, a share link and picture, a ticket price and link, and an int type as plain
 * fields read and written through paired accessors; nothing is validated or derived.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class Dis  implements Serializable{
    private static final long serialVersionUID = 1L;

    private String share_desc;
    private String share_pic;
    private String share_title;
    private String share_url;
    /**
     * The ticket price is kept as text, so callers must parse it themselves; Gift keeps the same
     * field as a double.
     */
    private String ticket_price;
    private String ticket_url;
    /**
     * type reads 0 until setType runs, and this class gives no meaning to its values.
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
    public String getTicket_price() {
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
    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }
    public void setTicket_url(String ticket_url) {
        this.ticket_url = ticket_url;
    }
    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Records one fan: nickname, avatar, shop name, last visit time as text, a visit count and a
 * consumption amount, each held in a field with a getter and setter.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class FanInfo  implements Serializable{
    private static final long serialVersionUID = 1L;

    private String avatar;
    /**
     * consume is a double, so an unset value reads 0.0 and cannot be told apart from zero
     * spending.
     */
    private double  consume;
    private String nickname;
    private String shop_name;
    private String visit_time;
    /**
     * visits defaults to 0 until it is set.
     */
    private int visits;

    public String getAvatar() {
        return avatar;
    }
    public double getConsume() {
        return consume;
    }
    public String getNickname() {
        return nickname;
    }
    public String getShop_name() {
        return shop_name;
    }
    public String getVisit_time() {
        return visit_time;
    }
    public int getVisits() {
        return visits;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setConsume(double consume) {
        this.consume = consume;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }
    public void setVisits(int visits) {
        this.visits = visits;
    }
}

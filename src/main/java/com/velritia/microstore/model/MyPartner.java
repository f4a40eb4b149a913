/*
 * Describes one partner record: display name, avatar, level, accumulated income and when the
 * relationship began, each with a plain getter and setter.
 */
package com.velritia.microstore.model;

public class MyPartner {
    private String nickname;
    private String avatar;
    /**
     * The level and income are primitives, so an unset record reads as 0 and 0.0 rather than null,
     * and a missing value cannot be told apart from a real zero.
     */
    private int agent_level;
    private float total_income;
    private String relation_create_time;
    public String getNickname() {
        return nickname;
    }
    public String getAvatar() {
        return avatar;
    }
    public int getAgent_level() {
        return agent_level;
    }
    public float getTotal_income() {
        return total_income;
    }
    public String getRelation_create_time() {
        return relation_create_time;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setAgent_level(int agent_level) {
        this.agent_level = agent_level;
    }
    public void setTotal_income(float total_income) {
        this.total_income = total_income;
    }
    public void setRelation_create_time(String relation_create_time) {
        this.relation_create_time = relation_create_time;
    }
    
    
}

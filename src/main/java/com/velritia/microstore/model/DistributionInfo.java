/*
 * Describes one entry of the fan list: a name and avatar, agent and supplier shop names, a shop
 * creation date as text, an agent count and a summed income, each stored and returned unchanged.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 *
 *         三级分销 粉丝列表数据
 */

public class DistributionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * agent_count reads 0 when it was never set.
     */
    private int agent_count;
    private String  agent_shop_name;
    private String avatar;
    /**
     * income_sum is a double that defaults to 0.0, so an unset value reads the same as a real zero
     * income.
     */
    private double income_sum;
    private String name;
    /**
     * The shop creation date stays a String; no date parsing or format is applied here.
     */
    private String shop_cdate;

    private String supplier_shop_name;

    public int getAgent_count() {
        return agent_count;
    }

    public String getAgent_shop_name() {
        return agent_shop_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getIncome_sum() {
        return income_sum;
    }

    public String getName() {
        return name;
    }

    public String getShop_cdate() {
        return shop_cdate;
    }

    public String getSupplier_shop_name() {
        return supplier_shop_name;
    }

    public void setAgent_count(int agent_count) {
        this.agent_count = agent_count;
    }

    public void setAgent_shop_name(String agent_shop_name) {
        this.agent_shop_name = agent_shop_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIncome_sum(double income_sum) {
        this.income_sum = income_sum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShop_cdate(String shop_cdate) {
        this.shop_cdate = shop_cdate;
    }

    public void setSupplier_shop_name(String supplier_shop_name) {
        this.supplier_shop_name = supplier_shop_name;
    }
}

/*
 * Carries agent counts and incomes for levels two and three plus overall totals as independent
 * fields. totalAgentCount and totalIncome are stored, not computed from the per-level values, so
 * nothing keeps them in step.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 *
 *         三级分销佣金分成
 */

public class DistributionBand implements Serializable {
    private static final long serialVersionUID = 1L;
    private int level2AgentCount;
    /**
     * Income is a double, so sums built from these fields carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double level2Income;
    private int level3AgentCount;
    private double level3Income;
    private int totalAgentCount;
    /**
     * The total income is text, unlike the per-level doubles, and stays null until set.
     */
    private String totalIncome;

    public int getLevel2AgentCount() {
        return level2AgentCount;
    }

    public double getLevel2Income() {
        return level2Income;
    }

    public int getLevel3AgentCount() {
        return level3AgentCount;
    }

    public double getLevel3Income() {
        return level3Income;
    }

    public int getTotalAgentCount() {
        return totalAgentCount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setLevel2AgentCount(int level2AgentCount) {
        this.level2AgentCount = level2AgentCount;
    }

    public void setLevel2Income(double level2Income) {
        this.level2Income = level2Income;
    }

    public void setLevel3AgentCount(int level3AgentCount) {
        this.level3AgentCount = level3AgentCount;
    }

    public void setLevel3Income(double level3Income) {
        this.level3Income = level3Income;
    }

    public void setTotalAgentCount(int totalAgentCount) {
        this.totalAgentCount = totalAgentCount;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}

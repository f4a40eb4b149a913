/*
 * Holds one page of income records with its paging values and income totals; every scalar field is
 * a String, and list holds the IncomeInfo rows for that page.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 *
 *         收益
 */

public class InCome {
    private List<IncomeInfo> list;
    /**
     * page, pageSize and total are text, so paging math needs parsing first; Integer.parseInt
     * throws NumberFormatException on null or non-numeric values.
     */
    private String page;
    private String pageSize;
    /**
     * predict_income and total_income are separate stored values, not derived from the rows in
     * list.
     */
    private String predict_income;
    private String total;
    private String total_income;

    public List<IncomeInfo> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPredict_income() {
        return predict_income;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setList(List<IncomeInfo> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPredict_income(String predict_income) {
        this.predict_income = predict_income;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }
}

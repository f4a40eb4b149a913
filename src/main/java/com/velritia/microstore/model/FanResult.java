/*
 * Groups a list of FanInfo with an int count and a total amount kept as text; num is stored
 * separately and is not derived from data.size(), so the two can differ.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class FanResult  implements Serializable{
    private static final long serialVersionUID = 1L;
    private List<FanInfo> data;
    private int num;
    private String total_amount;

    public List<FanInfo> getData() {
        return data;
    }
    public int getNum() {
        return num;
    }
    public String getTotal_amount() {
        return total_amount;
    }
    public void setData(List<FanInfo> data) {
        this.data = data;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }


}

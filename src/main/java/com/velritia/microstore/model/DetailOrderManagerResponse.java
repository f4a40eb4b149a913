/*
 * Extends BaseResponse with a list of DetailOrderManagerResult entries, which stays null until
 * setResult is called; unlike several other responses here, it does not implement Serializable.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * 
 * <p>Description: 订单管理</p>
 */


public class DetailOrderManagerResponse extends BaseResponse{
    
    private List<DetailOrderManagerResult> result;
    
    public List<DetailOrderManagerResult> getResult() {
        return result;
    }
    
    public void setResult(List<DetailOrderManagerResult> result) {
        this.result = result;
    }
    
}

/*
 * Adds a list of CollegeInfo results to BaseResponse and implements Serializable with
 * serialVersionUID fixed at 1L.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class CollegeResponse extends BaseResponse implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private List<CollegeInfo> result;
    
    public List<CollegeInfo> getResult() {
        return result;
    }
    
    public void setResult(List<CollegeInfo> result) {
        this.result = result;
    }

}

/*
 * Extends BaseResponse with one DetailCollegeResult and implements Serializable. Serializing
 * succeeds only if that result, when non-null, is serializable as well.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 * 
 * <p>Description: 微商学院</p>
 */

public class DetailCollegeResponse extends BaseResponse implements Serializable{
    
    private static final long serialVersionUID = 1L;
    
    private DetailCollegeResult result;
    
    public DetailCollegeResult getResult() {
        return result;
    }
    
    public void setResult(DetailCollegeResult result) {
        this.result = result;
    }
    
}

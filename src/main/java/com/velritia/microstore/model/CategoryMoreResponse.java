/*
 * Extends BaseResponse with a result list of CategorySecond entries, which stays null until
 * setResult is called.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 * 
 * <p>Description: 二级分类</p>
 */
public class CategoryMoreResponse extends BaseResponse{

    private List<CategorySecond> result;
    
    public List<CategorySecond> getResult() {
        return result;
    }
    
    public void setResult(List<CategorySecond> result) {
        this.result = result;
    }
    
}

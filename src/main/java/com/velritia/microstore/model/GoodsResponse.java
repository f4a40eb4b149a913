/*
 * Attaches one GoodsResult as the payload of a BaseResponse, null until set.
 */
package com.velritia.microstore.model;

public class GoodsResponse  extends BaseResponse{
    private GoodsResult result;
    public GoodsResult getResult() {
        return result;
    }
    public void setResult(GoodsResult result) {
        this.result = result;
    }
}

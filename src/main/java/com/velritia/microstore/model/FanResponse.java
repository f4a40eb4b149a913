/*
 * Adds one FanResult as the payload of a BaseResponse; the result stays null until setResult is
 * called.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class FanResponse  extends BaseResponse implements Serializable{
    private static final long serialVersionUID = 1L;
    private FanResult result;
    public FanResult getResult() {
        return result;
    }
    public void setResult(FanResult result) {
        this.result = result;
    }

}

/*
 * Adds one DistributionResult as the payload of a BaseResponse; serializing this object also
 * writes the result, which in turn writes its data field.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 *
 *         三级分销->我的分销返回
 */

public class DistributionResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private DistributionResult result;

    public DistributionResult getResult() {
        return result;
    }

    public void setResult(DistributionResult result) {
        this.result = result;
    }
}

/*
 * Puts a list of DistributionOrderEntity rows into a BaseResponse; getResult hands back the stored
 * list itself, or null before setResult.
 */
package com.velritia.microstore.model;

import java.util.List;

/**
 *
 *         三级分销 分销业绩
 */

public class DistributionOrderResponse extends BaseResponse {
    private List<DistributionOrderEntity> result;

    public List<DistributionOrderEntity> getResult() {
        return result;
    }

    public void setResult(List<DistributionOrderEntity> result) {
        this.result = result;
    }
}

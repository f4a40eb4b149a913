/*
 * Attaches one DistributionBand as the result of a BaseResponse; getResult returns null until
 * setResult runs.
 */
package com.velritia.microstore.model;

public class DistributionBandResponse  extends BaseResponse{
  private DistributionBand result;

    public DistributionBand getResult() {
        return result;
    }

    public void setResult(DistributionBand result) {
        this.result = result;
    }
}

/*
 * Holds one DistributionData object; Java serialization of this class needs the held data to be
 * Serializable too, or NotSerializableException is thrown.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/**
 *
 *         三级分销->我的分销->返回result 分销
 */

public class DistributionResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private DistributionData data;


    public DistributionData getData() {
        return data;
    }

    public void setData(DistributionData data) {
        this.data = data;
    }
}

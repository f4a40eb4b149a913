/*
 * Adds a single CouponResult to BaseResponse and supports Java serialization with a fixed
 * serialVersionUID of 1L.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class CouponResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private CouponResult result;
    
    public CouponResult getResult()
    {
        return result;
    }
    
    public void setResult(CouponResult result)
    {
        this.result = result;
    }
}

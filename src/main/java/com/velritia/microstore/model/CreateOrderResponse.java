/*
 * Extends BaseResponse with a single OrderResult result, which is null until setResult is called.
 */
package com.velritia.microstore.model;

public class CreateOrderResponse extends BaseResponse
{
    private OrderResult result;
    
    public OrderResult getResult()
    {
        return result;
    }
    
    public void setResult(OrderResult result)
    {
        this.result = result;
    }
    
}

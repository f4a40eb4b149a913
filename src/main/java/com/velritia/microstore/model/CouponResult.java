/*
 * Holds one page of coupons: a list of CouponItem entries plus the int page number they belong to.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class CouponResult implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private List<CouponItem> list;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int page;
    
    public List<CouponItem> getList()
    {
        return list;
    }
    
    public int getPage()
    {
        return page;
    }
    
    public void setList(List<CouponItem> list)
    {
        this.list = list;
    }
    
    public void setPage(int page)
    {
        this.page = page;
    }
    
}

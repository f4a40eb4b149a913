/*
 * Pairs one Supplier with one Ticket in a Serializable holder, and either may be null until its
 * setter is called. Serialization succeeds only if each non-null referenced object is serializable
 * too.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class CouponItem implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private Supplier supplier;
    private Ticket ticket;
    
    public Supplier getSupplier()
    {
        return supplier;
    }
    
    public Ticket getTicket()
    {
        return ticket;
    }
    
    public void setSupplier(Supplier supplier)
    {
        this.supplier = supplier;
    }
    
    public void setTicket(Ticket ticket)
    {
        this.ticket = ticket;
    }
}

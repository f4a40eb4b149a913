/*
 * Represents one category node with a name, an int id and pid, and a son list of CategoryThird
 * children, so the data forms a two-level tree.
 */
package com.velritia.microstore.model;

import java.util.List;

public class CategorySecond {
    private String cname;
    /**
     * id and pid are ints, so an unset value reads as 0 rather than null.
     */
    private int id;
    private int pid;
    private List<CategoryThird> son;
    
    public String getCname() {
        return cname;
    }
    
    public int getId() {
        return id;
    }
    
    public int getPid() {
        return pid;
    }
    
    public List<CategoryThird> getSon() {
        return son;
    }
    
    public void setCname(String cname) {
        this.cname = cname;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setPid(int pid) {
        this.pid = pid;
    }
    
    public void setSon(List<CategoryThird> son) {
        this.son = son;
    }
    
}

/*
 * Holds a product's image list, a level1 value and a present price as text; getImages returns the
 * stored list itself, so edits through it change this object's state.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    private List<GoodImage> images;
    private String level1;
    private String present_price;
    public List<GoodImage> getImages() {
        return images;
    }
    public String getLevel1() {
        return level1;
    }
    public String getPresent_price() {
        return present_price;
    }
    public void setImages(List<GoodImage> images) {
        this.images = images;
    }
    public void setLevel1(String level1) {
        this.level1 = level1;
    }
    public void setPresent_price(String present_price) {
        this.present_price = present_price;
    }
}

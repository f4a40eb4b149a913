/*
 * Wraps one GoodsDescModel with a checked flag for list selection; the flag starts false and can
 * be set directly or flipped.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class SCListChild implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean isChecked = false;
	private GoodsDescModel goodsDescModel;

	public SCListChild(GoodsDescModel goodsDescModel) {
		this.goodsDescModel = goodsDescModel;
	}


	public boolean getChecked() {
		return this.isChecked;
	}

	public GoodsDescModel getGoodsDescModel() {
		return this.goodsDescModel;
	}

	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}

	public void setGoodsDescModel(GoodsDescModel goodsDescModel) {
		this.goodsDescModel = goodsDescModel;
	}

	/**
	 * Flips the flag, so two toggles in a row restore the starting value.
	 */
	public void toggle() {
		isChecked = !isChecked;
	}
}

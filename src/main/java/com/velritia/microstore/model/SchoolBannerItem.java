/*
 * Holds one banner slide: a target URL plus a title, subtitle and picture, each stored and
 * returned as a plain string. Setters apply no checks, so a null or empty URL passes through
 * unchanged. SchoolBannerResponse carries a list of these items.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

public class SchoolBannerItem implements Serializable {
	/**
	 * 微学堂轮播对象
	 */
	private static final long serialVersionUID = 1L;
	private String url; // URL地址",
	private String fx_title;// 标题",
	private String fx_desc;// 副标题",
	private String fx_pic;// 图标",

	public String getFx_desc() {
		return fx_desc;
	}

	public String getFx_pic() {
		return fx_pic;
	}

	public String getFx_title() {
		return fx_title;
	}

	public String getUrl() {
		return url;
	}

	public void setFx_desc(String fx_desc) {
		this.fx_desc = fx_desc;
	}

	public void setFx_pic(String fx_pic) {
		this.fx_pic = fx_pic;
	}

	public void setFx_title(String fx_title) {
		this.fx_title = fx_title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

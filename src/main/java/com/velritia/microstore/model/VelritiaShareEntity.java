/*
 * Holds share content as a mutable bean: title, text, link, image URL and local image path.
 * titleUrl can be set but has no getter, so nothing here reads it back.
 */
package com.velritia.microstore.model;

/** 分享内容 */
public class VelritiaShareEntity {

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String imageUrl;
	/**
	 * A local path kept alongside the remote imageUrl; this class does not choose between them.
	 */
	private String imagePath;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}

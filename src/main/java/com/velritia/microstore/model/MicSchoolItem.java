/*
 * Holds one article's title, intro, picture and link read-only. type_id is write-only here and
 * travels with the item when it is serialized into an intent extra.
 */
package com.velritia.microstore.model;

import java.io.Serializable;

/** 微商学院文章 */
public class MicSchoolItem implements Serializable {

	private String title;
	private String intro;
	private String pic;
	private String url;
	private int type_id;

	public String getTitle() {
		return title;
	}

	public String getIntro() {
		return intro;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
}

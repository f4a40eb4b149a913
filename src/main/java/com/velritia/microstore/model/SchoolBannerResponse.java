/*
 * Extends BaseResponse with a list of SchoolBannerItem as result; the list is null until setResult
 * runs, and the class is Serializable with a fixed serialVersionUID.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class SchoolBannerResponse extends BaseResponse  implements  Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 微学堂轮播图片
	 */
		private List<SchoolBannerItem> result;

		public List<SchoolBannerItem> getResult() {
			return result;
		}

		public void setResult(List<SchoolBannerItem> result) {
			this.result = result;
		}

}

/*
 * Extends the shared response with a result holding a url and a change log, both read-only
 * strings; result is null until set.
 */
package com.velritia.microstore.model;

/** 版本更新响应: code 70000 为没有新版本 */
public class UpdateVersionResponse extends BaseResponse {

	private UpdateVersionResult result;

	public UpdateVersionResult getResult() {
		return result;
	}

	public class UpdateVersionResult {

		private String url;
		private String change_log;

		public String getUrl() {
			return url;
		}

		public String getChange_log() {
			return change_log;
		}
	}
}

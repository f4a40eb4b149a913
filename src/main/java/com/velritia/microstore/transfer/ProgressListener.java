/*
 * Callback that receives the total size, the bytes read so far and whether loading has finished.
 */
package com.velritia.microstore.transfer;

public interface ProgressListener {

	/**
	 * 此为一个回调方法，主要是当资源加载中和加载完成时调用此方法。
	 * 
	 * @param totalLength
	 *            总大小
	 * @param readLength
	 *            已经加载文件的大小
	 * @param isCompleted
	 *            是否已经加载完毕
	 */
	public void onProgress(long totalLength, long readLength, boolean isCompleted);
}

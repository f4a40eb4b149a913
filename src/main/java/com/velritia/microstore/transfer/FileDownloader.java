/*
 * Saves an HTTP entity's body to a file, either overwriting the file or appending to what it
 * already holds, and reports progress to a ProgressListener. The cancelled flag is checked before
 * reading and during reading.
 */
package com.velritia.microstore.transfer;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class FileDownloader {

	private boolean cancelled;

	public FileDownloader() {
		cancelled = false;
	}

	public Object downloadToFile(HttpEntity httpEntity, ProgressListener listener, String filePath, boolean isBreakpoint) throws IOException {
		File file = null;
		FileOutputStream outstream = null;
		// A null, empty or blank path returns null without reading the entity.
		if (!TextUtils.isEmpty(filePath) && filePath.trim().length() != 0) {
			file = new File(filePath);
			long readLength = 0L;
			if (!file.exists()) {
				file.createNewFile();
			}
			if(cancelled) return file;
			if (isBreakpoint) {
				// Resuming counts the existing bytes as already read and appends. A 400-byte file
				// with a 600-byte entity gives a total of 1000, so progress starts at 400.
				readLength = file.length();
				outstream = new FileOutputStream(filePath, true);
			} else {
				outstream = new FileOutputStream(filePath);
			}
			InputStream instream = null;
			try {
			if(cancelled) return file;
			instream = httpEntity.getContent();
			long contentLength = httpEntity.getContentLength();
			long totalLength = contentLength < 0 ? -1 : contentLength + readLength;
			if ((totalLength >= 0 && readLength >= totalLength) || cancelled) {
				return file;
			}
			byte[] buffer = new byte[1024];
			int len;
			// With an unknown length the total is -1 and reading runs to the end of the stream.
			// listener must not be null, because it is called without a check.
			while (!cancelled && (totalLength < 0 || readLength < totalLength) && (len = instream.read(buffer, 0, buffer.length)) > 0) {
				outstream.write(buffer, 0, len);
				readLength += len;
				listener.onProgress(totalLength, readLength, false);
			}
			listener.onProgress(totalLength, readLength, true);
			if(cancelled && (totalLength < 0 || readLength < totalLength)) {
				throw new IOException("user stop download thread");
			}
			} finally {
				try {
					if (instream != null) {
						instream.close();
					}
				} finally {
					outstream.close();
				}
			}
		}
		return file;
	}
}

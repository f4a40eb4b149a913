/*
 * Reads an HTTP entity's whole body into memory in 1024-byte chunks and decodes it with the given
 * charset. The listener is called after every chunk and once more when reading is done, and a null
 * entity returns null.
 */
package com.velritia.microstore.transfer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class ContentReader {

	public Object readString(HttpEntity httpEntity, ProgressListener listener, String charset) throws IOException {
		String content = null;
		if (httpEntity != null) {
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			long totalLength = httpEntity.getContentLength();
			long readLength = 0;
			InputStream instream = httpEntity.getContent();
			// For example, reads of 1024, 1024 and 452 bytes report 1024, 2048 and 2500 with
			// isCompleted false, then 2500 with true.
			while ((len = instream.read(buffer)) != -1) {
				outstream.write(buffer, 0, len);
				readLength += len;
				if (null != listener) {
					listener.onProgress(totalLength, readLength, false);
				}
			}
			if (null != listener) {
				listener.onProgress(totalLength, readLength, true);
			}

			byte[] data = outstream.toByteArray();
			outstream.close();
			instream.close();
			content = new String(data, charset);
		}
		return content;
	}
}

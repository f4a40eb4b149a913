/*
 * Gathers a request's text fields and upload files in two insertion-ordered maps. A repeated key
 * replaces the old value but keeps the position of its first put.
 */
package com.velritia.microstore.net;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数: 文本参数与上传文件; null 值按空串发送
 */
public class RequestParams {

    final Map<String, String> params = new LinkedHashMap<String, String>();
    final Map<String, File> files = new LinkedHashMap<String, File>();

    public void put(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void put(String key, File file) throws FileNotFoundException {
        // Rejects null, missing paths and directories at this point, so files only ever holds
        // existing regular files.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, file);
    }
}

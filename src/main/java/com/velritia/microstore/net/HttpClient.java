/*
 * Sends every HTTP verb through one path. get folds params into the query string, post and put
 * send them as a body, delete sends none, and every URL passes through route first. send queues
 * onStart on the main looper, performs the request on a new thread with a new client, reads the
 * body whatever the status, and queues exactly one onSuccess or onFailure back on the main looper.
 */
package com.velritia.microstore.net;

import android.os.Handler;
import android.os.Looper;

import com.velritia.microstore.transfer.ContentReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

/**
 * 异步 HTTP 请求: 在后台线程发送, 回调在主线程执行。表单参数按 x-www-form-urlencoded 发送,
 * 含文件时按 multipart/form-data 发送。系统属性 microstore.server (如 http://127.0.0.1:8090)
 * 设置时, 以它替换每个 URL 的协议、主机和端口。
 */
public class HttpClient {

    /**
     * Insertion-ordered, so headers go out in the order first added; adding a name again replaces
     * its value, and every later request from this instance carries them.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void get(String url, RequestParams params, RequestCallback<Object> callback) {
        // Null params give an empty query and leave the URL as is; e.g. '/list?a=1' with b=2
        // becomes '/list?a=1&b=2', and '/list' becomes '/list?b=2'.
        String query = params == null ? "" : URLEncodedUtils.format(pairs(params), "UTF-8");
        if (query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        send(new HttpGet(route(url)), null, callback);
    }

    public void post(String url, RequestParams params, RequestCallback<Object> callback) {
        send(new HttpPost(route(url)), params, callback);
    }

    public void put(String url, RequestParams params, RequestCallback<Object> callback) {
        send(new HttpPut(route(url)), params, callback);
    }

    public void delete(String url, RequestCallback<Object> callback) {
        send(new HttpDelete(route(url)), null, callback);
    }

    /** 设置了 microstore.server 时替换协议、主机和端口, 保留路径与查询 */
    static String route(String url) {
        String server = System.getProperty("microstore.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        // Without '://' the scan starts at 0, so 'h.x/a?b' keeps '/a?b'; with a scheme it starts
        // after '://', and a host-only URL keeps nothing, leaving just the server.
        int start = url.indexOf("://");
        int end = start < 0 ? 0 : start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        // Dropping a trailing slash keeps 'srv/' plus '/a' from producing a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }

    private void send(final HttpRequestBase request, final RequestParams params,
                      final RequestCallback<Object> callback) {
        // onStart is queued here before the worker starts, and the outcome is queued later on the
        // same handler, so onStart runs before the outcome callback.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                // Stays 0 if the request fails before a status line is read, and onFailure
                // receives that 0.
                int status = 0;
                String body = null;
                DefaultHttpClient client = new DefaultHttpClient();
                // Connect gives up after 15 seconds and a socket read after 30; either raises an
                // exception that the catch below turns into a failure.
                HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
                HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
                try {
                    // Multipart is chosen only when params hold at least one file; text-only
                    // params are form-encoded.
                    boolean multipart = params != null && !params.files.isEmpty();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // multipart 的 Content-Type (含 boundary) 不被覆盖
                        if (!multipart || !"Content-Type".equalsIgnoreCase(header.getKey())) {
                            request.addHeader(header.getKey(), header.getValue());
                        }
                    }
                    // Only POST and PUT requests take a body; GET and DELETE skip this step.
                    if (params != null && request instanceof HttpEntityEnclosingRequestBase) {
                        ((HttpEntityEnclosingRequestBase) request).setEntity(multipart
                                ? multipart(params) : new UrlEncodedFormEntity(pairs(params), "UTF-8"));
                    }
                    CloseableHttpResponse response = client.execute(request);
                    try {
                        status = response.getStatusLine().getStatusCode();
                        HttpEntity entity = response.getEntity();
                        ContentType type = entity == null ? null : ContentType.get(entity);
                        Charset charset = type == null ? null : type.getCharset();
                        // Read before the status check so a non-2xx reply still hands its text to
                        // onFailure; UTF-8 is used when the response names no charset.
                        body = (String) new ContentReader().readString(entity, null,
                                charset == null ? "UTF-8" : charset.name());
                        if (status < 200 || status >= 300) {
                            error = new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    // Any exception while building, sending or reading replaces error; status
                    // keeps whatever was read before it.
                    error = e;
                } finally {
                    client.close();
                }
                final Throwable failure = error;
                final int statusCode = status;
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            // The message is the response body when one was read, else the
                            // exception's own message.
                            callback.onFailure(failure, statusCode, result != null ? result : failure.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shared by query and form encoding; pair order follows the params map's iteration order.
     */
    private static List<NameValuePair> pairs(RequestParams params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    private static HttpEntity multipart(RequestParams params) throws IOException {
        // The boundary embeds the current time in milliseconds, and the whole body is assembled in
        // memory before sending.
        String boundary = "----MicroStore" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            part(out, boundary, entry.getKey(), null);
            out.write(entry.getValue().getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        byte[] buffer = new byte[4096];
        // File bytes are copied in 4096-byte chunks, and all of them join the in-memory body.
        for (Map.Entry<String, File> entry : params.files.entrySet()) {
            part(out, boundary, entry.getKey(), entry.getValue().getName());
            InputStream in = new FileInputStream(entry.getValue());
            try {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        // The boundary travels in this type, which is why send skips any configured Content-Type
        // header for multipart.
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private static void part(ByteArrayOutputStream out, String boundary, String name, String fileName)
            throws IOException {
        // Opens one part: delimiter line, disposition with the field name, and for files a
        // filename plus an octet-stream type, then the blank line before content.
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
    }
}

/*
 * Base of every endpoint request. A subclass fills a field map and calls request,
 * requestWithHeaders or upload, which add the common device fields and default headers and send
 * through a new net HttpClient with this object's shared ResponseCallback. Reply bodies come back
 * through handleResponse, which hands them to a RequestTask built on this object. Set the listener
 * before sending so that it is in place when a reply arrives.
 */
package com.velritia.microstore.api;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.net.RequestCallback;
import com.velritia.microstore.net.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ApiRequest<T> {

    /**
     * Package-visible so other classes here can reach it; it is null until setListener runs.
     */
    ResultCallback<T> listener;

    public ApiRequest() {
    }

    // Lets classes of this package start parsing a response body in the background for the given request object.
    static void startParsing(ApiRequest apiRequest, String response) {
        apiRequest.parseAsync(response);
    }

    // Hands a response body to the request's own parse (RequestTask), then to the listener.
    static void handleResponse(ApiRequest apiRequest, String response) {
        startParsing(apiRequest, response);
    }

    /**
     * Turns a raw body into the subclass's model; every subclass shown returns null for an empty
     * body.
     */
    protected abstract T parseResponse(String string);

    private void parseAsync(String response){
        new RequestTask(this).execute(response);
    }

    public void setListener(ResultCallback<T> listener) {
        this.listener = listener;
    }

    public void request(String url, Map<String, String> params, HttpMethod httpMethod) {
      requestWithHeaders(url, params, null, httpMethod);
    }

    public void requestWithHeaders(String url, Map<String, String> params, Map<String, String> headers, HttpMethod httpMethod){
        com.velritia.microstore.net.HttpClient httpClient = new com.velritia.microstore.net.HttpClient();
        RequestParams requestParams = null;
        // With null params, requestParams stays null, so not even deviceid, version and
        // systemVersion are sent; an empty map still sends those three.
        if (params != null) {
            requestParams = new RequestParams();
            // The three device fields are put first and the caller's entries after them, so for a
            // shared key the caller's value is the one put last.
            requestParams.put("deviceid", AppPreferences.getInstance().getString("ddc.deviceid", ""));
            requestParams.put("version", AppPreferences.getInstance().getString("ddc.version", ""));
            requestParams.put("systemVersion", AppPreferences.getInstance().getString("ddc.systemVersion", ""));
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }
        // Defaults go in first and caller headers are merged over them with putAll, so headers
        // {Accept: text/plain} leave Content-Type as form-urlencoded and change Accept to
        // text/plain.
        Map<String, String> theHeaders = new HashMap<String, String>();
        theHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        theHeaders.put("Accept", "application/json");

        if (headers != null) {
            theHeaders.putAll(headers);
        }

        Set<Map.Entry<String, String>> entrySet = theHeaders.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            httpClient.addHeader(entry.getKey(), entry.getValue());
        }
        // DELETE passes only the URL and callback, so no form fields are sent with it; a null
        // httpMethod throws NullPointerException at the switch.
        switch (httpMethod) {
            case POST:
                httpClient.post(url, requestParams, callback);
                break;
            case GET:
                httpClient.get(url, requestParams, callback);
                break;
            case PUT:
                httpClient.put(url, requestParams, callback);
                break;
            case DELETE:
                httpClient.delete(url, callback);
                break;
        }
    }

    public  void upload(String url, Map<String, String> params, Map<String, File> files, Map<String, String> headers, HttpMethod httpMethod) {
        com.velritia.microstore.net.HttpClient httpClient = new com.velritia.microstore.net.HttpClient();
        RequestParams requestParams = null;
        if (params != null) {
            requestParams = new RequestParams();
            requestParams.put("deviceid", AppPreferences.getInstance().getString("ddc.deviceid", ""));
            requestParams.put("version", AppPreferences.getInstance().getString("ddc.version", ""));
            requestParams.put("systemVersion", AppPreferences.getInstance().getString("ddc.systemVersion", ""));
            Set<Map.Entry<String, String>> theParamsEntry = params.entrySet();
            for (Map.Entry<String, String> entry : theParamsEntry) {
                requestParams.put(entry.getKey(), entry.getValue());
            }

            // Files are added only inside the params branch, so with null params the files are not
            // sent either.
            if (files != null) {
                // One try wraps the whole loop, so a FileNotFoundException on one file skips the
                // files after it and prints the trace, and the request is still sent with what was
                // added.
                try {
                    Set<Map.Entry<String, File>> theFilesEntry = files.entrySet();
                    for (Map.Entry<String, File> entry : theFilesEntry) {
                        requestParams.put(entry.getKey(), entry.getValue());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        Map<String, String> theHeaders = new HashMap<String, String>();
        theHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        theHeaders.put("Accept", "application/json");

        if (headers != null) {
            theHeaders.putAll(headers);
        }

        Set<Map.Entry<String, String>> entrySet = theHeaders.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            httpClient.addHeader(entry.getKey(), entry.getValue());

        }

        switch (httpMethod) {
            case POST:
                httpClient.post(url, requestParams, callback);
                break;
            case GET:
                httpClient.get(url, requestParams, callback);
                break;
            case PUT:
                httpClient.put(url, requestParams, callback);
                break;
            case DELETE:
                httpClient.delete(url, callback);
                break;
        }
    }

    /**
     * One ResponseCallback bound to this object, created during construction and reused by every
     * call the object makes.
     */
    private RequestCallback<Object> callback = new ResponseCallback(this);
}

/*
 * Base callback whose start, success and failure handlers are all empty, so a caller overrides
 * only the ones it needs.
 */
package com.velritia.microstore.net;

/**
 * HttpClient 的回调, 均在主线程执行
 */
public class RequestCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    /** error: 连接异常或 HttpResponseException; statusCode: HTTP 状态码, 无响应时为 0 */
    public void onFailure(Throwable error, int statusCode, String strMsg) {
    }
}

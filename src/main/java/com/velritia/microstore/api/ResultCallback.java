/*
 * Typed callback for the outcome of one request; RequestTask calls onSuccess, or onError with code
 * "-2".
 */
package com.velritia.microstore.api;

/**
 * 请求结果的回调, 均在主线程执行。onError 收到 HTTP 状态码的文本: "-1" 超时, "0" 无法连接
 */
public interface ResultCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onError(String code);

    void onFinish();
}

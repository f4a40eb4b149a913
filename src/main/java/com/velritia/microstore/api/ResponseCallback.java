/*
 * Bridges network callbacks to the listener held by an ApiRequest: onStart and onSuccess forward
 * to it, onSuccess passes non-empty reply text on to ApiRequest.handleResponse, and onFailure maps
 * some connection errors to fixed codes before calling onError.
 */
package com.velritia.microstore.api;

import android.text.TextUtils;

import com.velritia.microstore.net.RequestCallback;

import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

class ResponseCallback extends RequestCallback<Object> {
    final ApiRequest owner;

    ResponseCallback(ApiRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // onFinish fires before parsing, and still fires when the result is null or empty.
        if (owner.listener != null) {
            owner.listener.onFinish();
        }

        if (result != null) {
            String response = result.toString();
            if (!TextUtils.isEmpty(response)) {
                ApiRequest.handleResponse(owner, response);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String strMsg) {
        // The base handler runs first in each override; when owner.listener is null, the failure
        // goes no further.
        super.onFailure(error, statusCode, strMsg);
        if (owner.listener != null) {
            // -1 for a timeout, 0 when the host cannot be reached
            if (error instanceof  ConnectTimeoutException) {
                statusCode = -1;
            } else if (error instanceof HttpHostConnectException) {
                statusCode = 0;
            } else if (error instanceof UnknownHostException) {
                statusCode = 0;
            }

            // Any other failure keeps its status code, so a 500 reaches onError as the string
            // "500", while a timeout arrives as "-1".
            owner.listener.onError("" + statusCode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.listener != null) {
            owner.listener.onStart();
        }
    }
}

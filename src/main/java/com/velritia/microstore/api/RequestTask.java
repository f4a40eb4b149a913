/*
 * Links a received body string to the caller: execute gets the body as its first argument, parsing
 * runs off the main thread, and the listener is read only once the result comes back.
 */
package com.velritia.microstore.api;

import android.os.AsyncTask;

/**
 * 在后台线程用 owner.parseResponse 解析响应, 在主线程交给 listener; 解析失败时 onError("-2")
 */
class RequestTask extends AsyncTask<String, Void, Object> {

    private final ApiRequest owner;

    RequestTask(ApiRequest owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            // Any exception, such as Gson's on malformed JSON, becomes null, so the caller sees
            // the same onError("-2") as for an empty body.
            return owner.parseResponse(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        // If the listener was cleared before completion, the result is dropped silently.
        if (owner.listener == null) {
            return;
        }
        if (result == null) {
            owner.listener.onError("-2");
        } else {
            owner.listener.onSuccess(result);
        }
    }
}

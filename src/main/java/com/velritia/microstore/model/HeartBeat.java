/*
 * Wraps a HeartBeatResult holding a token and a list of tag strings as the payload of a
 * BaseResponse.
 */
package com.velritia.microstore.model;

import java.util.List;

public class HeartBeat extends BaseResponse {
    private HeartBeatResult result;

    public HeartBeatResult getResult() {
        return result;
    }

    public void setResult(HeartBeatResult result) {
        this.result = result;
    }

    /**
     * HeartBeatResult is an inner, non-static class, so an instance needs an enclosing HeartBeat,
     * as in heartBeat.new HeartBeatResult().
     */
    public class HeartBeatResult {
        private List<String> tag;
        private String token;

        public List<String> getTag() {
            return tag;
        }

        public String getToken() {
            return token;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

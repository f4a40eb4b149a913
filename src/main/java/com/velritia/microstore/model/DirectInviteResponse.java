/*
 * Wraps a list of DirectInviteInfo entries as the result of a BaseResponse; getResult returns the
 * stored list itself, or null until setResult runs.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 *         直接邀请
 */

public class DirectInviteResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DirectInviteInfo> result;

    public List<DirectInviteInfo> getResult() {
        return result;
    }

    public void setResult(List<DirectInviteInfo> result) {
        this.result = result;
    }


}

// Stand-in for the WeChat open SDK: the answer IWXAPI.handleIntent hands to onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** 1 log-in, 2 share, 5 pay. */
    public abstract int getType();
}

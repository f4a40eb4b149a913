// Stand-in for the WeChat open SDK: a request the app hands to IWXAPI.sendReq (nothing is sent).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

// Stand-in for the WeChat open SDK: the answer type of a share (the app only tests for it).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return 2;
        }
    }
}

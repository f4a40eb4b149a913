/*
 * Stand-in for the WeChat open SDK. Log-in and pay are not rebuilt: sendReq starts the app's
 * <package>.wxapi.WXEntryActivity (SendAuth.Req) or <package>.wxapi.WXPayEntryActivity (PayReq)
 * with the answer a test set beforehand, and handleIntent turns that intent into onResp.
 * An answer set is used once; unset, log-in answers ERR_USER_CANCEL and pay answers -2 (not paid).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String TYPE = "_wxapi_resp_type";
    private static final String ERR = "_wxapi_resp_errcode";
    private static final String CODE = "_wxapi_resp_code";

    private static Integer nextAuthErr;
    private static String nextAuthCode;
    private static Integer nextPayErr;
    private static BaseReq lastReq;

    /** The next SendAuth answers ERR_OK with this auth code. */
    public static void setNextAuthCode(String code) {
        nextAuthErr = BaseResp.ErrCode.ERR_OK;
        nextAuthCode = code;
    }

    /** The next SendAuth answers this error code, without a code. */
    public static void setNextAuthError(int errCode) {
        nextAuthErr = errCode;
        nextAuthCode = null;
    }

    /** The next PayReq answers this errCode (0 paid, -1 failed, -2 cancelled). */
    public static void setNextPayResult(int errCode) {
        nextPayErr = errCode;
    }

    /** The last request given to sendReq, or null. */
    public static BaseReq getLastReq() {
        return lastReq;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                Intent intent = new Intent();
                String target;
                if (req instanceof SendAuth.Req) {
                    target = "WXEntryActivity";
                    intent.putExtra(TYPE, 1);
                    intent.putExtra(ERR, nextAuthErr != null ? nextAuthErr : BaseResp.ErrCode.ERR_USER_CANCEL);
                    intent.putExtra(CODE, nextAuthCode);
                    nextAuthErr = null;
                    nextAuthCode = null;
                } else if (req instanceof PayReq) {
                    target = "WXPayEntryActivity";
                    intent.putExtra(TYPE, 5);
                    intent.putExtra(ERR, nextPayErr != null ? nextPayErr : -2);
                    nextPayErr = null;
                } else {
                    return false;
                }
                intent.setClassName(context, context.getPackageName() + ".wxapi." + target);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent == null ? 0 : intent.getIntExtra(TYPE, 0);
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    resp = auth;
                } else if (type == 5) {
                    resp = new PayResp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra(ERR, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

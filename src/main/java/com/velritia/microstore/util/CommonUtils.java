/*
 * Gathers stateless static helpers for the app: money formatting, URL query parsing, a
 * dash-and-colon string form for maps, device, screen and network details, manifest metadata
 * lookup, and decryption of transport strings. formatMoney feeds formatFourDecimals into
 * truncateToTwoDecimals. decryptText chains URL decoding, Base64Utils, an RC4-style stream cipher
 * and a HashUtils check tag. mapToString writes the a:1-b:2 form that parseKeyValuePairs reads.
 * The only shared state is the set of precompiled patterns.
 */
package com.velritia.microstore.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 其他工具类
 */
public class CommonUtils {
    private static final Pattern matchPattern = Pattern.compile("");
    private static final Pattern altPattern = Pattern.compile("");
    private static final Pattern thirdPattern = Pattern.compile("");

    /**
     * 格式化金额，保留两位小数（多余位数截断）
     */
    public static String formatMoney(double param) {
        // Rounds to four places first, then cuts to two, so 12.34567 becomes "12.3457" and then
        // "12.34". Because rounding happens first, 1.23996 becomes "1.2400" and then "1.24", not
        // "1.23". Input from formatFourDecimals always has four decimals, so the truncation branch
        // is always the one taken.
        return truncateToTwoDecimals(formatFourDecimals(param));
    }

    /**
     * 小数位多于两位时截断为两位，否则格式化为两位小数
     */
    public static String truncateToTwoDecimals(String param) {
        if (param.contains(".")) {
            // The left side counts the digits after the point. For "5.678" it is 5 - 1 - 1 = 3, so
            // the string is cut to "5.67" without rounding. "5.1" and "5" go through
            // formatTwoDecimals and become "5.10" and "5.00".
            if (param.length() - 1 - param.indexOf(".") > 2) {
                return param.substring(0, param.indexOf(".") + 3);
            } else {
                return formatTwoDecimals(param);
            }
        } else {
            return formatTwoDecimals(param);
        }
    }

    private static String formatTwoDecimals(String param) {
        // Locale.US fixes the point as the decimal separator, which the "." checks in
        // truncateToTwoDecimals rely on. A string that parseDouble cannot read throws
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        return df.format(Double.parseDouble(param));
    }

    public static String formatFourDecimals(double param) {
        // Uses DecimalFormat's default half-even rounding, with exactly four decimals and at least
        // one integer digit, so 0.5 gives "0.5000".
        DecimalFormat df = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        return df.format(param);
    }

    /**
     * 当前始终返回false
     */
    public static boolean isExpired(long isoms) {
        return false;
    }

    /**
     * 字符串匹配格式则返回true, 否则返回false
     */
    public static boolean isValidPhone(String text) {
        // Null and empty text return false before any matching. Otherwise the whole string must
        // match matchPattern, not just part of it.
        if (TextUtils.isEmpty(text))
            return false;

        Matcher m = matchPattern.matcher(text);
        return m.matches();
    }

    public static int dipToPx(Context context, float dip) {
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: density
        // 1.5 and 11 dip give 16.5 + 0.5 = 17.
        int result = (int) (density * dip + 0.5f);
        return result;
    }

    /**
     * Returns null when the context or key is missing, the package manager or metadata bundle is
     * absent, the package lookup fails, or the key holds no String value.
     */
    public static String readMetaData(Context context, String key) {
        String value = null;
        if (context == null || TextUtils.isEmpty(key))
            return value;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null)
                return value;
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (app == null || app.metaData == null)
                return value;
            value = app.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 根据KEY从URL中读取参数值
     */
    public static String getQueryParam(String url, String paramName) {
        String paramValue = null;
        // Returns null when there is no "?", when the name is absent, or when a lone pair lacks
        // "=". Values are not URL-decoded and run to the next "&". For "shop?a=1&b=2" and "b" the
        // result is "2". Matching on the prefix name plus "=" keeps "ab=3" from matching "b".
        if (url.contains("?")) {
            String query = url.substring(url.indexOf("?") + 1);
            if (query.contains("&")) {
                String[] queryArray = query.split("&");
                for (String keyValuePair : queryArray) {
                    if (keyValuePair.startsWith(paramName + "=")) {
                        paramValue = keyValuePair.substring(keyValuePair.indexOf("=") + 1);
                        break;
                    }
                }
            } else if (query.contains("=")) {
                if (query.startsWith(paramName + "=")) {
                    paramValue = query.substring(query.indexOf("=") + 1);
                }
            }
        }
        return paramValue;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取IMEI
     */
    public static String getDeviceId(Context context) {
        // Both telephony getters need the phone-state permission; without it the platform throws
        // SecurityException.
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getDeviceId();
    }

    /**
     * 获取IMSI
     */
    public static String getSubscriberId(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getSubscriberId();
    }

    /**
     * 获取屏幕尺寸
     */
    public static Map<String, Integer> getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display size in pixels through the deprecated Display getters and
        // returns it under the keys "height" and "width".
        int Height = windowManager.getDefaultDisplay().getHeight();
        int Width = windowManager.getDefaultDisplay().getWidth();
        Map<String, Integer> screen_size = new HashMap<String, Integer>();
        screen_size.put("height", Height);
        screen_size.put("width", Width);
        return screen_size;
    }

    /**
     * 获取操作系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 当前网络类型
     */
    public static String getNetworkType(Context context) {
        String strNetworkType = "";

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, the literal text "null" is returned, not a null reference.
        if (networkInfo == null)
            return "null";
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "wifi";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int mNetWorkType = networkInfo.getSubtype();
            // Mobile subtypes fall into three groups, and each group assigns strNetworkType.
            // Unlisted subtypes, and connection types other than Wi-Fi and mobile, keep the
            // initial value.
            switch (mNetWorkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    strNetworkType = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    strNetworkType = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    strNetworkType = "";
                    break;
                default:
                    break;
            }
        }
        return strNetworkType;
    }

    /**
     * 解析URL参数存入MAP
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> paramList = new HashMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            // The whole URL is decoded before splitting, so an encoded "&" or "=" inside a value
            // becomes a separator. The one-argument decode uses the platform default charset.
            url = URLDecoder.decode(url);
            if (!TextUtils.isEmpty(url)) {
                String functionName;
                String paramUrl;
                String[] params;
                String key;
                String value;
                // The part before "?" is stored under the key "functionName", and a URL without
                // "?" yields only that entry. Later duplicate keys overwrite earlier ones.
                if (url.contains("?")) {
                    functionName = url.substring(0, url.indexOf("?"));
                    paramUrl = url.substring(url.indexOf("?") + 1, url.length());
                    if (!TextUtils.isEmpty(functionName)) {
                        paramList.put("functionName",
                                functionName);
                    }
                    if (!TextUtils.isEmpty(paramUrl)) {
                        params = paramUrl.split("&");
                        if (null != params && 0 != params.length) {
                            for (String param : params) {
                                // 没有等号的参数取空值
                                if (param.indexOf("=") < 0) {
                                    // Appending "=" maps a bare flag to an empty value:
                                    // "page?id=5&new" gives functionName "page", id "5" and new
                                    // "".
                                    param += "=";
                                }
                                key = param.substring(0, param.indexOf("="));
                                value = param.substring(
                                        param.indexOf("=") + 1, param.length());
                                paramList.put(key, value);
                            }
                        }
                    }
                } else {
                    functionName = url;
                    paramList.put("functionName", functionName);
                }
            }
        }
        return paramList;
    }

    /**
     * 解析a:1-b:2形式的字符串，返回其中的值，以空格分隔
     */
    public static String parseKeyValuePairs(String s) {
        String result = "";
        int idx = -1;
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("-")) {
                String[] pairs = s.split("-");
                for (int i = 0; i < pairs.length; i++) {

                    // The first pass assigns result rather than appending to it. The value of the
                    // last pair that passes the contains test and splits into at least two parts
                    // leads the output, and its index is recorded. The second pass appends the
                    // value of every other pair, each followed by a space.
                    if (pairs[i].contains("")) {
                        String[] value = pairs[i].split(":");
                        if (value.length >= 2) {
                            result = value[1] + " ";
                            idx = i;
                        }
                    }
                }

                if (pairs.length > 0) {
                    for (int i = 0; i < pairs.length; i++) {
                        if (i != idx) {
                            if (pairs[i].contains(":")) {
                                String[] value = pairs[i].split(":");
                                if (value.length >= 2) {
                                    result += value[1] + " ";
                                }
                            }

                        }
                    }
                }

            } else if (s.contains(":")) {
                // Without "-", a single pair is read and its value is returned with no trailing
                // space: "a:1" gives "1". Text with neither character gives "".
                String[] value = s.split(":");
                if (value.length >= 2) {
                    result = value[1];
                }
            }

        }
        return result;
    }

    /**
     * 将map参数转换为a:1-b:2形式
     */
    public static String mapToString(Map<String, String> params) {
        String result = null;
        if (params != null && params.size() != 0) {
            StringBuffer sb = new StringBuffer(); // 用来生成字符串
            // 遍历params所有元素
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append(":"); // 追加参数名称
                sb.append(entry.getValue()).append("-"); // 追加参数值
            }
            // Dropping the last character removes the trailing "-". {a=1, b=2} gives "a:1-b:2" or
            // "b:2-a:1", depending on map iteration order. Null or empty maps return null.
            return sb.toString().substring(0, sb.length() - 1);
        }
        return result;
    }


    /**
     * Runs in this order: URL decoding, Base64 decoding, mapping bytes to chars, keystream XOR,
     * then a tag check. Returns "" for null or empty input and when the tag does not match.
     * Malformed Base64 throws IllegalArgumentException from Base64Utils.
     */
    public static String decryptText(String cipherText) {
        String deText = "";

        // 对传输安全加密的字符串进行解密
        if (TextUtils.isEmpty(cipherText)) {
            return deText;
        }
        // The key is the hex digest string from HashUtils. Its length must be nonzero, because the
        // key-filling loop takes i % cKeyBit.
        final String cipherKey = HashUtils.hexDigest("");
        final int cKeyBit = cipherKey.length();
        String secretCode = "";
        cipherText = URLDecoder.decode(cipherText);
        byte[] bytes = Base64Utils.decode(cipherText, 0);
        try {
            // ISO-8859-1 maps each byte to one char from 0 to 255, so the XOR below stays within
            // one byte per char.
            secretCode = new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int nDataLen = secretCode.length();
        StringBuffer cipherSb = new StringBuffer();
        int[] rndKey = new int[256];
        int[] box = new int[256];
        // Key scheduling: the key's chars repeat to fill 256 slots, box starts as the identity
        // permutation, and the next loop shuffles box using the key.
        for (int i = 0; i <= 255; i++) {
            rndKey[i] = cipherKey.charAt((i % cKeyBit));
            box[i] = i;
        }

        for (int j = 0, i = 0; i < 256; i++) {
            j = (j + box[i] + rndKey[i]) % 256;
            int temp = box[i];
            box[i] = box[j];
            box[j] = temp;
        }
        // Each step advances i and j, swaps two box entries, and XORs the next data char with the
        // box entry at their sum mod 256. The same steps serve to encrypt and decrypt.
        for (int a = 0, i = 0, j = 0, t = 0; a < nDataLen; a++) {
            i = (i + 1) % 256;
            j = (j + box[i]) % 256;
            int temp = box[i];
            box[i] = box[j];
            box[j] = temp;
            t = (box[i] + box[j]) % 256;
            int k = box[t];
            char cipherBy = (char) (secretCode.charAt(a) ^ k);
            cipherSb.append(cipherBy);
        }
        String resultString = cipherSb.toString();

        // The first 8 chars are a tag. They must equal the first 8 hex chars of the digest of the
        // remaining text plus the key, otherwise "" is returned. Decrypted text shorter than 8
        // chars makes substring throw StringIndexOutOfBoundsException.
        String blendStr = resultString.substring(0, 8);
        String mdKey = HashUtils.hexDigest(resultString.substring(8) + cipherKey);
        mdKey = mdKey.substring(0, 8);

        if (blendStr.equals(mdKey)) {
            deText = resultString.substring(8);
        }
        return deText;
    }

    public static String buildLoginUrl(String cartUrl) {
        if (TextUtils.isEmpty(cartUrl)) {
            return null;
        }

        // The cart URL is percent-encoded with the platform default charset, so it survives as a
        // single redirect value. The stored token is appended unencoded.
        String token = AppPreferences.getInstance().getString("ddc.token", AppContext.cacheKey);
        return "http://mobile.shop.example/login/app?redirect=" + URLEncoder.encode(cartUrl) + "&token=" + token;
    }

}

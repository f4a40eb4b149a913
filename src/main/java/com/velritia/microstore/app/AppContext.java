/*
 * Holds process-wide state: the token and user id as static fields read by the request classes, a
 * list of live activities that is closed on logout, per-purpose storage folders, small serialized
 * caches in private files, and image display options. onCreate must run first. It sets the
 * instance that getInstance and AppPreferences rely on, starts the image loader, push,
 * notification and analytics helpers, and stores the device id, app version and OS version in
 * preferences.
 */
package com.velritia.microstore.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velritia.microstore.receiver.TANetworkStateReceiver;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.NotificationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用全局: 单例、登录态、Activity 栈、缓存目录、图片加载参数
 */
public class AppContext extends Application {

    /** 当前 token */
    public static String cacheKey;
    /** 当前用户 id */
    public static String currentId;
    /** 微信授权用于登录(true)还是绑定(false) */
    public static boolean wxAuthForLogin = true;

    /**
     * Set in onCreate; it is null before the Application has been created.
     */
    private static AppContext instance;
    /**
     * Activities join through pushActivity and leave through finishActivity; restartApp finishes
     * whatever is still listed.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the AppPreferences calls below, which look up getInstance, find
        // this object.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JPushInterface.init(this);
        NotificationHelper.getInstance().init(this);
        AnalyticsTracker.getInstance().init(this);
        // 网络状态广播: 清单中声明的接收者收不到 CONNECTIVITY_ACTION (API 24+)
        registerReceiver(new TANetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        AppPreferences prefs = AppPreferences.getInstance();
        // A missing or empty device id is replaced by a random UUID once; later launches keep the
        // stored id.
        if (prefs.getString("ddc.deviceid", "").length() == 0) {
            prefs.putString("ddc.deviceid", UUID.randomUUID().toString());
        }
        String versionName = "";
        // If the package lookup fails, the error is logged and versionName keeps its initial
        // value, which is still stored under "ddc.version".
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs.putString("ddc.version", versionName);
        prefs.putString("ddc.systemVersion", Build.VERSION.RELEASE);
    }

    /**
     * An activity added twice appears twice in the list.
     */
    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removes the first matching entry; an activity that was never registered is ignored.
        activities.remove(activity);
    }

    /** 关闭记录的所有 Activity 并清除内存中的登录态; 调用方随后自行打开登录页 */
    public void restartApp(Context context) {
        // Iterates over a copy so that removals from activities during finish cannot break the
        // loop with a ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
        // Only the static token and user id are reset here. "ddc.token" in AppPreferences is not
        // touched, and the request classes read that stored value before cacheKey.
        cacheKey = null;
        currentId = null;
    }

    /**
     * Resolves a named subfolder under the app's external files directory, or under internal files
     * when getExternalFilesDir returns null, and creates it if it is missing.
     */
    private String dir(String name) {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getApkDir() {
        return dir("apk");
    }

    /** 店铺 banner 的裁剪结果与上传读取用同一目录 */
    public String getBannerDir() {
        // The trailing slash lets callers append a file name directly.
        return dir("banner") + "/";
    }

    public String getBannerPicDir() {
        // Returns the same folder as getBannerDir, so the code that writes a banner file and the
        // code that reads it agree on the path.
        return getBannerDir();
    }

    public String getGoodsQrcodeDir() {
        return dir("goods_qrcode") + "/";
    }

    /** 用户头像与店铺头像的裁剪结果与上传读取用同一目录 */
    public String getHeadPhotoDir() {
        return dir("head_photo") + "/";
    }

    public String getShopHeadPhotoDir() {
        // Returns the same folder as getHeadPhotoDir.
        return getHeadPhotoDir();
    }

    public String getMyPhotoDir() {
        return dir("my_photo") + "/";
    }

    public String getShareShopQrcodeDir() {
        return dir("share_qrcode") + "/";
    }

    public String getShopQrcodeDir() {
        return dir("shop_qrcode") + "/";
    }

    /** 店铺二维码图片的文件名 */
    public String getShopUrl(String userId, String shopId, String suffix) {
        // For example, userId "7", shopId "3" and suffix "big" give "shop_7_3_big.png"; a null
        // suffix gives "shop_7_3.png".
        return "shop_" + userId + "_" + shopId + (suffix != null ? "_" + suffix : "") + ".png";
    }

    /**
     * Reads the object that saveSerializable stored under the same key in internal storage.
     * Returns null if the file is missing or unreadable, or if it holds a class that cannot be
     * loaded.
     */
    public Object loadSerializable(String key) {
        File file = new File(getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the object to a private file named key in getFilesDir, replacing any earlier content.
     * Failures are only logged, so the caller cannot tell whether the save happened.
     */
    public void saveSerializable(Serializable object, String key) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(openFileOutput(key, Context.MODE_PRIVATE));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds new options on each call, with memory and disk caching always on. A gray drawable is
     * shown while loading, for an empty URI and on failure when placeholder is set. Corners are
     * rounded with radius corner when it is positive.
     */
    private static DisplayImageOptions options(boolean placeholder, int corner) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true);
        if (placeholder) {
            ColorDrawable gray = new ColorDrawable(0xFFEEEEEE);
            builder.showImageOnLoading(gray).showImageForEmptyUri(gray).showImageOnFail(gray);
        }
        if (corner > 0) {
            builder.displayer(new RoundedBitmapDisplayer(corner));
        }
        return builder.build();
    }

    public static DisplayImageOptions defaultOptions() {
        return options(false, 0);
    }

    public static DisplayImageOptions placeholderOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions roundedOptions() {
        return options(false, 10);
    }

    public static DisplayImageOptions roundedPlaceholderOptions() {
        return options(true, 10);
    }

    /**
     * Same configuration as roundedPlaceholderOptions, under a separate name for banner call
     * sites.
     */
    public static DisplayImageOptions roundedBannerOptions() {
        return options(true, 10);
    }

    /**
     * Gray placeholder with no rounding; every named variant below returns this same
     * configuration.
     */
    public static DisplayImageOptions avatarOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions bannerOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions goodsImageOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getImageOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getBannerImageOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getCollocationImageOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getGoodsImageOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getLogoImageOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getShopLogoOptions() {
        return options(true, 0);
    }

    public static DisplayImageOptions getTopicImageOptions() {
        return options(true, 0);
    }
}

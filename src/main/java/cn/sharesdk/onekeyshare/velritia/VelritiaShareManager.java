/*
 * Builds share requests for the app's share content and hands them to ShareSDK, either through the
 * OnekeyShare menu or straight to one named platform. getInstance keeps one shared manager but
 * swaps in the caller's Context on every call, and that Context is used for resources, the
 * clipboard, SDK setup and the menu itself. showShare first runs initImagePath so SHARE_IMAGE
 * points at a logo file. It then fills OnekeyShare from the entity, using default title, text and
 * link where the entity has none, and shows the menu. shareForPlat fills parameters only for the
 * WeChat family before sending. copy puts a link on the clipboard.
 */
package cn.sharesdk.onekeyshare.velritia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.microstore.R;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.VelritiaShareEntity;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享管理类
 */
public class VelritiaShareManager {

    // 新浪微博
    public static final String SINAWEIBO = SinaWeibo.NAME;
    // 腾讯空间
    public static final String QZONE = QZone.NAME;
    // 微信
    public static final String WECHAT = Wechat.NAME;
    // 微信朋友圈
    public static final String WECHATMOMENTS = WechatMoments.NAME;
    // 微信收藏
    public static final String WECHATFAVORITE = WechatFavorite.NAME;
    // QQ
    public static final String QQ_NAME = QQ.NAME;
    // 复制
    public static final String COPY = "copy";
    // 邮件
    public static final String EMAIL = Email.NAME;
    // 短信
    public static final String MESSAGE = ShortMessage.NAME;
    // 腾讯微博
    public static final String TENCENT_WEIBO=TencentWeibo.NAME;
    public static final String RENREN=Renren.NAME;

    /**
     * Added to a directory's absolute path, so the leading slash serves as the separator.
     */
    private static final String FILE_NAME="/logo.png";

    /**
     * Created lazily by the first getInstance call and kept in this static field afterwards.
     */
    private static VelritiaShareManager INSTANCE=null;
    //分享缩略图路径
    public static String SHARE_IMAGE;

    /**
     * Replaced on every getInstance call, so it always holds the most recent caller's Context.
     */
    Context context;


    private VelritiaShareManager(Context context){
        this.context=context;
    }


    public static VelritiaShareManager getInstance(Context context){
        if(INSTANCE==null){
            INSTANCE=new VelritiaShareManager(context);
        }
        // 分享界面显示在当前调用的界面上
        INSTANCE.context=context;
        return INSTANCE;
    }

    /**创建缩略图*/
    private  void initImagePath() {
        try {
            // Uses external storage when it is mounted and its root exists, otherwise the app's
            // private files directory, giving for example "<external root>/logo.png".
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().exists()) {
                SHARE_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + FILE_NAME;
            } else {
                SHARE_IMAGE = context.getFilesDir().getAbsolutePath()+ FILE_NAME;
            }
            File file = new File(SHARE_IMAGE);
            // An existing file is reused as it is, so the logo is decoded and written only the
            // first time.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // On any failure the path is cleared, so showShare's last-resort image path becomes
            // null.
            SHARE_IMAGE = null;
        }
    }
    
    /**
     * 复制链接
     * 
     * @param url
     */
    @SuppressWarnings("deprecation")
    public void copy(String url) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
    }

    /***
     * 判断平台分享
     * @param entity
     * @param platform
     */
    public void shareForPlat(VelritiaShareEntity entity,String platform){
        ShareSDK.initSDK(context);
        Platform.ShareParams sp = new Platform.ShareParams();

        if(platform.trim().equals(SinaWeibo.NAME)){//新浪微博
        }else if(platform.trim().equals(QZone.NAME)){//QQ空间

        }else if(platform.trim().equals(Wechat.NAME)||platform.trim().equals(WechatMoments.NAME)||platform.trim().equals(WechatFavorite.NAME)){//微信 朋友圈 微信收藏
            // This initial type stays in effect only when the entity has no URL; a non-empty URL
            // switches it to SHARE_WEBPAGE below.
            sp.setShareType(2);

            sp.setTitle("来自返享app");
            if(!TextUtils.isEmpty(entity.getUrl())){//链接
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setUrl(entity.getUrl());
            }

            if(!TextUtils.isEmpty(entity.getImageUrl())){
                sp.setImageUrl(entity.getImageUrl());//图片网络地址
            }
            // The image URL and the image path are set independently, so both may be sent
            // together.
            if(!TextUtils.isEmpty(entity.getImagePath())){
                sp.setImagePath(entity.getImagePath());//图片文件路径
            }

        }else if(platform.trim().equals(QQ_NAME)){
            //qq


        }else if(platform.trim().equals(EMAIL)){
            //email
        }else if(platform.trim().equals(MESSAGE)) {
            //短信

        }else if(platform.trim().equals(TENCENT_WEIBO)){
            //腾讯微博


        }else if(platform.trim().equals(RENREN)){// 人人网

        }


        // Every branch reaches this send. For platforms outside the WeChat family the parameters
        // are still empty here.
        Platform weibo = ShareSDK.getPlatform(platform);
        weibo.share(sp);
    }


    /**
     * 打开分享SDK界面
     */
    public void showShare(final VelritiaShareEntity entity, boolean isCoded) {
        // Must run before the image choice below, because the final fallback reads SHARE_IMAGE.
        initImagePath();
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        Bitmap disableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        String label = context.getResources().getString(
                R.string.app_name);
        // When isCoded is true, adds a menu button built from the app icon and app name; clicking
        // it copies the entity URL, shows a toast and records an analytics event.
        if(isCoded){
            // 自定义"复制链接"按钮
            oks.setCustomerLogo(enableLogo, disableLogo, label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the clipboard and entity captured as finals above, so the URL is read
                    // at click time rather than at menu creation.
                    clipboard.setText(entity.getUrl());
                    MessageUtils.showToast(context,"链接复制成功");
                    AnalyticsTracker.getInstance().trackEvent("ANDROID_分享菜单","点击复制链接","点击复制链接",0);
                }
            });
        }

        if (!TextUtils.isEmpty(entity.getTitle())) {
            oks.setTitle(entity.getTitle());
        }else{
            oks.setTitle("来自返享app");
        }
        if(!TextUtils.isEmpty(entity.getUrl())) {
            oks.setTitleUrl(entity.getUrl());
        }
        if (!TextUtils.isEmpty(entity.getText())) {
            oks.setText(entity.getText());
        }else {
            oks.setText("来自返享app");
        }

        // The link falls back to a fixed site when empty, while the title URL above is set only
        // when the entity has one.
        if(TextUtils.isEmpty(entity.getUrl())){
            oks.setUrl("http://www.shopapp.example");
        }else{
            oks.setUrl(entity.getUrl());
        }

        // Image priority is local file path, then network URL, then the generated logo file.
        if(!TextUtils.isEmpty(entity.getImagePath())){
            oks.setImagePath(entity.getImagePath());//图片文件路径
        }else if(!TextUtils.isEmpty(entity.getImageUrl())) {
            oks.setImageUrl(entity.getImageUrl());
        } else {
            oks.setImagePath(SHARE_IMAGE);//图片文件路径
        }

        // Both flags are written and the loading dialog dismissed just before the menu appears.
        AppPreferences.getInstance().putBoolean("isMicShopShareValidClick",true);
        AppPreferences.getInstance().putBoolean("isWebViewShareValidClick",true);
        MessageUtils.dismissLoadingDialog();
        // 启动分享GUI
        oks.show(context);
    }

}

/*
 * Checks that the store QR code screen saves its image once, refuses a second save of the same
 * file, and hands a saved copy of the image to the share calls on each tap. It also checks that a
 * download cut off partway leaves no file behind and can be tried again. Both tests launch the
 * screen with the extras it reads, then drive it through tapAndWait, which clicks one button and
 * polls until the recorded share count and, for taps that share nothing, a toast show that the tap
 * has finished.
 */
package com.velritia.microstore.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.StoreQRCodeActivity;
import com.velritia.microstore.app.AppContext;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The store QR code card (nothing in the app starts it; opened with the extras it reads). */
public class StoreQRCodeTest extends ServerTestCase {

    /**
     * The shares argument is the total number of recorded shares expected after the tap, not the
     * number this tap adds. Toasts are reset first so that the wait can only be ended by a toast
     * from this tap.
     */
    static void tapAndWait(StoreQRCodeActivity qr, int button, final int shares) throws Exception {
        ShadowToast.reset();
        qr.findViewById(button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A tap that shares nothing changes no count, so for shares == 0 the wait ends
                // only once a toast appears. For a positive count the size alone ends it.
                return ShareSDK.getShares().size() == shares && (shares > 0 || ShadowToast.getTextOfLatestToast() != null);
            }
        });
    }

    @Test
    public void saveShareAndCopyWorkOnEveryTap() throws Exception {
        signIn("13800000001");
        StoreQRCodeActivity qr = launch(StoreQRCodeActivity.class, new Intent().putExtra("shop_name", "小薇的山货铺")
                .putExtra("qrcode_pic", base() + "/static/qrcode/shop101.png").putExtra("user_id", "1").putExtra("shop_id", "101"));
        assertEquals("小薇的山货铺", text(qr, R.id.shop_name));
        // Clearing here makes indexes 0 to 2 in the loop below the three share and copy taps of
        // this test.
        ShareSDK.getShares().clear();
        tapAndWait(qr, R.id.save, 0);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The saved name is built from user_id 1 and shop_id 101, so a repeated save targets the
        // same file.
        assertTrue(new File(AppContext.getInstance().getShopQrcodeDir() + "shop_1_101.png").length() > 0);
        tapAndWait(qr, R.id.save, 0);
        assertEquals("文件已经存在!", ShadowToast.getTextOfLatestToast());
        tapAndWait(qr, R.id.share, 1);
        tapAndWait(qr, R.id.copy, 2);
        tapAndWait(qr, R.id.share, 3);
        // These are the expected platforms in tap order (share, copy, share), which shows that
        // repeated taps keep working.
        String[] platforms = {"WechatMoments", "Wechat", "WechatMoments"};
        for (int i = 0; i < 3; i++) {
            Platform.ShareParams share = ShareSDK.getShares().get(i);
            assertEquals(platforms[i], share.getPlatform());
            assertTrue(new File(share.getImagePath()).length() > 0);
        }
    }

    @Test
    public void aDownloadCutOffIsNotSavedAndIsTriedAgain() throws Exception {
        // a server that sends ten bytes of the thousand it promises, then resets the connection
        final ServerSocket cut = new ServerSocket(0);
        // The loop serves one cut-off reply per connection until cut.close() makes accept throw.
        // The empty catch then ends the thread.
        new Thread() {
            public void run() {
                try {
                    while (true) {
                        Socket s = cut.accept();
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes("UTF-8"));
                        // The pause lets the client read the ten body bytes before the reset
                        // arrives.
                        Thread.sleep(200);
                        // A zero linger makes close send a reset instead of an orderly end of
                        // stream.
                        s.setSoLinger(true, 0);
                        s.close();
                    }
                } catch (Exception closed) {
                }
            }
        }.start();
        StoreQRCodeActivity qr = launch(StoreQRCodeActivity.class, new Intent().putExtra("shop_name", "小薇的山货铺")
                .putExtra("qrcode_pic", "http://127.0.0.1:" + cut.getLocalPort() + "/shop101.png").putExtra("user_id", "1")
                .putExtra("shop_id", "101"));
        ShareSDK.getShares().clear();
        // The second tap shows that the failed first tap left nothing in place: no file-exists
        // toast appears, and the same download error is reported again.
        for (int tap = 0; tap < 2; tap++) {
            tapAndWait(qr, R.id.save, 0);
            assertEquals("文件下载出错!", ShadowToast.getTextOfLatestToast());
        }
        cut.close();
        // The ten bytes that did arrive must not be kept as a partial image.
        assertFalse(new File(AppContext.getInstance().getShopQrcodeDir() + "shop_1_101.png").exists());
    }
}

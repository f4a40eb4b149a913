/*
 * Covers the store settings screen and the screens it starts for a result: renaming, notice,
 * contact phone, and logo and banner pictures through the picker. Each test opens settings from
 * the shop's current server state and taps a row, then launches the captured intent by hand. It
 * feeds the child screen's result back into settings and reads the shop again from the server to
 * confirm the change. The static token is set by openSettings and read by shop(), so shop() only
 * works after openSettings in the same test.
 */
package com.velritia.microstore.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.ModifyStoreContactsActivity;
import com.velritia.microstore.activity.ModifyStoreNameActivity;
import com.velritia.microstore.activity.ModifyStoreNoticeActivity;
import com.velritia.microstore.activity.SelectPicPopupWindowActivity;
import com.velritia.microstore.activity.StoreSettingActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.ShopInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store settings, the picture picker and the ModifyStore* screens. */
public class StoreSettingTest extends ServerTestCase {

    /**
     * Shared by openSettings and shop(). Before any openSettings call it is null.
     */
    static String token;

    /** Nothing in the app starts the settings screen; it is opened as its extra describes: the shop's ShopInfo. */
    static StoreSettingActivity openSettings() throws Exception {
        token = signIn("13800000001");
        // The ShopInfo extra is parsed from the server's current shop JSON, so the screen starts
        // from what the server holds.
        return launch(StoreSettingActivity.class, new Intent().putExtra("shop_info", new Gson().fromJson(shop(), ShopInfo.class)));
    }

    static JsonObject shop() throws Exception {
        // Returns only the "result" object. Tests call it again after an edit to check the value
        // the server stored.
        return post("/shop/get-shop-info", "token", token, "shop_id", "101").getAsJsonObject("result");
    }

    static ShadowActivity.IntentForResult tap(Activity from, int row) {
        from.findViewById(row).performClick();
        // Returns the intent the click started for a result, or null when the click started
        // nothing that way.
        return shadowOf(from).getNextStartedActivityForResult();
    }

    static void type(Activity screen, int edit, String text, int button) {
        ((EditText) screen.findViewById(edit)).setText(text);
        screen.findViewById(button).performClick();
    }

    static byte[] fetch(String url) throws Exception {
        // Keeps only the path of the given URL and puts it on base(), so a picture URL naming
        // another host is read from the test server. Any query string is dropped.
        InputStream in = new URL(base() + new URL(url).getPath()).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4096-byte chunks until read() returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static File png(String path, int width, int height) throws Exception {
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        // Writes a blank ARGB_8888 bitmap of the given size as PNG. PNG is lossless, so the
        // quality value of 100 has no effect.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void renameShop() throws Exception {
        StoreSettingActivity settings = openSettings();
        assertEquals("小薇的山货铺", text(settings, R.id.name_text));
        ShadowActivity.IntentForResult asked = tap(settings, R.id.name_setting_layout);
        assertEquals(ModifyStoreNameActivity.class.getName(), asked.intent.getComponent().getClassName());
        ModifyStoreNameActivity modify = launch(ModifyStoreNameActivity.class, asked.intent);
        // An empty name is rejected with a toast before anything is saved.
        type(modify, R.id.store_name_edit, "", R.id.save_store_name);
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.store_name_edit, "小薇的新山货铺", R.id.save_store_name);
        waitForFinish(modify);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver results between activities, so the rename screen's result
        // code and intent are handed to settings directly.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("小薇的新山货铺", text(settings, R.id.name_text));
        assertEquals("小薇的新山货铺", shop().get("shop_name").getAsString());
    }

    @Test
    public void noticeSavesAndContactPhoneStopsAtTheHiddenPattern() throws Exception {
        StoreSettingActivity settings = openSettings();
        ShadowActivity.IntentForResult asked = tap(settings, R.id.notice_setting_layout);
        ModifyStoreNoticeActivity notice = launch(ModifyStoreNoticeActivity.class, asked.intent);
        type(notice, R.id.store_notice_edit, "", R.id.save_store_notice);
        // Running the main looper lets any posted dialog appear. No dialog is shown for an empty
        // notice.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        type(notice, R.id.store_notice_edit, "新茶上市", R.id.save_store_notice);
        waitForFinish(notice);
        shadowOf(settings).receiveResult(asked.intent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertEquals("新茶上市", text(settings, R.id.notice_text));
        assertEquals("新茶上市", shop().get("shop_notice").getAsString());

        ModifyStoreContactsActivity contacts = launch(ModifyStoreContactsActivity.class,
                tap(settings, R.id.contacts_setting_layout).intent);
        type(contacts, R.id.store_contacts_edit, "", R.id.save_store_contacts);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        // This number fails the screen's phone check. The screen stays open and the server keeps
        // the old contact phone.
        type(contacts, R.id.store_contacts_edit, "13800000009", R.id.save_store_contacts);
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(contacts.isFinishing());
        assertEquals("13800000001", shop().get("contact_phone").getAsString());
    }

    @Test
    public void logoThroughPickerIsUploaded() throws Exception {
        StoreSettingActivity settings = openSettings();
        String before = shop().get("logo_pic").getAsString();
        ShadowActivity.IntentForResult asked = tap(settings, R.id.logo_setting_layout);
        // The logo row tells the picker come_from 2, and the banner row passes 3.
        assertEquals(2, asked.intent.getIntExtra("come_from", 0));
        SelectPicPopupWindowActivity picker = launch(SelectPicPopupWindowActivity.class, asked.intent);
        ShadowActivity.IntentForResult open = tap(picker, R.id.take_photo);
        // The take_photo button opens a document picker (ACTION_OPEN_DOCUMENT) instead of the
        // camera.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        File photo = png(settings.getCacheDir() + "/pick.png", 300, 300);
        // Returning a file Uri makes the picker start a crop request for that same Uri.
        shadowOf(picker).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The crop result carries its bitmap in the "data" extra. The picker then sets its result
        // and finishes.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("上传成功！");
        assertNotEquals(before, shop().get("logo_pic").getAsString());
    }

    @Test
    public void bannerFileThePickerWroteIsTheOneUploaded() throws Exception {
        StoreSettingActivity settings = openSettings();
        ShadowActivity.IntentForResult asked = tap(settings, R.id.banner_setting_layout);
        assertEquals(3, asked.intent.getIntExtra("come_from", 0));
        // Writes a 720 x 231 PNG at the file the settings screen reads after a banner crop, so the
        // picker can be skipped. Result code 2 with an empty intent is enough to start the upload.
        File cropped = png(AppContext.getInstance().getBannerPicDir() + "banner_pic.png", 720, 231);
        shadowOf(settings).receiveResult(asked.intent, 2, new Intent());
        waitForToast("上传成功！");
        // The bytes served at the new banner_pic URL equal the file just written, which shows this
        // file is the one uploaded.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), fetch(shop().get("banner_pic").getAsString()));
    }
}

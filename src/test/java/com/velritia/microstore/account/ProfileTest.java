/*
 * Tests the profile screens reached from the personal centre: avatar and nickname edits flowing
 * back to the profile and the centre, the nickname and phone rules, password change, and a token
 * the server has already dropped. Every test starts signed in as the account seeded in @Before.
 * me() reads the current account straight from the server, so each edit is confirmed on the server
 * side. The harness does not pass results between screens, so returnResult replays a finished
 * screen's result code and data into the screen that started it, using the original request
 * intent.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.activity.ChangeNickActivity;
import com.velritia.microstore.activity.ChangePhoneActivity;
import com.velritia.microstore.activity.ChangePsdActivity;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MineCenterActivity;
import com.velritia.microstore.activity.PersonInfoActivity;
import com.velritia.microstore.activity.SelectPicPopupWindowActivity;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;

import cn.jpush.android.api.JPushInterface;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/** The profile (avatar, nickname, phone, password), and a token lost on the server (10009). */
public class ProfileTest extends AccountTestCase {

    @Before
    public void logIn() throws Exception {
        signIn("13800000002");
    }

    private static JsonObject me() throws Exception {
        return post("/user/get-user-info", "token", pref("ddc.token")).getAsJsonObject("result");
    }

    /** Hands the result a finished screen set back to the screen that started it for that result. */
    private static void returnResult(Activity from, Activity to, Intent request) {
        // The request intent must be the one used to start from, so that to can match the result
        // to its pending request.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void avatarAndNicknameChangeAndComeBackToTheProfileAndCentre() throws Exception {
        MineCenterActivity mine = launch(MineCenterActivity.class, new Intent());
        waitForText(mine, R.id.mine_nickname, "阿明");
        // scrolling can hand the group header's view to a data row, which then makes its own
        ListView rows = (ListView) ((PullToRefreshListView) mine.findViewById(R.id.mine_center_list)).getRefreshableView();
        ListAdapter centre = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        // Builds row 3, then passes its view back in as the recycled view for row 4. The returned
        // row must still contain a txt_title.
        assertNotNull(centre.getView(4, centre.getView(3, null, rows), rows).findViewById(R.id.txt_title));
        ((View) mine.findViewById(R.id.mine_avatar).getParent()).performClick();
        Intent personIntent = started(mine, PersonInfoActivity.class);
        PersonInfoActivity person = launch(PersonInfoActivity.class, personIntent);
        assertEquals("13800000002", text(person, R.id.user_name_text));

        click(person, R.id.avatar_layout);
        Intent pickIntent = started(person, SelectPicPopupWindowActivity.class);
        SelectPicPopupWindowActivity pick = launch(SelectPicPopupWindowActivity.class, pickIntent);
        // Take-photo opens a document picker here. The test answers it with a file URI, then
        // answers the crop request that follows with a 120x120 bitmap in the data extra.
        click(pick, R.id.take_photo);
        Intent open = shadowOf(pick).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadowOf(pick).receiveResult(open, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app().getCacheDir(), "me.png"))));
        Intent crop = shadowOf(pick).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picked = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        shadowOf(pick).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // The picker finishes after the crop, and handing its result to the profile screen leads
        // to the avatar upload and its success toast.
        assertTrue(pick.isFinishing());
        returnResult(pick, person, pickIntent);
        waitForToast("头像上传成功");
        // The avatar the server stores now points into the upload path.
        assertTrue(me().get("avatar").getAsString().contains("/static/upload/avatar2-"));

        click(person, R.id.nickname_layout);
        Intent nickIntent = started(person, ChangeNickActivity.class);
        ChangeNickActivity nick = launch(ChangeNickActivity.class, nickIntent);
        type(nick, R.id.change_nick, "新阿明");
        click(nick, R.id.save_nick);
        // The nickname screen finishes once the save succeeds, and its returned result updates the
        // profile's nickname text.
        waitForFinish(nick);
        assertEquals("修改成功", toast());
        returnResult(nick, person, nickIntent);
        assertEquals("新阿明", text(person, R.id.nick_name_text));
        assertEquals("新阿明", me().get("nickname").getAsString());

        click(person, R.id.left_layout);
        // Leaving the profile sets result code 501. Once that result reaches the centre, the
        // centre shows the new nickname and avatar.
        assertEquals(501, shadowOf(person).getResultCode());
        returnResult(person, mine, personIntent);
        assertEquals("新阿明", text(mine, R.id.mine_nickname));
        ImageView avatar = (ImageView) mine.findViewById(R.id.mine_avatar);
        // sameAs compares pixels, so the centre's avatar must match the cropped bitmap exactly.
        assertTrue(((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(picked));
    }

    @Test
    public void nicknameRulesAndPhoneChangeStopsAtPhoneCheck() throws Exception {
        ChangeNickActivity nick = launch(ChangeNickActivity.class, new Intent());
        click(nick, R.id.save_nick);
        assertEquals("请输入昵称", toast());
        // One character is below the minimum, and eleven characters are over the ten-character
        // limit.
        type(nick, R.id.change_nick, "阿");
        click(nick, R.id.save_nick);
        assertEquals("昵称不能少于2个字", toast());
        type(nick, R.id.change_nick, "一二三四五六七八九十一");
        click(nick, R.id.save_nick);
        assertEquals("昵称不能超过10个字", toast());

        ChangePhoneActivity phone = launch(ChangePhoneActivity.class, new Intent());
        click(phone, R.id.save_nick);
        assertEquals("请填写手机号并获取验证码", toast());
        type(phone, R.id.et_phone, "13700000071");
        // The phone check blocks the code request, and the server issues no code for this number.
        click(phone, R.id.sendCode);
        assertEquals("手机号码不合法", toast());
        assertNull(server.lastSmsCode("13700000071"));
        type(phone, R.id.et_code, "123456");
        click(phone, R.id.save_nick);
        // Saving with a typed code must neither finish the screen nor change the phone. The sleep
        // and the idle give any reply time to arrive first.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!phone.isFinishing());
        assertEquals("13800000002", me().get("phone").getAsString());
    }

    @Test
    public void passwordChangeRulesAndSuccess() throws Exception {
        // Switches to another account before changing its password.
        signIn("13800000008");
        ChangePsdActivity psd = launch(ChangePsdActivity.class, new Intent());
        click(psd, R.id.save_nick);
        assertEquals("输入不能为空", toast());
        // Both fields must be non-empty, 6–20 characters long and equal. 654321 against 6543210
        // then fails only the match check.
        type(psd, R.id.et_old_psd, "12345");
        type(psd, R.id.et_new_psd, "12345");
        click(psd, R.id.save_nick);
        assertEquals("密码长度为6-20位", toast());
        type(psd, R.id.et_old_psd, "654321");
        type(psd, R.id.et_new_psd, "6543210");
        click(psd, R.id.save_nick);
        assertEquals("两次输入的密码不一致", toast());
        type(psd, R.id.et_new_psd, "654321");
        click(psd, R.id.save_nick);
        waitForFinish(psd);
        assertEquals("请求成功", toast());
        // The server accepts the changed password at log-in.
        assertEquals("10000", code("/user/login", "account", "13800000008", "password", "654321", "type", "1"));
    }

    @Test
    public void tokenLostOnTheServerLeadsToLogIn() throws Exception {
        // Logging out directly on the server leaves the app's stored token in place but no longer
        // valid.
        assertEquals("10000", code("/user/logout", "token", pref("ddc.token")));
        ChangeNickActivity nick = launch(ChangeNickActivity.class, new Intent());
        type(nick, R.id.change_nick, "阿明二");
        // The save gets the lost-token reply, and the app clears the stored user, cacheKey and
        // tags, then restarts at log-in in a new, cleared task.
        click(nick, R.id.save_nick);
        Intent login = started(nick, LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(nick.isFinishing());
        assertEquals("", pref("ddc.userid"));
        assertNull(AppContext.cacheKey);
        assertTrue(JPushInterface.getTags().isEmpty());
    }
}

/*
 * Builds the personal-center screen: a profile header and a fixed menu inside a pull-to-refresh
 * list, plus a log-out button. onCreate starts three independent requests whose callbacks receive
 * this activity. A version check stores the update url and change log in shopName and shopDesc,
 * then reloadWithDelay posts to the handler that opens the prompt. Profile edits come back through
 * onActivityResult, and goToLogin clears the task so the user cannot come back here.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.MineCenterAdapter;
import com.velritia.microstore.api.AppVersionRequest;
import com.velritia.microstore.api.LogoutApi;
import com.velritia.microstore.api.SumCommissionRequest;
import com.velritia.microstore.api.UserIndexApi;
import com.velritia.microstore.api.UserInfoRequest;
import com.velritia.microstore.model.MineCenter;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心: profile header (opens PersonInfoActivity, request 600), menu, joined-shop count and log out.
 */
public class MineCenterActivity extends BaseActivity {

    String token;
    List<MineCenter> menuItems = new ArrayList<MineCenter>();
    MineCenterAdapter adapter;
    String version;
    TextView accountView;
    /**
     * The latest avatar returned by PersonInfoActivity; it stays null until one comes back and is
     * sent along the next time the header is tapped.
     */
    Bitmap avatarBitmap;
    String nickname, headUrl, phone;
    ImageView avatarView;
    TextView nicknameView;
    PullToRefreshListView listView;
    DataCache cache;
    /** Update url and change log of a found version. */
    String shopName, shopDesc;
    UpdatePromptDialog progressDialog;
    /** Sent as the version name of the check, as MainActivity does. */
    String requestType = "1";
    /**
     * Built around this activity; it receives the delayed message posted by reloadWithDelay.
     */
    private Handler handler = new ShowDialogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_center);
        cache = DataCache.getInstance(getBaseContext());
        // The installed version name, which the 版本更新 row shows after "New ".
        version = MessageUtils.getAppVersionName(this);
        ComTitleView titleBar = (ComTitleView) findViewById(R.id.mine_title_bar);
        titleBar.setOnLeftListener(new ExitClickListener(this));

        View header = View.inflate(this, R.layout.activity_mine_center_header, null);
        avatarView = (ImageView) header.findViewById(R.id.mine_avatar);
        nicknameView = (TextView) header.findViewById(R.id.mine_nickname);
        accountView = (TextView) header.findViewById(R.id.mine_account);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineCenterActivity.this, PersonInfoActivity.class);
                intent.putExtra("nickname", nickname);
                intent.putExtra("phonenumber", phone);
                intent.putExtra("headurl", headUrl);
                // The avatar travels as a Parcelable extra and is null on a first tap, before any
                // edit has returned one.
                intent.putExtra("new_pic", avatarBitmap);
                // Request code 600 is the value onActivityResult checks for.
                startActivityForResult(intent, 600);
            }
        });

        // The menu rows are fixed; only the last row carries a value, the current version.
        menuItems.add(new MineCenter("我的订单", ""));
        menuItems.add(new MineCenter("收货地址", ""));
        menuItems.add(new MineCenter("购物车", ""));
        menuItems.add(new MineCenter("关于示例商城", ""));
        menuItems.add(new MineCenter("意见反馈", ""));
        menuItems.add(new MineCenter("版本更新", "New " + version));
        adapter = new MineCenterAdapter(this, menuItems);
        listView = (PullToRefreshListView) findViewById(R.id.mine_center_list);
        // The header is added before setAdapter, the order that older ListView versions require.
        listView.getRefreshableView().addHeaderView(header);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
        listView.setOnPullEventListener(new LastUpdatedTimeListener(this));
        listView.setOnRefreshListener(new PullRefreshListener(this));

        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutApi api = new LogoutApi();
                api.setListener(new LogoutCallback(MineCenterActivity.this));
                api.logout();
            }
        });

        // The three loads are independent and start only after every view and listener above has
        // been set.
        loadUserProfile();
        loadCounts();
        loadShopInfo(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 501 for request 600 with data counts; any other return leaves the header
        // unchanged, and headUrl is never updated here.
        if (600 == requestCode && 501 == resultCode && data != null) {
            // Nickname and phone are replaced even when the extra is absent, which makes them
            // null; the avatar is replaced only when a new bitmap came back.
            nickname = data.getStringExtra("new_nickname");
            phone = data.getStringExtra("new_phone");
            nicknameView.setText(nickname);
            Bitmap bitmap = data.getParcelableExtra("new_pic");
            if (bitmap != null) {
                avatarBitmap = bitmap;
                avatarView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the title bar's left button, but with no view passed.
        new ExitClickListener(this).onClick(null);
    }

    void loadUserProfile() {
        UserInfoRequest request = new UserInfoRequest();
        request.setListener(new UserInfoCallback(this, false));
        request.requestUserInfo();
    }

    /** Cart count and order page url. */
    void loadCounts() {
        UserIndexApi api = new UserIndexApi();
        api.setListener(new CartCountCallback(this));
        api.getUserIndex();
    }

    /** Joined-shop count; the flag is what the caller asks for (first load or pull) and changes nothing. */
    void loadShopInfo(boolean first) {
        SumCommissionRequest request = new SumCommissionRequest();
        request.setListener(new CommissionCallback(this));
        request.requestSumCommission();
    }

    /**
     * Static, so the activity is passed in explicitly; the type is sent together with the
     * installed version code.
     */
    static void checkVersion(MineCenterActivity activity, String type) {
        AppVersionRequest request = new AppVersionRequest();
        request.setListener(new MineUpdateCheckCallback(activity));
        request.requestAppVersion(type, MessageUtils.getAppVersionCode(activity));
    }

    /** Shows msg while waiting, then ShowDialogHandler opens the update prompt. */
    void reloadWithDelay(int what, long delayMs, String msg) {
        MessageUtils.showLoadingDialog(this, msg);
        // MineUpdateCheckCallback passes what 0 and 1000 ms, so ShowDialogHandler gets message 0
        // one second after the loading text appears.
        handler.sendEmptyMessageDelayed(what, delayMs);
    }

    void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back
        // from login cannot reach this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

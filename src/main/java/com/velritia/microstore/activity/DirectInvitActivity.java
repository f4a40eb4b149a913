/*
 * Screen that shows an inviter's shop name and avatar and lets the user share an invite link.
 * onCreate reads a DirectInviteInfo from the intent, keeps its agent URL, fills the views from it,
 * and then starts a user-info request whose callback gets this activity. Tapping the invite button
 * logs an analytics event. Unless the tap counts as a double click, it builds a share entity from
 * the same invite info and hands it to the share manager.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.api.UserInfoRequest;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.DirectInviteInfo;
import com.velritia.microstore.model.VelritiaShareEntity;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;

public class DirectInvitActivity extends BaseActivity implements OnClickListener {

    private ImageView avatarView;       // 头像
    private TextView shopNameView;     // 门店名称

    private Button inviteButton;       // 一键邀请

    /*
     * 邀请信息值
     */
    ImageView qrImage;                  // 二维码图片
    TextView inviteText;               // 二维码文字

    /*
     * 信息类
     */
    private DirectInviteInfo inviteInfo;


    /*
         * 属性值
         */
    private VelritiaShareEntity shareEntity;
    private String agentUrl;
    private String avatarUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviter);

        AnalyticsTracker.getInstance().trackScreen("ANDROID_邀请加盟_直接邀请");

        // 获取邀请信息对象
        inviteInfo = (DirectInviteInfo) getIntent().getSerializableExtra(
                DirectInviteInfo.class.getSimpleName());
        // 获取url
        agentUrl = inviteInfo.getAgent_url();

        // 初始化控件和控件的监听等
        populateViews(inviteInfo);

        // 请求用户信息
        loadInviteInfo();
    }

    private void populateViews(DirectInviteInfo inviteInfo) {
        // 初始化控件
        qrImage = (ImageView) findViewById(R.id.qrInviterImage);
        avatarView = (ImageView) findViewById(R.id.inviterAvatar);
        inviteText = (TextView) findViewById(R.id.qrInviterText);
        shopNameView = (TextView) findViewById(R.id.inviterShopName);

        // 显示店铺名称和头像
        String shop_name = "";
        // With no info, the name shows as empty and avatarUrl stays null, which is passed to the
        // image loader with the placeholder options.
        if (inviteInfo != null) {
            shop_name = inviteInfo.getShop_name();
            avatarUrl = inviteInfo.getAvatar();
        }
        shopNameView.setText(shop_name);
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
                AppContext.placeholderOptions());

        inviteButton = (Button) findViewById(R.id.viewInviterInvite);
        inviteButton.setOnClickListener(this);
    }

    private void loadInviteInfo() {
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setListener(new InviteUserInfoCallback(this));
        userInfoRequest.requestUserInfo();
    }

    @Override
    public void onClick(View view) {
        // The event is logged on every tap, even ones the double-click guard then ignores.
        AnalyticsTracker.getInstance().trackEvent("ANDROID_直接邀请页面", "点击一键邀请加盟", "点击一键邀请加盟", 0);
        if (!MessageUtils.isDoubleClick()) {
            // 构造分享内容
            shareEntity = new VelritiaShareEntity();

            String share_title = inviteInfo.getShare_title();
            String shop_name = inviteInfo.getShop_name();

            // 如有自定义的分享标题就显示
            // 否则就显示店铺名称
            if (!TextUtils.isEmpty(share_title)) {
                shareEntity.setTitle(share_title);
            } else {
                shareEntity.setTitle(shop_name);
            }
            // The same agent URL serves as both the link and the title link; when it is empty,
            // neither is set.
            if (!TextUtils.isEmpty(agentUrl)) {
                shareEntity.setUrl(agentUrl);
            }
            if (!TextUtils.isEmpty(agentUrl)) {
                shareEntity.setTitleUrl(agentUrl);
            }
            // The avatar doubles as the share image; it is set only when the info supplied one.
            if (!TextUtils.isEmpty(avatarUrl)) {
                shareEntity.setImageUrl(avatarUrl);
            }

            VelritiaShareManager manager = VelritiaShareManager.getInstance(this);
            manager.showShare(shareEntity, true);
        }
    }
}

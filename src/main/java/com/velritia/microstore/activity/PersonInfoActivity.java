/*
 * Shows the user's profile (avatar, nickname, phone) from intent extras and lets each row open
 * another screen to edit it. Avatar, nickname and phone edits come back through onActivityResult
 * under request codes 5, 50 and 60, the same codes onClick passes to startActivityForResult. A new
 * avatar is written to head_photo.png in the head-photo directory and then uploaded through
 * UserInfoApi. The back key packs the current nickname, phone text and avatar bitmap into a 501
 * result, so the caller sees the edits made here. The password row is started without asking for a
 * result.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.api.UserInfoApi;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.CircleImageView;
import com.velritia.microstore.views.ComTitleView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout avatarLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout passwordLayout;

	/**
	 * Holds the latest avatar, whether it arrived as the "new_pic" extra or from the picker;
	 * onKeyDown sends it back under the same "new_pic" key.
	 */
	Bitmap avatarBitmap;
	String nickname;
	String phone;
	TextView nicknameView;
	TextView phoneView;

	CircleImageView avatarView;

	/**
	 * Writes the bitmap as PNG at quality 100 and replaces any existing file at pathName, since
	 * append is false. Any exception, including one from a null bitmap, is printed and swallowed,
	 * so callers get no signal of failure.
	 */
	public static void saveBitmap(Bitmap bitmap, String pathName) {
		try {
			FileOutputStream fileOutputStream;
			BufferedOutputStream bufferedOutputStream;

			fileOutputStream = new FileOutputStream(pathName, false);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
			bufferedOutputStream.flush();
			bufferedOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh UserInfoApi on each call and attaches a PersonInfoAvatarCallback bound to
	 * this activity before sending, so that callback handles the reply.
	 */
	private void uploadProfile(String token, String headUrl, String nickName, String oldPassWord, String sign, File portrait, String phoneNumber) {
		UserInfoApi api = new UserInfoApi();
		api.setListener(new PersonInfoAvatarCallback(this));
		api.updateUserInfo(token, headUrl, nickName, oldPassWord, sign, portrait, phoneNumber);
	}


	/**
	 * 初始化变量
	 */
	private void initViews() {
		// Any of these extras may be absent. setText with null shows empty text, and an empty
		// headurl skips the remote image load below.
		String nickname = getIntent().getStringExtra("nickname");
		String phonenumber = getIntent().getStringExtra("phonenumber");
		String headurl = getIntent().getStringExtra("headurl");

		avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
		avatarLayout.setOnClickListener(this);
		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
		nicknameLayout.setOnClickListener(this);
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		phoneLayout.setOnClickListener(this);
		passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
		passwordLayout.setOnClickListener(this);

		avatarView = (CircleImageView) findViewById(R.id.fragment_me_icon);
		nicknameView = (TextView) findViewById(R.id.nick_name_text);
		phoneView = (TextView) findViewById(R.id.user_name_text);

		nicknameView.setText(nickname);
		phoneView.setText(phonenumber);

		// A bitmap passed in as "new_pic" takes priority over the URL, so a freshly picked avatar
		// shows without loading it from headurl again.
		avatarBitmap = getIntent().getParcelableExtra("new_pic");
		if (avatarBitmap != null) {
			avatarView.setImageBitmap(avatarBitmap);
		} else {
			if (!TextUtils.isEmpty(headurl)) {
				ImageLoader.getInstance().displayImage(headurl, avatarView, AppContext.defaultOptions());
			}
		}
		ComTitleView titleBar = (ComTitleView) findViewById(R.id.top_bar);
		titleBar.setOnLeftListener(new PersonInfoSaveListener(this));
	}

	/**
	 * Uploads only the portrait file and sends every other profile field as an empty string. The
	 * path must match the one onActivityResult writes to.
	 */
	public void uploadHeadPhoto() {
		String headDir = AppContext.getInstance().getHeadPhotoDir();
		String fileName = headDir + "head_photo.png";
		File portrait =new File(fileName);
		uploadProfile("", "", "", "", "", portrait, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch reads data, so a child screen that returns no intent leaves this screen
		// unchanged.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			// 头像选择返回
			case 5:
				String filePath = AppContext.getInstance().getHeadPhotoDir()+ "head_photo.png";
				// With result code 1 the picture comes as a "data" extra bitmap, and only when the
				// intent carries no Uri. With result code 2 the image is decoded from the file
				// already at filePath, re-encoded there as PNG and uploaded.
				if (resultCode == 1) {
					if (data.getData() == null) {
						// use bundle to get data
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							avatarBitmap = (Bitmap) bundle.get("data"); // 获得返回的bitmap对象，
							// 保存到本地
							saveBitmap(avatarBitmap, filePath);

							// 提交服务器
							uploadHeadPhoto();
						}
					}
				} else if (resultCode == 2) {
					avatarBitmap = BitmapFactory.decodeFile(filePath);
					saveBitmap(avatarBitmap, filePath);
					uploadHeadPhoto();
				}
				break;
			case 50:
				if (resultCode == 2) {
					// Request 50 comes from ChangeNickActivity. With result code 2 its "nick_name"
					// extra is shown directly, and the phone case below does the same with
					// "phone".
					String nickName = data.getExtras().get("nick_name").toString();
					nicknameView.setText(nickName);
				}
				break;
			case 60:
				if (resultCode == 2) {
					String userName = data.getExtras().get("phone").toString();
					phoneView.setText(userName);
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.avatar_layout:
				AnalyticsTracker.getInstance().trackEvent("ANDROID_个人资料页面", "点击我的头像", "点击我的头像", 0);
				// Request code 5 here must match the avatar case in onActivityResult, which reads
				// the picker's result.
				intent = new Intent(this, SelectPicPopupWindowActivity.class);
				Bundle b = new Bundle();
				b.putInt("come_from", 1);
				intent.putExtras(b);
				startActivityForResult(intent, 5);
				break;
			case R.id.nickname_layout:
				AnalyticsTracker.getInstance().trackEvent("ANDROID_个人资料页面", "点击我的昵称", "点击我的昵称", 0);
				intent = new Intent(this, ChangeNickActivity.class);
				startActivityForResult(intent, 50);
				break;
			case R.id.phone_layout:
				AnalyticsTracker.getInstance().trackEvent("ANDROID_个人资料页面", "点击修改手机号", "点击修改手机号", 0);
				intent = new Intent(this, ChangePhoneActivity.class);
				startActivityForResult(intent, 60);
				break;
			case R.id.password_layout:
				AnalyticsTracker.getInstance().trackEvent("ANDROID_个人资料页面", "点击修改登录密码", "点击修改登录密码", 0);
				intent = new Intent(this, ChangePsdActivity.class);
				// The password screen is started without a request code, so nothing from it
				// reaches onActivityResult.
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_修改资料");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent();

			// 用交换数据方式存储值, 传回值到上一个界面
			nickname = nicknameView.getText().toString().trim();
			phone = phoneView.getText().toString().trim();

			intent.putExtra("new_phone", phone);
			intent.putExtra("new_nickname", nickname);
			intent.putExtra("new_pic", avatarBitmap);

			// 设置返回结果值
			setResult(501, intent);

			// Returning true consumes the back key, so the default handling never runs and the 501
			// result is what the caller receives.
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

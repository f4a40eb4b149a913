/*
 * Registers an account from a phone number, an SMS code and a password. The fetch-code button
 * validates the phone and requests an SMS through SmsApi with RegisterCodeCallback. The register
 * button checks that all three fields are filled, then sends RegisterRequest with
 * RegisterLoginCallback. onCreate binds the title bar's back action and builds countDownTimer
 * before initViews.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.RegisterRequest;
import com.velritia.microstore.api.SmsApi;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private Button registerButton;

	private EditText phoneEdit, passwordEdit, codeEdit;

	private ComTitleView titleView;

	/**
	 * Package-visible, as is sendCodeButton, so classes in this package that are given the
	 * activity can use them.
	 */
	RegisterCodeTimer countDownTimer;
	Button sendCodeButton;

	private void requestSmsCode(String phone, int type) {
		SmsApi api = new SmsApi();
		api.setListener(new RegisterCodeCallback(this));
		api.sendSms(phone, type);
	}

	private void registerUser(String userName, String code, String shopId, String pwd) {
		RegisterRequest request = new RegisterRequest();
		request.setListener(new RegisterLoginCallback(this));
		request.register(userName, code, shopId, pwd);
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		registerButton = (Button) findViewById(R.id.register_button);
		sendCodeButton = (Button) findViewById(R.id.fetch_code_button);

		registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		codeEdit = (EditText) findViewById(R.id.verify_code_edit);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// peekDecorView returns null before the window has a decor view, and the guard skips
		// hiding the keyboard in that case.
		View view = getWindow().peekDecorView();

		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					view.getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.register_button) {
			String phone =  phoneEdit.getText().toString().trim();
			String code=  codeEdit.getText().toString().trim();
			String pwd = passwordEdit.getText().toString().trim();
			// Only emptiness after trimming is checked here; the phone-format check applies only
			// to the send-code path.
			if (TextUtils.isEmpty(phone)  || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
				MessageUtils.showToast(this, "账号和密码和验证码都不能为空！");
				return;
			}
			// The phone number is passed both as the user name and as the shopId argument.
			registerUser(phone, code, phone, pwd);
		} else if (view.getId() == R.id.fetch_code_button) {
			String phone =  phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				MessageUtils.showToast(getApplicationContext(),
						"手机号不能为空");
				return;
			}
			// An empty number is rejected first, with its own message, before
			// CommonUtils.isValidPhone runs.
			if (!CommonUtils.isValidPhone(phone)) {
				MessageUtils.showToast(getApplicationContext(),
						"手机号码不合法");
				return;
			}
			requestSmsCode(phone, 3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_注册");
		setContentView(R.layout.activity_register);
		titleView = (ComTitleView) findViewById(R.id.register_top_bar);
		titleView.setOnLeftListener(new RegisterBackListener(this));
		// Built with 60000 ms and 1000 ms before initViews binds any button, so it exists before
		// any click can reach the callbacks.
		countDownTimer = new RegisterCodeTimer(this, 60000L, 1000L);
		initViews();
	}
}

package com.velritia.microstore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.api.MessageSettingsApi;
import com.velritia.microstore.api.TokenRefreshApi;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.views.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;

public class MessageSettingActivity extends BaseActivity {
	ToggleButton orderToggle, memberToggle, wealthToggle, messageToggle;
	/**
	 * "1" matches the toggles being switched on in initViews; the Saved copies start equal, so
	 * nothing differs until a toggle changes one.
	 */
	String orderSetting = "1", memberSetting = "1", wealthSetting = "1", messageSetting = "1";
	String orderSettingSaved = "1", memberSettingSaved = "1", wealthSettingSaved = "1", messageSettingSaved = "1";
	private Button hiddenButton;
	RelativeLayout rootLayout;

	private ArrayList<String> selectedNames = new ArrayList<String>();
	private ArrayList<ArrayList<String>> selectedGroups = new ArrayList<ArrayList<String>>();

	/**
	 * Parameter order is order, wealth, message, member, which differs from the field order;
	 * callers must pass values in this order.
	 */
	private void saveSettings(String settingOrder, String settingWealth, String settingMsg, String settingMember) {
		MessageSettingsApi request = new MessageSettingsApi();
		request.setListener(new MessageSettingLoadCallback(this));
		request.updateMessageSettings(settingOrder, settingWealth, settingMsg, settingMember);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.id_empty_layout);
		hiddenButton = (Button) findViewById(R.id.id_hidden_button);
		hiddenButton.setVisibility(View.GONE);
		orderToggle = (ToggleButton) findViewById(R.id.id_company_toggle);
		memberToggle = (ToggleButton) findViewById(R.id.id_member_toggle);
		wealthToggle = (ToggleButton) findViewById(R.id.id_wealth_toggle);
		messageToggle = (ToggleButton) findViewById(R.id.id_message_toggle);
		// All toggles start on, matching the "1" defaults.
		orderToggle.setToggleOn();
		memberToggle.setToggleOn();
		wealthToggle.setToggleOn();
		messageToggle.setToggleOn();

		// All four values are empty, so this request carries no setting change.
		saveSettings("", "", "", "");

		// Listeners are attached only after the initial state is set.
		bindToggles();
	}

	private void bindToggles() {
		orderToggle.setOnToggleChanged(new IncomeToggleListener(this));
		memberToggle.setOnToggleChanged(new OrderToggleListener(this));
		wealthToggle.setOnToggleChanged(new NewPartnerToggleListener(this));
		messageToggle.setOnToggleChanged(new MaterialToggleListener(this));
	}

	@Override
	public void onConnected(NetworkType type) {
		super.onConnected(type);
		rootLayout.setVisibility(View.VISIBLE);
		saveSettings("", "", "", "");

	}

	protected void requestSettings(String mac) {
		TokenRefreshApi request = new TokenRefreshApi();
		request.setListener(new HeartBeatCallback(this, mac));

		request.refreshToken();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_消息设置");
		setContentView(R.layout.activity_setting);
		// initViews runs after setContentView because it looks up views from that layout.
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Without a network nothing is sent, and a pending change is not retried here.
		if (NetworkUtil.isNetworkAvailable(this)) {
			// only settings that differ are sent, the rest go as empty strings
			String order = orderSetting.equals(orderSettingSaved) ? "" : orderSettingSaved;
			String member = memberSetting.equals(memberSettingSaved) ? "" : memberSettingSaved;
			String wealth = wealthSetting.equals(wealthSettingSaved) ? "" : wealthSettingSaved;
			String message = messageSetting.equals(messageSettingSaved) ? "" : messageSettingSaved;

			saveSettings(order, wealth, message, member);
		}
	}
}

/*
 * Holds four toggle switches and the string settings behind them, each starting at "1", and sends
 * updates through saveSettings. initViews switches every toggle on and sends an update with all
 * four values empty, then binds the toggle listeners. onConnected shows rootLayout and sends the
 * same empty update. onPause, when a network is available, sends the saved value of each setting
 * whose current and saved strings differ. requestSettings separately issues a token refresh whose
 * HeartBeatCallback is given the passed mac.
 */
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
	ToggleButton incomeToggle, orderToggle, newPartnerToggle, materialToggle;
	/**
	 * Current values; onPause compares each with its matching saved value below.
	 */
	String incomeSetting = "1", orderSetting = "1", newPartnerSetting = "1", materialSetting = "1";
	/**
	 * Sent by onPause only for settings whose value here differs from the current one.
	 */
	String incomeSettingSaved = "1", orderSettingSaved = "1", newPartnerSettingSaved = "1", materialSettingSaved = "1";
	private Button hiddenButton;
	RelativeLayout rootLayout;

	private ArrayList<String> selectedNames = new ArrayList<String>();
	private ArrayList<ArrayList<String>> selectedGroups = new ArrayList<ArrayList<String>>();

	/**
	 * Parameter order is income, new partner, material, order, which differs from the field order;
	 * callers must pass values in this order.
	 */
	private void saveSettings(String settingIncome, String settingNewPartner, String settingMaterial, String settingOrder) {
		MessageSettingsApi request = new MessageSettingsApi();
		request.setListener(new MessageSettingLoadCallback(this));
		request.updateMessageSettings(settingIncome, settingNewPartner, settingMaterial, settingOrder);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.id_empty_layout);
		hiddenButton = (Button) findViewById(R.id.id_hidden_button);
		hiddenButton.setVisibility(View.GONE);
		incomeToggle = (ToggleButton) findViewById(R.id.id_company_toggle);
		orderToggle = (ToggleButton) findViewById(R.id.id_member_toggle);
		newPartnerToggle = (ToggleButton) findViewById(R.id.id_wealth_toggle);
		materialToggle = (ToggleButton) findViewById(R.id.id_message_toggle);
		// The toggles are switched on and the empty update is sent before bindToggles runs, so
		// these changes happen with no toggle listener attached.
		incomeToggle.setToggleOn();
		orderToggle.setToggleOn();
		newPartnerToggle.setToggleOn();
		materialToggle.setToggleOn();

		saveSettings("", "", "", "");

		bindToggles();
	}

	private void bindToggles() {
		incomeToggle.setOnToggleChanged(new IncomeToggleListener(this));
		orderToggle.setOnToggleChanged(new OrderToggleListener(this));
		newPartnerToggle.setOnToggleChanged(new NewPartnerToggleListener(this));
		materialToggle.setOnToggleChanged(new MaterialToggleListener(this));
	}

	@Override
	public void onConnected(NetworkType type) {
		super.onConnected(type);
		rootLayout.setVisibility(View.VISIBLE);
		saveSettings("", "", "", "");

	}

	/**
	 * The callback is registered before refreshToken is called; mac goes only to the callback, not
	 * to the request.
	 */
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
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Without a network nothing is sent, and differences are not sent later by this method.
		if (NetworkUtil.isNetworkAvailable(this)) {
			// only settings that differ are sent, the rest go as empty strings
			String income = incomeSetting.equals(incomeSettingSaved) ? "" : incomeSettingSaved;
			String order = orderSetting.equals(orderSettingSaved) ? "" : orderSettingSaved;
			String newPartner = newPartnerSetting.equals(newPartnerSettingSaved) ? "" : newPartnerSettingSaved;
			String material = materialSetting.equals(materialSettingSaved) ? "" : materialSettingSaved;

			// Arguments follow the income, new partner, material, order order; for example
			// incomeSetting "1" with incomeSettingSaved "0" sends "0" for income, while an equal
			// pair sends "".
			saveSettings(income, newPartner, material, order);
		}
	}
}

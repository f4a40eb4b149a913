/*
 * Runs a withdrawal screen: it shows the available balance, takes an amount, and sends a
 * withdrawal request when the amount is at least 10. initViews wires the views and starts the
 * first balance load. onConnected starts the load again whenever connectivity returns, so the
 * balance refreshes after a network drop. Results come back through callback objects that hold
 * this activity. showConfirmDialog builds a modal acknowledgement dialog.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.api.AvailableBalanceRequest;
import com.velritia.microstore.api.WithdrawRequest;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;

public class GetOutBalanceActivity extends BaseActivity implements
		View.OnClickListener {

	private Button withdrawButton;
	TextView balanceText;
	private TextView minAmountText;
	EditText amountInput;

	/**
	 * Withdrawal type sent with each request. It starts as "2"; the value "0" makes onClick skip
	 * sending.
	 */
	private String withdrawType = "2";
	Dialog confirmDialog;

	private void initViews() {
		withdrawButton = (Button) findViewById(R.id.withdraw_btn);
		withdrawButton.setOnClickListener(this);
		balanceText = (TextView) findViewById(R.id.getout_balance_text);
		minAmountText = (TextView) findViewById(R.id.getout_min_amount);
		
		// The minimum shown here is fixed text and must stay equal to the 10 checked in onClick.
		minAmountText.setText(Html.fromHtml("<font color='#999999'>最低提现额度</font><font color='#ff6600'>10</font><font color='#999999'>元</font>"));
		
		amountInput = (EditText) findViewById(R.id.withdraw_cash_amount);
		amountInput.addTextChangedListener(new WithdrawAmountWatcher(this));
		// The balance is requested only after the views are assigned, so balanceText already
		// exists when the result arrives.
		loadBalance();
	}

	private void loadBalance() {
		AvailableBalanceRequest request = new AvailableBalanceRequest();
		request.setListener(new AvailableBalanceCallback(this));
		request.requestAvailableBalance();
	}

	@Override
	public void onConnected(NetworkType connectedType) {
		super.onConnected(connectedType);
		loadBalance();
	}

	private void requestWithdraw(String type, String amount, String remark) {
		WithdrawRequest request = new WithdrawRequest();
		request.setListener(new ApplyWithdrawCallback(this));
		request.withdraw(type, amount, remark);
	}

	/**
	 * Back presses do not close this dialog because of setCancelable(false); the button's handler
	 * is bound to this activity. Width is half the screen, for example 540 px on a 1080 px
	 * display, and the height follows the content.
	 */
	protected void showConfirmDialog() {
		confirmDialog = new Dialog(this, R.style.Theme_Dialog);
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_withdraw_success, null);
		Button knowButton = (Button) v
				.findViewById(R.id.withdraw_btn);
		knowButton.setOnClickListener(new GetOutBalanceCancelClick(this));
		confirmDialog.setContentView(v);
		confirmDialog.setCancelable(false);

		Window window = confirmDialog.getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = screenWidth / 2;
		window.setAttributes(params);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		confirmDialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.withdraw_btn:
			AnalyticsTracker.getInstance().trackEvent(
					"ANDROID_提现页面", "点击提现",
					"点击提现", 0);
			// The raw text is used without trimming.
			String amount = amountInput.getText().toString();
			// An empty field and the exact string "0" get the enter-amount toast. Other zero forms
			// such as "0.0" reach parseDouble and fail the minimum check instead.
			if (!TextUtils.isEmpty(amount) && !"0".equals(amount)) {

				// Amounts below 10 stop here. For example, 9.99 shows the minimum toast and
				// returns without a request, while 10 itself passes.
				if (Double.parseDouble(amount) < 10) {
					MessageUtils.showToast(this, "最低提现额度10元，请重新输入提现金额");
					return;
				}

				// With type "0" nothing is sent and no message is shown. Otherwise the amount is
				// read again from the field rather than reusing amount.
				if (!withdrawType.equals("0")) {
					requestWithdraw(withdrawType, amountInput.getText()
							.toString(), "提现啦");
				}
			} else {
				MessageUtils.showToast(this, "请输入提现金额");
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance().trackScreen(
				"ANDROID_提现");
		setContentView(R.layout.activity_getout_balance);
		initViews();
	}
}

/*
 * Confirms a finished payment. onCreate requests the order details for the order number stored in
 * AppPreferences under ddc.orderNo and passes the result to PaySuccessPayCallback. initViews binds
 * the title bar, amount, consignee, address and order number views, then fills them from payParam
 * when it is set or shows a toast when it is null. The order button starts a user index request,
 * and openOrder opens the order web page and closes this screen. The shop button opens the shop
 * home page and leaves this screen open.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velritia.microstore.R;
import com.velritia.microstore.api.OrderInfoApi;
import com.velritia.microstore.api.UserIndexApi;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.PayParam;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.views.ComTitleView;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private ComTitleView titleView;
	private TextView amountText;
	private TextView consigneeNameText;
	private TextView addressText;
	private TextView orderNoText;
	private Button orderButton;
	private Button shopButton;
	PayParam payParam;

	/**
	 * orderno is passed on unchanged, including when the preference was missing and the default
	 * was used.
	 */
	private void loadPayResult(boolean isShow,String orderno) {
		OrderInfoApi orderInfo = new OrderInfoApi();

		orderInfo.setListener(new PaySuccessPayCallback(this,
				isShow));
		orderInfo.loadOrderInfo(orderno);
	}

	private void requestConfirm() {
		UserIndexApi userIndex = new UserIndexApi();
		userIndex.setListener(new PaySuccessCartCallback(this));
		userIndex.getUserIndex();
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
	}

	/**
	 * The url goes through CommonUtils.buildLoginUrl before the web view gets it. Finishing here
	 * keeps this screen off the back stack once the order page opens.
	 */
	public void openOrder(String orderUrl) {
		Intent orderIntent = new Intent(PaySuccessActivity.this,
				WebViewOrderActivity.class);
		orderIntent.putExtra("title", "我的订单");
		orderIntent.putExtra("url", CommonUtils.buildLoginUrl(orderUrl));
		orderIntent.putExtra("gaStr", "ANDROID_我的订单");
		orderIntent.putExtra("isFromMyOrder", true);
		startActivity(orderIntent);
		finish();
	}

	/**
	 * Needs setContentView to have run. The consignee text joins the name and phone with two
	 * spaces, and the amount gets the yuan sign in front.
	 */
	public void initViews() {
		titleView = (ComTitleView) findViewById(R.id.title_view);
		titleView.setOnLeftListener(new PaySuccessCloseListener(this));
		amountText = (TextView) findViewById(R.id.text_amount);
		consigneeNameText = (TextView) findViewById(R.id.text_consignee);
		addressText = (TextView) findViewById(R.id.text_address);
		orderNoText = (TextView) findViewById(R.id.text_ordernum);
		orderButton = (Button) findViewById(R.id.btn_order);
		orderButton.setOnClickListener(this);
		shopButton = (Button) findViewById(R.id.btn_shop);
		shopButton.setOnClickListener(this);
		if (payParam != null) {
			String amount = payParam.getPay_amount();
			String consignee = payParam.getConsignee_name() + "  "
					+ payParam.getConsignee_phone();
			String address = payParam.getConsignee_address();
			String ordernum = payParam.getOrder_no();
			amountText.setText("¥" + amount);
			consigneeNameText.setText(consignee);
			addressText.setText(address);
			orderNoText.setText(ordernum);
		} else {
			Toast.makeText(this, "获取支付返回的参数为空", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_order) {
			requestConfirm();
		} else if (v.getId() == R.id.btn_shop) {
			// When payParam is null, the url keeps its initial value. Unlike openOrder, this path
			// does not finish the screen.
			String url = "";
			if (payParam != null) {
				url = payParam.getShop_url();
			}
			Intent shopIntent = new Intent(this,
					WebViewDetailActivity.class);
			shopIntent.putExtra("title", "店铺首页");
			shopIntent.putExtra("url", CommonUtils.buildLoginUrl(url));
			shopIntent.putExtra("isFromMyOrder", true);
			shopIntent.putExtra("gaStr", "ANDROID_店铺首页");
			startActivity(shopIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success_show);
		// Loads with the loading flag on, using the stored order number or the empty default when
		// none was saved.
		loadPayResult(true,
				AppPreferences.getInstance().getString(
						"ddc.orderNo", ""));
	}

}

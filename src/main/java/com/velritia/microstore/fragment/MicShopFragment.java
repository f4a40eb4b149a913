/*
 * Shows a shop owner's income figures and the shop, order, notice, group and visit counts, and
 * sends taps on its tiles to other screens. onViewCreated registers the fragment on the default
 * EventBus and calls initViews. initViews binds every view, starts the wave animation and fires
 * two requests, an app-index request and a user-info request, each with a callback that is given
 * this fragment. updateStats writes a ShopStatMsg into the views and keeps lastTotalIncome so the
 * total-income animation runs once per distinct value. Returning from the profile or withdrawal
 * screen re-fires one of the requests, and onResume re-reads stored flags for the red dot and the
 * top-right badge.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.CommissionDetailActivity;
import com.velritia.microstore.activity.DistributionGroupActivity;
import com.velritia.microstore.activity.FanGroupActivity;
import com.velritia.microstore.activity.MineCenterActivity;
import com.velritia.microstore.activity.MyMessageActivity;
import com.velritia.microstore.activity.MyOrdersActivity;
import com.velritia.microstore.activity.MyStoresActivity;
import com.velritia.microstore.activity.MyWithDrawActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.api.AppIndexRequest;
import com.velritia.microstore.api.UserInfoRequest;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.event.MessageDotEvent;
import com.velritia.microstore.model.ShopStatMsg;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshScrollView;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.views.CircleImageView;
import com.velritia.microstore.views.RightTopImageView;
import com.velritia.microstore.views.RiseNumberTextView;
import com.velritia.microstore.views.WaveShapeType;
import com.velritia.microstore.views.WaveView;
import com.velritia.microstore.views.WaveViewAnimator;

import de.greenrobot.event.EventBus;

public class MicShopFragment extends BaseFragment implements View.OnClickListener,
		NetworkChangeListener {

	CircleImageView avatar;

	PullToRefreshScrollView pullRefreshScrollView;
	
	private RelativeLayout withdrawLayout;
	
	private RelativeLayout commissionLayout;
	
	private RiseNumberTextView totalIncome;
	
	private TextView yesterdayIncome;
	
	private TextView sevenDayIncome;
	
	private TextView availableBalance;
	
	private TextView shopTotal;
	
	private TextView orderTotal;
	
	private TextView noticeTotal;
	
	private TextView groupTotal;
	
	private TextView visitTotal;

	private LinearLayout storesLayout;
	
	private LinearLayout ordersLayout;
	
	private LinearLayout messageLayout;
	
	private LinearLayout distributionLayout;

	private LinearLayout fanGroupLayout;

	private LinearLayout guideLayout;
	
	ShopStatMsg shopStatMsg;
	
	private WaveViewAnimator waveAnimator;
	
	private RightTopImageView rightTopImage;
	
	ImageView redDot;

	boolean firstLoad = true;

	/**
	 * Last flag received from a MessageDotEvent; onResume sets the badge from preferences without
	 * updating this field.
	 */
	private boolean imgVisible = false;
	
	/**
	 * Total-income string that was last animated. It starts empty, so the first positive value
	 * always animates, and the same string arriving again leaves the view untouched.
	 */
	private String lastTotalIncome = "";

	/**
	 * Fills the stat views from shopStatMsg, and a null message changes nothing. Total income is
	 * touched only when isFirstLoad is true, but the eight other fields are rewritten on every
	 * call. Money fields are truncated to two decimals and counts are shown as given, each falling
	 * back to "0.00" or "0" when empty.
	 */
	void updateStats(ShopStatMsg shopStatMsg, boolean isFirstLoad) {

		if (shopStatMsg != null) {
			String totalIncomeStr = shopStatMsg.getTotal_income();
			// An empty string counts as zero, so the check below treats a missing total and a
			// non-positive one alike.
			float incomeNum = TextUtils.isEmpty(totalIncomeStr) ? 0f : Float.valueOf(totalIncomeStr);
			if (isFirstLoad) {
				// Zero, negative or missing totals show "0.00" without animation; "12.50", for
				// example, parses to 12.5 and takes the other branch.
				if (TextUtils.isEmpty(totalIncomeStr)
						|| !(incomeNum > 0)){
					totalIncome.setText("0.00");
				}else {
					// Animates only when the string differs from the last one animated. With
					// lastTotalIncome at "12.50", a second "12.50" skips the block, while "15.00"
					// sets the number 15.0, starts the rise with a 2000 ms duration and becomes
					// the new lastTotalIncome.
					if (!lastTotalIncome.equalsIgnoreCase(totalIncomeStr)) {
						totalIncome.setText(totalIncomeStr);
						totalIncome.setNumber(incomeNum);
						totalIncome.setDuration(2000L);
						totalIncome.setOnEndListener(new MicShopLoadCallback(this));
						totalIncome.start();
						lastTotalIncome = totalIncomeStr;
					}
				}
				
			}
			String yesterday_income = shopStatMsg.getYesterday_income();
			if (!TextUtils.isEmpty(yesterday_income)) {
				yesterdayIncome.setText(CommonUtils.truncateToTwoDecimals(yesterday_income));
			} else {
				yesterdayIncome.setText("0.00");
			}
			String senven_income = shopStatMsg.getSenven_income();
			if (!TextUtils.isEmpty(senven_income)) {
				sevenDayIncome.setText(CommonUtils.truncateToTwoDecimals(senven_income));
			} else {
				sevenDayIncome.setText("0.00");
			}
			String available_balance = shopStatMsg.getAvailable_balance();
			if (!TextUtils.isEmpty(available_balance)) {
				availableBalance.setText(CommonUtils.truncateToTwoDecimals(available_balance));
			} else {
				availableBalance.setText("0.00");
			}
			String shop_total = shopStatMsg.getShop_total();
			if (!TextUtils.isEmpty(shop_total)) {
				shopTotal.setText(shop_total);
			} else {
				shopTotal.setText("0");
			}
			String order_total = shopStatMsg.getOrder_total();
			if (!TextUtils.isEmpty(order_total)) {
				orderTotal.setText(order_total);
			} else {
				orderTotal.setText("0");
			}
			String notice_total = shopStatMsg.getNotice_total();
			if (!TextUtils.isEmpty(notice_total)) {
				noticeTotal.setText(notice_total);
			} else {
				noticeTotal.setText("0");
			}
			String group_total = shopStatMsg.getGroup_total();
			if (!TextUtils.isEmpty(group_total)) {
				groupTotal.setText(group_total);
			} else {
				groupTotal.setText("0");
			}
			String visit_total = shopStatMsg.getVisit_total();
			if (!TextUtils.isEmpty(visit_total)) {
				visitTotal.setText(visit_total);
			} else {
				visitTotal.setText("0");
			}
		}
	}

	/**
	 * Fires the user-info request and returns at once. The reply is handled by
	 * MicShopUserInfoCallback, which is given this fragment; this runs at init and again when the
	 * profile screen returns result 501.
	 */
	final void loadShopStat() {
		UserInfoRequest userInfoRequest = new UserInfoRequest();
		userInfoRequest.setListener(new MicShopUserInfoCallback(this));
		userInfoRequest.requestUserInfo();
	}

	/**
	 * 初始化View
	 */
	public void initViews(View view) {
		// Every tile that leads to another screen registers this fragment as its click listener,
		// so onClick dispatches on the view id.
		commissionLayout = (RelativeLayout) view.findViewById(R.id.commission_layout);
		commissionLayout.setOnClickListener(this);
		rightTopImage = (RightTopImageView) view.findViewById(R.id.right_top_img);
		// The badge starts hidden; onResume and MessageDotEvent turn it on from their own flags.
		rightTopImage.setImgVisible(false);
		avatar = (CircleImageView) view.findViewById(R.id.micshop_avatar);
		avatar.setOnClickListener(this);
		totalIncome = (RiseNumberTextView) view.findViewById(R.id.total_income);
		yesterdayIncome = (TextView) view.findViewById(R.id.yesterday_income);
		sevenDayIncome = (TextView) view.findViewById(R.id.seven_day_income);
		availableBalance = (TextView) view.findViewById(R.id.available_balance);
		shopTotal = (TextView) view.findViewById(R.id.shop_total);
		orderTotal = (TextView) view.findViewById(R.id.order_total);
		noticeTotal = (TextView) view.findViewById(R.id.notice_total);
		groupTotal = (TextView) view.findViewById(R.id.group_total);
		visitTotal = (TextView) view.findViewById(R.id.visit_total);
		withdrawLayout = (RelativeLayout) view.findViewById(R.id.withdrawal_layout);
		withdrawLayout.setOnClickListener(this);
		WaveView waveView = (WaveView) view.findViewById(R.id.wave_view);
		// The animator is kept in a field so onDestroy can cancel the animation started here.
		waveAnimator = new WaveViewAnimator(waveView);
		waveView.setShapeType(WaveShapeType.SQUARE);
		waveAnimator.start();
		LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.linearLayout_1);
		LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.linearLayout_2);
		// Each of the two tile rows is made as tall as a third of the display width, e.g. 360 px
		// on a 1080 px wide screen, so the row height follows the screen width.
		int heigth = getActivity().getWindowManager().getDefaultDisplay().getWidth()/3;
		// One LayoutParams instance is shared by both rows.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,heigth);
		layout1.setLayoutParams(params);
		layout2.setLayoutParams(params);
		storesLayout = (LinearLayout) view.findViewById(R.id.stores_layout);
		storesLayout.setOnClickListener(this);
		ordersLayout = (LinearLayout) view.findViewById(R.id.orders_layout);
		ordersLayout.setOnClickListener(this);
		messageLayout = (LinearLayout) view.findViewById(R.id.message_layout);
		messageLayout.setOnClickListener(this);
		distributionLayout = (LinearLayout) view
				.findViewById(R.id.distribution_layout);
		distributionLayout.setOnClickListener(this);
		fanGroupLayout = (LinearLayout) view.findViewById(R.id.layout_fan_group);
		fanGroupLayout.setOnClickListener(this);
		guideLayout = (LinearLayout) view
				.findViewById(R.id.about_guide_layout);
		guideLayout.setOnClickListener(this);
		pullRefreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pullRefreshScrollView);
		pullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
				getResources().getString(R.string.refresh_pull_label));
		pullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
				getResources().getString(R.string.refresh_refreshing_label));
		pullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
				getResources().getString(R.string.refresh_release_label));
		// Only pulling down from the top triggers a refresh, and MicShopRefreshListener is given
		// this fragment to start it.
		pullRefreshScrollView.setMode(Mode.PULL_FROM_START);
		pullRefreshScrollView
				.setOnPullEventListener(new MicShopRefreshLabelListener(this));
		pullRefreshScrollView
				.setOnRefreshListener(new MicShopRefreshListener(this));
		redDot = (ImageView) view.findViewById(R.id.small_red_dot);
		// The red dot follows the stored is_show_red_dot flag and is hidden when the flag is
		// absent; onResume repeats this check.
		boolean isFRedDotshow=AppPreferences.getInstance().getBoolean("is_show_red_dot",false);
		if(isFRedDotshow){
			redDot.setVisibility(View.VISIBLE);
		}else{
			
			redDot.setVisibility(View.GONE);
		}
		
		// The requests are fired only after every view and listener is bound. This call marks
		// loadStats as both first load and init, a pairing no other call in this file uses.
		loadStats(true, true);
		loadShopStat();
		
	};

	/**
	 * Fires the app-index request and hands both flags unchanged to MicShopStatCallback, which
	 * handles the reply.
	 */
	public void loadStats(final boolean isFirstLoad, final boolean isInit) {
		AppIndexRequest appIndexRequest = new AppIndexRequest();
		appIndexRequest.setListener(new MicShopStatCallback(this, isFirstLoad,
				isInit));
		appIndexRequest.requestAppIndex();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 500 and 510 are the ones onClick uses for the profile and withdrawal
		// screens. Only results 501 and 511 trigger a reload, so returning with any other result
		// code leaves the data as it is.
		if (500 == requestCode && 501 == resultCode) {
			loadShopStat();
		}
		if(510 == requestCode && 511 == resultCode){
			// isInit is false here, unlike the call from initViews.
			loadStats(true, false);
		}
	}

	@Override
	public void onClick(View view) {
		// One Intent is built, and only its target class and extras depend on the tapped view; an
		// id not listed starts nothing.
		Intent intent = new Intent();
		if (view.getId() == R.id.micshop_avatar) {
			intent.setClass(getActivity(), MineCenterActivity.class);
			// Started for a result so onActivityResult can reload the user info when this screen
			// returns 501.
			startActivityForResult(intent, 500);
		}  else if (view.getId() == R.id.withdrawal_layout) {
			intent.setClass(getActivity(), MyWithDrawActivity.class);
			// Started for a result so onActivityResult can reload the stats when this screen
			// returns 511.
			startActivityForResult(intent, 510);
		} else if (view.getId() == R.id.stores_layout) {
			intent.setClass(getActivity(), MyStoresActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.orders_layout) {
			intent.setClass(getActivity(), MyOrdersActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.message_layout) {
			intent.setClass(getActivity(), MyMessageActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.distribution_layout) {
			intent.setClass(getActivity(), DistributionGroupActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.layout_fan_group) {
			intent.setClass(getActivity(), FanGroupActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.about_guide_layout) {
			// The guide page opens in the web view screen, with a title, a URL and the
			// isFromAboutFanXiang flag passed as extras.
			intent.setClass(getActivity(), WebViewDetailActivity.class);
			intent.putExtra("title", "新手进阶");
			intent.putExtra("url", "http://mobile.shop.example/college_about/guide");
			intent.putExtra("isFromAboutFanXiang", true);
			startActivity(intent);
		} else if (view.getId() == R.id.commission_layout) {
			intent.setClass(getActivity(), CommissionDetailActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_micshop, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the wave animation started in initViews; the null check covers a fragment
		// destroyed before its views were set up.
		if(waveAnimator != null){
			waveAnimator.cancel();
		}
	}

	/**
	 * EventBus calls this on the main thread for each posted MessageDotEvent once onViewCreated
	 * has registered the fragment. The event's flag directly shows or hides the top-right badge.
	 */
	public void onEventMainThread(MessageDotEvent event) {
		imgVisible = event.getFlag();
		if(imgVisible){
			rightTopImage.setImgVisible(true);
		}else{
			rightTopImage.setImgVisible(false);
		} 
		
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so a flag changed on another screen shows up when the user
		// comes back.
		boolean isFRedDotshow=AppPreferences.getInstance().getBoolean("is_show_red_dot",false);
		if(isFRedDotshow){
			redDot.setVisibility(View.VISIBLE);
		}else{
			redDot.setVisibility(View.GONE);
		}
		boolean isMyWealthMessage = AppPreferences.getInstance().getBoolean("is_my_wealth_message", false);
		boolean isDistributionOrderMessage = AppPreferences.getInstance().getBoolean("is_distribution_order_message", false);
		boolean isNewMemberMessage = AppPreferences.getInstance().getBoolean("is_new_member_message", false);
		boolean isMarketMaterialMessage = AppPreferences.getInstance().getBoolean("is_market_material_message", false);
		// The badge is hidden only when all four message flags are false; any one of them being
		// set shows it, overriding the last MessageDotEvent.
		if(!isNewMemberMessage && !isMyWealthMessage && !isDistributionOrderMessage && !isMarketMaterialMessage){
			rightTopImage.setImgVisible(false);
		}else {
			rightTopImage.setImgVisible(true);
		}
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registering here lets onEventMainThread receive MessageDotEvent; initViews runs
		// afterwards and starts loading data.
		AnalyticsTracker.getInstance().trackScreen("ANDROID_分销中心");
		EventBus.getDefault().register(this);
		initViews(view);
	}
}

/*
 * Hosts the app's main tabbed screen: a FragmentTabHost whose tabs are chosen through four radio
 * buttons, laid out according to a shop type read from the launch intent. onCreate reads the
 * intent extras, registers with EventBus, the network listener, JPush tags and two broadcast
 * receivers, then builds the views and finally the tabs; onDestroy undoes those registrations.
 * Checking a radio button goes through onCheckedChanged to selectTab, which logs and counts the
 * choice and switches the tab. selectTabByTag works the other way, checking the button that
 * matches a tag. A new-message dot is updated by HasNewMessageEvent and again from preference
 * flags on every resume, and resume also starts a single update check.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost.TabSpec;

import com.velritia.microstore.R;
import com.velritia.microstore.api.AppVersionRequest;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.event.HasNewMessageEvent;
import com.velritia.microstore.fragment.InviteFragment;
import com.velritia.microstore.fragment.MicSchoolFragment;
import com.velritia.microstore.fragment.MicShopFragment;
import com.velritia.microstore.fragment.PopularizeFragment;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.receiver.TANetworkStateReceiver;
import com.velritia.microstore.receiver.TimeTickReceiver;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.AppPrefsHelper;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.FragmentTabHost;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends FragmentActivity implements OnCheckedChangeListener, NetworkChangeListener {

	private FragmentTabHost tabHost;
	/**
	 * fragment tab tag
	 */
	private String tagDistribution = "1";
	/**
	 * The tags "1" to "4" are used both as tab tags and as indicator text, and selectTabByTag
	 * compares against them.
	 */
	private String tagPopularize = "2";
	private String tagSchool = "3";
	private String tagMine = "4";

	private RadioButton distributionRadio;
	private RadioButton popularizeRadio;
	private RadioButton schoolRadio;
	private RadioButton mineRadio;
	private List<Fragment> fragments;
	/**
	 * default tab tag
	 */
	private String selectedTabTag = "1";

	/**
	 * Filled in from the tag fields when the object is built. setupTabs gives fragment i the tag
	 * tabTags[i], so with shopType 1 there are only three tabs, "1" to "3", and tag "4" has no
	 * tab.
	 */
	private String[] tabTags = { tagDistribution, tagPopularize, tagSchool, tagMine };

	/**
	 * Overwritten in onCreate whenever the intent has extras. Bundle.getInt returns 0 for a
	 * missing "type", which gives the four-tab layout.
	 */
	private int shopType = 1;
	
	
	/**
	 * Becomes null when the extras lack "shop_id", and is then stored in preferences and passed to
	 * the first tab as it is.
	 */
	private String shopId = "";

	/**
	 * onCreate replaces updateFlag with the app version code, while updateVersion keeps "1". They
	 * are passed to checkUpdate as version name and version code.
	 */
	private String updateFlag = "1";
	private String updateVersion = "1";
	private Dialog dialog;
	/**
	 * Read when showProgressDialog builds the dialog, so they must be set before that call.
	 */
	public String dialogTitle = "";
	public String dialogContent = "";
	private String defaultTabIndex = "1";// 默认启动的tab
	/**
	 * Decides in onKeyDown whether the back key goes to the home screen or finishes this activity.
	 */
	private Boolean isFromJs = false;

	/**
	 * 根据选择的按钮切换tab
	 * 
	 * @param currentSelectId
	 *            tab的索引
	 */
	private void selectTab(int currentSelectId) {
		// currentTab is assigned before any button is checked. Checking the target fires
		// onCheckedChanged, which calls selectTab again with the same index and returns here. At
		// startup currentTab is 0, so selecting tab "1" logs and counts nothing.
		if (currentTab != currentSelectId) {
			currentTab = currentSelectId;
			// Each button is cleared by hand. The resulting callbacks carry isChecked false and
			// onCheckedChanged ignores them.
			this.distributionRadio.setChecked(false);
			this.popularizeRadio.setChecked(false);
			this.schoolRadio.setChecked(false);
			this.mineRadio.setChecked(false);
			switch (currentTab) {
				case 0:
					this.distributionRadio.setChecked(true);
					AnalyticsTracker.getInstance().trackEvent("ANDROID_\u4e3b\u754c\u9762", "\u70b9\u51fb\u5206\u9500\u4e2d\u5fc3"
							, "\u70b9\u51fb\u5206\u9500\u4e2d\u5fc3", 0);
					// Each tab has its own counter key: 10100 to 10400 for indices 0 to 3.
					AppPrefsHelper.incrementCounter("10100");
					this.tabHost.setCurrentTabByTag(tagDistribution);
					break;
				case 1:
					this.popularizeRadio.setChecked(true);
					AnalyticsTracker.getInstance().trackEvent("ANDROID_\u4e3b\u754c\u9762", "\u70b9\u51fb\u63a8\u5e7f"
							, "\u70b9\u51fb\u63a8\u5e7f", 0);
					AppPrefsHelper.incrementCounter("10200");
					this.tabHost.setCurrentTabByTag(tagPopularize);
					break;
				case 2:
					this.schoolRadio.setChecked(true);
					AnalyticsTracker.getInstance().trackEvent("ANDROID_\u4e3b\u754c\u9762", "\u70b9\u51fb\u5b66\u9662"
							, "\u70b9\u51fb\u5b66\u9662", 0);
					AppPrefsHelper.incrementCounter("10300");
					this.tabHost.setCurrentTabByTag(tagSchool);
					break;
				case 3:
					this.mineRadio.setChecked(true);
					AnalyticsTracker.getInstance().trackEvent("ANDROID_\u4e3b\u754c\u9762", "\u70b9\u51fb\u6211\u7684"
							, "\u70b9\u51fb\u6211\u7684", 0);
					AppPrefsHelper.incrementCounter("10400");
					this.tabHost.setCurrentTabByTag(tagMine);
					break;

				// Any other index still clears all four buttons and is still stored as currentTab.
				default:
					break;
			}

		}

	}

	/**
	 * check if its time to update version
	 * 
	 * @param currentVersionName
	 * @param currentVersionCode
	 */
	private void checkUpdate(String currentVersionName, String currentVersionCode) {
		// The response goes to MainUpdateCheckCallback, which holds this activity.
		AppVersionRequest request = new AppVersionRequest();
		request.setListener(new MainUpdateCheckCallback(this));
		request.requestAppVersion(currentVersionName, currentVersionCode);
	}

	/**
	 * Package-private so MainMessageReceiver can show toasts through it.
	 */
	final void showMessage(String message) {
		MessageUtils.showToast(this, message);
	}

	/**
	 * Index 0 to 3 of the last tab chosen through selectTab. It starts at 0, which matches tag
	 * "1".
	 */
	private int currentTab = 0;

	/**
	 * Set only by HasNewMessageEvent. onResume sets the dot from preference flags on its own, so
	 * the dot shows whichever of the two ran last.
	 */
	private boolean hasNewMessage = false;

	private void updateMessageDot() {
		if (hasNewMessage) {
			messageDot.setVisibility(View.VISIBLE);
		} else {
			messageDot.setVisibility(View.GONE);
		}
	}

	ImageView messageDot;

	private void initViews() {

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		distributionRadio = (RadioButton) findViewById(R.id.home_menu_rb);
		popularizeRadio = (RadioButton) findViewById(R.id.dis_menu_rb);
		// schoolRadio is bound to popularize_menu_rb and popularizeRadio to dis_menu_rb.
		// onCheckedChanged switches on these ids, so popularize_menu_rb leads to selectTab(2) and
		// tag "3".
		schoolRadio = (RadioButton) findViewById(R.id.popularize_menu_rb);
		mineRadio = (RadioButton) findViewById(R.id.mine_menu_rb);

		messageDot = (ImageView) findViewById(R.id.new_mag_my_count);

		// The second radio button names the fragment at tag "2": InviteFragment unless shopType is 1,
		// PopularizeFragment when it is 1. Then only three tabs exist: the third button takes the
		// fourth one's title (学院) and the fourth is not shown.
		if (shopType != 1) {
			Drawable drawable = this.getResources().getDrawable(R.drawable.a_tabhost_invite);
			popularizeRadio.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			popularizeRadio.setText(R.string.invite_friends_title);
		} else {
			Drawable drawable = this.getResources().getDrawable(R.drawable.a_tabhost_dis);
			popularizeRadio.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			popularizeRadio.setText(R.string.popularize_title);
			schoolRadio.setText(mineRadio.getText());
			mineRadio.setVisibility(View.GONE);
		}

		// Listeners are attached only after the text and visibility are set. mineRadio keeps its
		// listener even when it is hidden.
		this.distributionRadio.setOnCheckedChangeListener(this);
		this.popularizeRadio.setOnCheckedChangeListener(this);
		this.schoolRadio.setOnCheckedChangeListener(this);
		this.mineRadio.setOnCheckedChangeListener(this);
	}

	/**
	 * config the fragment tabs
	 */
	private void setupTabs() {
		// The list's order fixes the tags. With shopType 2 it is MicShop, Invite, Popularize,
		// MicSchool for "1" to "4"; with shopType 1 InviteFragment is left out.
		fragments = new ArrayList<Fragment>();
		fragments.add(new MicShopFragment());
		if(shopType != 1){
			fragments.add(new InviteFragment());
		}
		fragments.add(new PopularizeFragment());
		fragments.add(new MicSchoolFragment());
		// setup must run before addTab and names R.id.real_content as the fragment container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.real_content);
		for (int i = 0; i < fragments.size(); i++) {
			// Only the first tab receives "type" and "shop_id". addTab gets the class and this
			// bundle rather than the list instance, so the bundle reaches the tab through that
			// call.
			if (i == 0) {
				Fragment fragment = fragments.get(i);
				TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]);
				tabSpec.setIndicator(tabTags[i]);

				Bundle args = new Bundle();
				args.putInt("type", shopType);
				args.putString("shop_id", shopId);
				fragment.setArguments(args);

				tabHost.addTab(tabSpec, fragment.getClass(), args);
			} else {
				Fragment fragment = fragments.get(i);
				TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]);
				tabSpec.setIndicator(tabTags[i]);
				// The other tabs are added with null arguments.
				tabHost.addTab(tabSpec, fragment.getClass(), null);
			}
		}
		// Uses the "js_tabIndex" extra, or "1" when it is missing, unless onCreate chose tab "2".
		this.selectTabByTag(defaultTabIndex);
	}

	protected void showProgressDialog(int currentVersionCode, String currentVersionName) {
		// requestWindowFeature must run before show, which adds the dialog's content. The dialog
		// cannot be cancelled, so only its own controls can close it.
		dialog = new UpdatePromptDialog(MainActivity.this, dialogTitle, dialogContent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onDisconnected() {

	}

	@Override
	public void onConnected(NetworkType networkType) {
	}

	/**
	 * select tab by tag
	 * 
	 * @param tabTag
	 */
	public void selectTabByTag(String tabTag) {
		// An unknown or null tag does nothing. For a known tag the tab is set first, then checking
		// the button fires selectTab. For example, tag "2" from currentTab 0 logs, increments
		// "10200" and sets the same tab again.
		if (tagDistribution.equals(tabTag)) {
			this.tabHost.setCurrentTabByTag(tagDistribution);
			this.distributionRadio.setChecked(true);
		} else if (tagPopularize.equals(tabTag)) {
			this.tabHost.setCurrentTabByTag(tagPopularize);
			this.popularizeRadio.setChecked(true);
		} else if (tagSchool.equals(tabTag)) {
			this.tabHost.setCurrentTabByTag(tagSchool);
			this.schoolRadio.setChecked(true);
		} else if (tagMine.equals(tabTag)) {
			this.tabHost.setCurrentTabByTag(tagMine);
			this.mineRadio.setChecked(true);
		}
	}

	// for receive customer message from jPush server
	private MainMessageReceiver mMessageReceiver;
	private TimeTickReceiver timeTickReceiver = new TimeTickReceiver();

	/**
	 * Static and true only between onResume and onPause of the most recent instance.
	 */
	public static boolean isForeground = false;

	public void registerMessageReceiver() {
		// The receiver holds this activity so it can call showMessage. It is registered with high
		// priority here and unregistered in onDestroy.
		mMessageReceiver = new MainMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(mMessageReceiver, filter);
	}

	@Override
	public void onBackPressed() {
		// Sends the task to the background instead of finishing, so this activity stays alive.
		moveTaskToBack(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the transition to checked is handled, so the unchecking done in selectTab does not
		// re-enter it.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.home_menu_rb:
					selectTab(0);
					break;
				case R.id.dis_menu_rb:
					selectTab(1);
					break;
				case R.id.popularize_menu_rb:
					selectTab(2);
					break;
				case R.id.mine_menu_rb:
					selectTab(3);
					break;

				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// Registration is what lets onEventMainThread receive events; onDestroy unregisters it.
		EventBus.getDefault().register(this);

		TANetworkStateReceiver.addListener(this);
		// Paired with finishActivity in onDestroy.
		AppContext.getInstance().pushActivity(this);

		updateFlag = MessageUtils.getAppVersionCode(this);
		hasUnreadMessage = getIntent().getBooleanExtra("unReadMessage", false);
		defaultTabIndex = getIntent().getStringExtra("js_tabIndex");
		isFromJs = getIntent().getBooleanExtra("isFromJS", false);
		// A missing or empty "js_tabIndex" falls back to "1".
		if (TextUtils.isEmpty(defaultTabIndex)) {
			defaultTabIndex = "1";
		}

		// set jpush tag
		String currentId = AppPreferences.getInstance().getString("ddc.userid", AppContext.currentId);
		// Tags are set only for a non-empty id other than "0". The tag set holds that single id,
		// and the result goes to JPushTagAliasCallback.
		if (!"0".equals(currentId) && !TextUtils.isEmpty(currentId)) {
			Set<String> tagSet = new HashSet<String>();
			tagSet.add(currentId);
			cn.jpush.android.api.JPushInterface.setTags(getApplicationContext(), tagSet, new JPushTagAliasCallback(this));
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Read before initViews and setupTabs, because both of them branch on shopType.
			shopType = bundle.getInt("type");
			shopId = bundle.getString("shop_id");
			AppPreferences.getInstance().putString("ddc.shopid",shopId);
		}

		initViews();
		if (bundle != null) {
			// "tabIndex" changes the start tab only when shopType is 1 and the value is "2". For
			// example, type 1 with tabIndex "2" opens PopularizeFragment, while type 1 with
			// tabIndex "3" leaves defaultTabIndex unchanged.
			selectedTabTag = bundle.getString("tabIndex");
			if (shopType == 1 && tagPopularize.equals(selectedTabTag)) {
				defaultTabIndex = tagPopularize;
			}
		}

		registerMessageReceiver();
		// 登录后每分钟检查心跳服务, 退出登录时随本页结束
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

		// Runs last because it needs tabHost and the radio buttons from initViews and the final
		// defaultTabIndex.
		setupTabs();

	}

	@Override
	protected void onDestroy() {
		// Undoes each registration made in onCreate, including both receivers, which would
		// otherwise stay registered after the activity is destroyed.
		super.onDestroy();
		AppContext.getInstance().finishActivity(this);
		TANetworkStateReceiver.removeListener(this);
		unregisterReceiver(mMessageReceiver);
		unregisterReceiver(timeTickReceiver);
		EventBus.getDefault().unregister(this);
	}

	private boolean hasUnreadMessage;

	/**
	 * EventBus delivers this on the main thread, which is required because it changes a view.
	 */
	public void onEventMainThread(HasNewMessageEvent event) {
		hasNewMessage = event.getFlag();
		updateMessageDot();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Outside the JS flow, back opens the home screen and leaves this activity running.
			// From JS, back finishes it so the previous screen returns.
			if (!isFromJs) {
				// 返回到桌面
				Intent i = new Intent();
				i.setAction(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} else {
				finish();
			}
		} else {
			// Other keys keep the default handling and its return value.
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;

		// The check happens once per stored flag. If the first resume is offline, the flag stays
		// true and the next online resume runs the check. After that the flag is false and later
		// resumes skip it.
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (AppPreferences.getInstance().getBoolean("is_first_to_show_update", true)) {
				AppPreferences.getInstance().putBoolean("is_first_to_show_update", false);
				checkUpdate(updateVersion, updateFlag);
			}
		}

		boolean isMyWealthMessage = AppPreferences.getInstance().getBoolean("is_my_wealth_message", false);
		boolean isDistributionOrderMessage = AppPreferences.getInstance().getBoolean("is_distribution_order_message", false);
		boolean isNewMemberMessage = AppPreferences.getInstance().getBoolean("is_new_member_message", false);
		boolean isMarketMaterialMessage = AppPreferences.getInstance().getBoolean("is_market_material_message", false);
		// The dot is shown when any of the four message-type flags is set, and hidden otherwise.
		if (isNewMemberMessage || isMyWealthMessage || isDistributionOrderMessage || isMarketMaterialMessage) {
			messageDot.setVisibility(View.VISIBLE);
		} else {
			messageDot.setVisibility(View.GONE);
		}

	}

}

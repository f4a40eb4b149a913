/*
 * Shows a user's commission by month: a Gallery of monthly totals sits as a list header above a
 * pull-to-refresh list of commission entries, and a bottom popup lets the user pick a shop and
 * share it to WeChat. onCreate builds the views and starts the monthly-income request. Picking a
 * Gallery item sets selectedMonth and selectedYear, then fills the entry list from DataCache under
 * a per-user, per-position key or, failing that, requests page 1 from the network. The commission
 * list and the popup's shop list keep separate page counters but share pageSize. Empty data is
 * shown as one placeholder item flagged empty, and needsListReset makes the next cached load drop
 * that placeholder.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.BrokerListAdapter;
import com.velritia.microstore.adapter.BrokerageAdapter;
import com.velritia.microstore.adapter.ShopListAdapter;
import com.velritia.microstore.api.BrokerageListRequest;
import com.velritia.microstore.api.MonthIncomeRequest;
import com.velritia.microstore.api.MyShopListRequest;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BrokerListItem;
import com.velritia.microstore.model.BrokerListResponse;
import com.velritia.microstore.model.BrokerListResult;
import com.velritia.microstore.model.BrokerageItem;
import com.velritia.microstore.model.BrokerageResponse;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CommissionDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	public static final String WECHAT_PLATFORM_NAME = Wechat.NAME;
	public static final String WECHAT_MOMENTS_PLATFORM_NAME = WechatMoments.NAME;

	/**
	 * Year and month (1-based, as passed to getDaysInMonth) of the Gallery item currently
	 * selected; both are copied from the BrokerageItem in onItemSelected.
	 */
	int selectedYear;

	int selectedMonth;
	ComTitleView titleView;
	private RelativeLayout emptyLayout;

	PullToRefreshListView brokerListView;
	PullToRefreshListView shopListView;

	ListView brokerListContent;
	BrokerListAdapter brokerListAdapter;
	BrokerageAdapter brokerageAdapter;
	ShopListAdapter shopListAdapter;
	Gallery brokerageGallery;

	private TextView summaryText;
	View listHeaderView;
	Button shareButton;

	List<BrokerageItem> brokerages = new ArrayList<BrokerageItem>();
	List<BrokerListItem> brokerListItems = new ArrayList<BrokerListItem>();

	/**
	 * Page of the commission list to load next; loadCachedBrokerList sets it to 2 after showing
	 * cached page 1, and onItemSelected resets it to 1 before a network load.
	 */
	int pageNo = 1;
	/**
	 * Page size shared by the commission list request and the popup's shop list request.
	 */
	int pageSize = 10;
	// 分享弹窗店铺列表的页码
	int shopPageNo = 1;

	/**
	 * Set by loadCachedBrokerList and read right after it in onItemSelected to decide whether a
	 * network request is needed.
	 */
	boolean hasCachedBrokerList;
	boolean hasLoadedBrokerList;

	List<MyShopInfo> shopInfos = new ArrayList<MyShopInfo>();
	/**
	 * Starts at -1 so the Gallery's first selection, position 0 included, never matches and always
	 * loads a list.
	 */
	int selectedPosition = -1;

	private PopupWindow sharePopup;
	private View sharePopupView;
	Map<Integer, String> monthTitleMap;

	/**
	 * Shop that shareToPlatform shares; while it is null, sharing only shows a toast.
	 */
	MyShopInfo shopInfo;

	DataCache dataCache;
	/**
	 * Set when the placeholder row is showing, so the next cached list clears it before adding
	 * real rows.
	 */
	boolean needsListReset;
	String userId;

	/**
	 * Takes a 1-based month. The date is set to the 1st and then rolled back one day; roll wraps
	 * within the month without changing it, so for month 4 the 1st rolls to the 30th and 30 is
	 * returned.
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar calendar2 = Calendar.getInstance();
		calendar2.set(Calendar.YEAR, year);
		calendar2.set(Calendar.MONTH, month - 1);
		calendar2.set(Calendar.DATE, 1);
		calendar2.roll(Calendar.DATE, -1);
		int maxDate = calendar2.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * The page number is passed both to the request and to its callback, so the callback knows
	 * which page the response belongs to.
	 */
	final void loadBrokerList(int pageNo, int month, int year) {
		BrokerageListRequest request = new BrokerageListRequest();
		request.setListener(new BrokerListCallback(this, pageNo));
		request.loadBrokerages(pageNo, pageSize, month, year);
	}

	/**
	 * The analytics event is sent before the double-click check, so repeated taps are still
	 * counted.
	 */
	private void shareToPlatform(String platformName) {
		AnalyticsTracker.getInstance().trackEvent("ANDROID_佣金明细界面",
				"点击一键分享，赚取用户", "点击一键分享", 0);
		if (MessageUtils.isDoubleClick()) {
			return;
		}
		if (shopInfo != null) {

			String shareTitle = shopInfo.getShare_title();
			String shopName = shopInfo.getShop_name();
			String shareUrl = shopInfo.getShare_url();
			String sharePic = shopInfo.getShare_pic();
			String shareContent = shopInfo.getShare_content();

			OnekeyShare oks = new OnekeyShare();

			// Missing fields are skipped rather than set empty; only the title has a fixed
			// fallback.
			if (!TextUtils.isEmpty(shareTitle)) {
				oks.setTitle(shareTitle);
			} else {
				oks.setTitle("我的微店");
			}

			if (!TextUtils.isEmpty(shareContent)) {
				oks.setText(shareContent);
			}

			// The same link is used both as the shared link and as the link on the title.
			if (!TextUtils.isEmpty(shareUrl)) {
				// 自定义分享的链接地址
				oks.setUrl(shareUrl);
				oks.setTitleUrl(shareUrl);
			}

			if (!TextUtils.isEmpty(sharePic)) {
				oks.setImageUrl(sharePic);
			}

			oks.setDialogMode();
			oks.disableSSOWhenAuthorize();

			// With a platform name the share goes to that platform; a null name leaves OnekeyShare
			// to offer its own choice.
			if (platformName != null) {
				oks.setPlatform(platformName);
			}

			// 启动分享GUI
			oks.show(this);
			// sharePopup is not null here because this method is only reached from the two share
			// views inside the popup, which exist only after showSharePopup built it.
			sharePopup.dismiss();
		} else {
			MessageUtils.showToast(this, "请选择要分享的店铺");
		}
	}

	/**
	 * Must run before any data arrives: it creates the adapters that wrap brokerages,
	 * brokerListItems and the list views that the load methods update.
	 */
	private void initViews() {
		titleView = (ComTitleView) findViewById(R.id.commission_detail_title);
		titleView.setOnRightListener(new CommissionWithdrawListener(this));

		emptyLayout = (RelativeLayout) findViewById(R.id.commission_withdraw_empty_view);
		emptyLayout.setVisibility(View.GONE);

		shareButton = (Button) findViewById(R.id.commission_share_btn);
		shareButton.setVisibility(View.GONE);
		shareButton.setOnClickListener(this);

		brokerListView = (PullToRefreshListView) findViewById(R.id.commission_detail_list);
		// Only pull-up from the bottom is enabled, used to load further pages; showEmptyBrokerList
		// turns it off and onItemSelected turns it back on.
		brokerListView.setMode(Mode.PULL_FROM_END);

		brokerListAdapter = new BrokerListAdapter(this, brokerListItems);
		View brokerageView = View.inflate(this, R.layout.gallery_brokerage_item,
				null);
		summaryText = (TextView) brokerageView
				.findViewById(R.id.commission_summary_text);

		listHeaderView = View.inflate(this, R.layout.brokerage_detail_header,
				null);

		brokerListContent = brokerListView.getRefreshableView();

		// Header order matters: the Gallery card comes first and the column header second, and
		// both are added before setAdapter, as ListView requires on older Android versions.
		brokerListContent.addHeaderView(brokerageView);

		brokerListContent.addHeaderView(listHeaderView);
		brokerListContent.setAdapter(brokerListAdapter);

		brokerageGallery = (Gallery) brokerageView
				.findViewById(R.id.commission_menue_2);
		// With fling callbacks off, onItemSelected fires only once a fling stops, not for each
		// month scrolled past, so one list load is made per settled choice.
		brokerageGallery.setCallbackDuringFling(false);
		brokerageGallery.setOnItemSelectedListener(this);

		brokerageAdapter = new BrokerageAdapter(this, brokerages);
		brokerageGallery.setAdapter(brokerageAdapter);
		

		LoadingLayoutProxy proxyStart = brokerListView.getLoadingLayoutProxy();
		proxyStart
				.setPullLabel(getResources().getString(R.string.pull_to_refresh));
		proxyStart
				.setRefreshingLabel(getResources().getString(R.string.refresh));
		proxyStart.setReleaseLabel(getResources().getString(
				R.string.pull_releasing));

		// The (false, true) proxy covers only the bottom loading layout, so its pull label differs
		// from the top one.
		LoadingLayoutProxy proxyEnd = brokerListView.getLoadingLayoutProxy(false, true);
		proxyEnd.setPullLabel(getResources().getString(
				R.string.pull_to_load_textbar));
		proxyEnd.setRefreshingLabel(getResources().getString(R.string.refresh));
		proxyEnd.setReleaseLabel(getResources().getString(
				R.string.pull_releasing));

		brokerListView.setOnRefreshListener(new CommissionRefreshListener(this));
	}

	private void loadShopInfo() {
		MonthIncomeRequest request = new MonthIncomeRequest();
		request.setListener(new BrokerageCallback(this));
		request.loadMonthIncome();
	}

	/**
	 * Reads the monthly totals from DataCache under the response class's simple name. With no
	 * cached object it shows the empty layout and returns without notifying the adapter; an empty
	 * or missing list shows one placeholder month instead.
	 */
	final void showBrokerages() {
		if (dataCache != null) {
			String key = BrokerageResponse.class.getSimpleName();
			Object object = dataCache.getObject(key);
			if (object == null) {
				emptyLayout.setVisibility(View.VISIBLE);
				return;
			} else {
				BrokerageResponse result = (BrokerageResponse) object;
				List<BrokerageItem> list = result.getResult();

				if (list != null && list.size() > 0) {
					emptyLayout.setVisibility(View.GONE);
					// Appends without clearing, so the Gallery shows whatever brokerages already
					// held plus these items.
					brokerages.addAll(list);
				} else {
					showEmptyBrokerages();
				}
			}
		} else {
			showEmptyBrokerages();
		}

		brokerageAdapter.notifyDataSetChanged();
	}

	private void showSharePopup() {
		// The popup, its shop list, adapter and share buttons are built only on first use; later
		// calls reuse them.
		if (sharePopup == null) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sharePopupView = inflater.inflate(R.layout.popup_share, null);

			sharePopup = new PopupWindow(sharePopupView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			sharePopup.setTouchable(true);
			sharePopup.setFocusable(true);
			sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());

			sharePopup.setOnDismissListener(new CommissionPopupDismissListener(
					this));
			shopListView = (PullToRefreshListView) sharePopupView
					.findViewById(R.id.commission_detail_list);

			shopListView.setMode(Mode.PULL_FROM_END);
			LoadingLayoutProxy proxyStart = shopListView
					.getLoadingLayoutProxy();
			proxyStart.setPullLabel(getResources().getString(
					R.string.pull_to_refresh));
			proxyStart.setRefreshingLabel(getResources().getString(
					R.string.refresh));
			proxyStart.setReleaseLabel(getResources().getString(
					R.string.pull_releasing));

			LoadingLayoutProxy proxyEnd = shopListView.getLoadingLayoutProxy(false, true);
			proxyEnd.setPullLabel(getResources().getString(
					R.string.pull_to_load_textbar));
			proxyEnd.setRefreshingLabel(getResources().getString(
					R.string.refresh));
			proxyEnd.setReleaseLabel(getResources().getString(
					R.string.pull_releasing));


			shopListAdapter = new ShopListAdapter(this, shopInfos);
			shopListView.setAdapter(shopListAdapter);

			LinearLayout shareWechatLayout = (LinearLayout) sharePopupView
					.findViewById(R.id.share_temp_wechat);
			LinearLayout shareWechatMomentsLayout = (LinearLayout) sharePopupView
					.findViewById(R.id.share_temp_wechat_moments);

			shareWechatLayout.setOnClickListener(this);
			shareWechatMomentsLayout.setOnClickListener(this);
		}

		// Dims the activity behind the popup to half opacity.
		setBackgroundAlpha(0.5f);

		sharePopup.showAtLocation(sharePopupView, Gravity.BOTTOM, 0, 0);

		// Listeners are set again on every show, after the lazy build, so the current instance is
		// always attached.
		shopListView.setOnItemClickListener(new ShopItemClickListener(this));
		shopListView.setOnRefreshListener(new CommissionPullUpListener(this));

		// The popup's shops page with their own counter, so the commission list keeps its page.
		shopPageNo = 1;
		shopInfos.clear();
		loadShopList();

	}

	/**
	 * Requests the page in shopPageNo with pageSize shops, passing empty strings for the other
	 * filters; the response goes to MyShopCallback.
	 */
	final void loadShopList() {
		MyShopListRequest request = new MyShopListRequest();
		request.setListener(new MyShopCallback(this));
		request.requestMyShopList("", shopPageNo, pageSize, "", "");
	}

	/**
	 * Sets the alpha of this activity's window and adds the dim-behind flag; 0.5 is used when the
	 * popup opens.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
	}

	/**
	 * Replaces every month with one placeholder item flagged empty, so the Gallery still has
	 * something to show.
	 */
	protected void showEmptyBrokerages() {
		BrokerageItem emptyItem = new BrokerageItem();
		emptyItem.setEmpty(true);

		brokerages.clear();
		brokerages.add(emptyItem);
	}

	/**
	 * Looks up the cached list for the current user and Gallery position. The key is the class's
	 * simple name, "user_", userId and selectedPosition joined; with userId "42" and position 3 it
	 * ends in "user_423". A missing entry clears hasCachedBrokerList.
	 */
	protected void loadCachedBrokerList() {
		if (dataCache != null) {
			String key = BrokerListResponse.class.getSimpleName() + "user_"
					+ userId;
			Object object = dataCache.getObject(key + selectedPosition);
			if (object == null)
				hasCachedBrokerList = false;
			else {
				BrokerListResponse result = (BrokerListResponse) object;
				if (result != null) {
					BrokerListResult brokerageResult = result.getResult();
					if (brokerageResult != null) {
						hasCachedBrokerList = true;
						// The cached entry stands for page 1, so the next pull-up load asks for
						// page 2.
						pageNo = 2;
						hasLoadedBrokerList = true;

						List<BrokerListItem> list = brokerageResult.getList();
						shareButton.setVisibility(View.GONE);

						if (pageNo == 1) {
							brokerListItems.clear();
						}

						if (list != null && list.size() > 0) {
							// Puts back the column header that showEmptyBrokerList removes, when
							// the list reports exactly two header views.
							if (brokerListContent.getHeaderViewsCount() == 2) {
								brokerListContent.addHeaderView(listHeaderView);
							}

							// Drops the placeholder row left by showEmptyBrokerList so it does not
							// appear above the real rows.
							if (needsListReset) {

								brokerListItems.clear();
								needsListReset = false;
							}
							brokerListItems.addAll(list);
							brokerListAdapter.notifyDataSetChanged();
						} else {
							showEmptyBrokerList();
						}
					} else {
						showEmptyBrokerList();
					}
				}
			}
		}
	}

	/**
	 * Shows one placeholder row, reveals the share button, hides the column header and turns off
	 * pull loading, since there are no further pages.
	 */
	protected void showEmptyBrokerList() {
		shareButton.setVisibility(View.VISIBLE);
		brokerListContent.removeHeaderView(listHeaderView);

		brokerListView.setMode(Mode.DISABLED);

		BrokerListItem emptyItem = new BrokerListItem();
		emptyItem.setEmpty(true);

		brokerListItems.clear();
		brokerListItems.add(emptyItem);

		brokerListAdapter.notifyDataSetChanged();

		// The next cached list clears this placeholder first.
		needsListReset = true;
	}

	/**
	 * The two WeChat views exist only inside the share popup; the share button lives in the
	 * activity layout.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_temp_wechat:
			shareToPlatform(WECHAT_PLATFORM_NAME);
			break;
		case R.id.share_temp_wechat_moments:
			shareToPlatform(WECHAT_MOMENTS_PLATFORM_NAME);
			break;
		// Opens the shop popup and changes the page title while it is showing.
		case R.id.commission_share_btn:
			showSharePopup();
			titleView.setComTitle("店铺分享");
			break;
		default:
			break;
		}
	}

	/**
	 * userId may be null if the preference is missing; cache keys then contain "null" in its
	 * place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commission_detail_short);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_佣金明细");
		AppPreferences preferences = AppPreferences.getInstance();
		userId = preferences.getString("ddc.userid", null);
		dataCache = DataCache.getInstance(getBaseContext());
		// Views and adapters are set up before loadShopInfo starts its request.
		initViews();
		loadShopInfo();
	}

	/**
	 * Removes this user's cached commission lists for every Gallery position, so those months are
	 * fetched from the network again on the next visit.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		int size = brokerages.size();
		// Removes this user's cached lists for every month position, so those entries are
		// reloaded from the network on the next visit.
		for (int i = 0; i < size; i++) {
			String cacheKey = BrokerListResponse.class.getSimpleName() + "user_"
					+ userId;

			dataCache.remove(cacheKey + i);
		}
	}

	/**
	 * Ignores reselection of the current position. Otherwise it updates the summary label, clears
	 * the list, restores pull loading and tries the cache before requesting page 1.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (selectedPosition != position) {
			selectedPosition = position;
			BrokerageItem item = brokerages.get(position);

			selectedMonth = item.getMonth();
			selectedYear = item.getYear();
			int dayCount = getDaysInMonth(selectedYear, selectedMonth);

			// The last month gets a "commission up to yesterday" label. Earlier months show the
			// full range, e.g. month 4 gives "4.1-4.30" from getDaysInMonth.
			if (position == brokerages.size() - 1) {
				summaryText.setText("截止昨日佣金");
			} else {

				summaryText.setText(selectedYear + "-" + selectedMonth
						+ "月佣金（" + selectedMonth + ".1-" + selectedMonth + "."
						+ dayCount + "）");
			}

			brokerListItems.clear();
			// Re-enables pull-up loading that showEmptyBrokerList may have turned off for the
			// previous month.
			brokerListView.setMode(Mode.PULL_FROM_END);
			loadCachedBrokerList();

			// Only without a cached list is a network request made, always starting from page 1.
			if (!hasCachedBrokerList) {
				pageNo = 1;
				loadBrokerList(pageNo, selectedMonth, selectedYear);
			}

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}

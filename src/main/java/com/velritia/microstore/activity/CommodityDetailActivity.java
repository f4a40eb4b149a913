/*
 * Shows one commodity's detail page for the goods id and shop id passed in the launching intent,
 * and lets the user pick specs, change quantity, share, buy now or add to cart. initViews starts
 * the load through CommodityDetailApi, and renderDetail fills the page from the detail field,
 * which must already hold the result. A bottom popup is built once, on first use, with one
 * single-select tag row per attribute. Every selection rebuilds specJson from selectedSpecIds and
 * sends a GoodsAttrInfoRequest. Buy, cart and quantity actions send the shared fields goodsId,
 * shopId, quantity and goodsAttrId to request classes whose listeners receive this activity.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.CommodityDetail.CommodityDetailResult;
import com.velritia.microstore.model.CommodityDetail.CommodityDetailResult.AttrInfo;
import com.velritia.microstore.model.CommodityDetail.CommodityDetailResult.AttrInfo.AttrCname;
import com.velritia.microstore.model.CommodityDetail.CommodityDetailResult.ShareItem;
import com.velritia.microstore.model.VelritiaShareEntity;
import com.velritia.microstore.model.OrderGoodsData;
import com.velritia.microstore.model.OrderGoodsItem;
import com.velritia.microstore.model.SchoolBannerItem;
import com.velritia.microstore.model.SpecDetail.SpecResult;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.api.AddToCartRequest;
import com.velritia.microstore.api.CartCheckApi;
import com.velritia.microstore.api.CommodityDetailApi;
import com.velritia.microstore.api.GoodsAttrInfoRequest;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.BannerView;
import com.velritia.microstore.views.ComTitleView;
import com.velritia.microstore.views.FlowLayout;
import com.velritia.microstore.views.SlidingMenu;
import com.velritia.microstore.views.TagAdapter;
import com.velritia.microstore.views.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情
 * 
 */
public class CommodityDetailActivity extends BaseActivity implements
		OnClickListener {

	private BannerView bannerView;

	/**
	 * Stays null until it is assigned. The buy, add-to-cart and share handlers check it first, but
	 * renderDetail, showSpecPopup and goToConfirmOrder use it directly.
	 */
	CommodityDetailResult detail;

	/**
	 * Copied from detail in renderDetail. Zero blocks buyNow and goToConfirmOrder, and the plus
	 * button never goes past it.
	 */
	int stock;

	private String contentUrl;

	/**
	 * Purchase count sent to the cart-check and add-to-cart requests. It starts at 1, and the
	 * minus button never goes below 1.
	 */
	int quantity = 1;

	private String goodsId;

	private String shopId;

	private View serviceDivider;

	private ComTitleView titleView;

	private TextView nameView;

	private TextView priceView;

	private TextView originalPriceLabel;

	private TextView originalPriceView;

	private TextView incomeView;

	private TextView supplierView;

	private TextView serviceView;

	private String kfUrl;

	private TextView selectedSpecView;

	private RelativeLayout attrLayout;

	private List<AttrInfo> attrInfoList;

	/**
	 * String form of selectedSpecIds made by CommonUtils.mapToString. It is rebuilt on every tag
	 * selection and sent with every attribute-info request.
	 */
	String specJson;

	String goodsAttrId;

	/**
	 * Maps attribute id to chosen value id. LinkedHashMap keeps insertion order, so specJson lists
	 * attributes in the same order as attrInfoList.
	 */
	Map<String, String> selectedSpecIds = new LinkedHashMap<String, String>();

	/**
	 * Maps attribute id to the index of the chosen value in that attribute's cname list. The
	 * display methods and goToConfirmOrder read it to look up value names, so every attribute id
	 * must be present.
	 */
	Map<String, Integer> selectedSpecIndexes = new LinkedHashMap<String, Integer>();

	private PopupWindow popupWindow;

	private View[] specViews;

	private Button popupConfirmButton;

	private Button popupAddCartButton;

	private Button popupBuyButton;

	private SlidingMenu slidingMenu;

	/**
	 * 是否是从店铺链接跳转过来
	 */
	private boolean fromShopUrl = false;

	/**
	 * When non-null, its price replaces detail's present price in goToConfirmOrder.
	 */
	SpecResult specDetail;

	/**
	 * Overlay that fades in when the spec popup opens and fades out when it closes.
	 */
	View dimView;

	boolean autoLoad = true;

	private Button increaseButton;

	private Button decreaseButton;

	EditText quantityEdit;

	LayoutInflater inflater;

	/**
	 * Records a screen view, then wires the views; initViews also starts the first load.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_detail);
		AnalyticsTracker.getInstance().trackScreen("ANDROID_商品详情");
		initViews();
	}

	/**
	 * Reads the goodsid, shopid and isFromShopUrl extras, binds the views and routes clicks to
	 * onClick. The detail loads, with progress shown, only when both ids are non-empty; otherwise
	 * the page stays unfilled.
	 */
	private void initViews() {
		goodsId = getIntent().getStringExtra("goodsid");
		shopId = getIntent().getStringExtra("shopid");
		fromShopUrl = getIntent().getBooleanExtra("isFromShopUrl", false);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		titleView = (ComTitleView) findViewById(R.id.title);
		titleView.setOnLeftListener(new ComTitleView.OnLeftListener() {
			public void onClick(View leftView) {
				// Result code 611 is returned on each exit this class handles: the back arrow, the
				// back key and openShop when opened from a shop link.
				setResult(611);
				finish();
			}
		});

		slidingMenu = (SlidingMenu) findViewById(R.id.detail_sliding_menu);

		TextView shopView = (TextView) findViewById(R.id.detail_shop);
		serviceView = (TextView) findViewById(R.id.detail_service);
		serviceDivider = findViewById(R.id.detail_service_divider);
		Button buyButton = (Button) findViewById(R.id.detail_buy);
		Button addButton = (Button) findViewById(R.id.detail_add_cart);

		shopView.setOnClickListener(this);
		serviceView.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		bannerView = (BannerView) findViewById(R.id.detail_banner);
		ImageView cartView = (ImageView) findViewById(R.id.detail_cart);
		ImageView homeView = (ImageView) findViewById(R.id.detail_home);
		TextView shareView = (TextView) findViewById(R.id.detail_share);
		attrLayout = (RelativeLayout) findViewById(R.id.detail_select_spec_layout);
		cartView.setOnClickListener(this);
		homeView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		attrLayout.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.detail_name);
		priceView = (TextView) findViewById(R.id.detail_price);
		originalPriceLabel = (TextView) findViewById(R.id.detail_original_price_label);
		originalPriceView = (TextView) findViewById(R.id.detail_original_price);
		incomeView = (TextView) findViewById(R.id.detail_income);

		supplierView = (TextView) findViewById(R.id.detail_supplier_guarantee);
		selectedSpecView = (TextView) findViewById(R.id.detail_selected_spec);

		dimView = findViewById(R.id.dim_viewgroup);

		if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(shopId)) {
			loadDetail(true);
		}
	}

	/**
	 * 加载商品详情
	 * 
	 * @param showProgress
	 */
	private void loadDetail(boolean showProgress) {
		// Creates a new request on each call. The callback gets this activity and the progress
		// flag, so the load from initViews shows progress and reloads from onConnected do not.
		CommodityDetailApi request = new CommodityDetailApi();
		request.setListener(new CommodityDetailCallback(this, showProgress));
		request.getGoodsInfo(goodsId, shopId);
	}

	/**
	 * 显示规格选择框
	 * 
	 * @param isBuyOrAdd
	 *            true表示购买或加入购物车
	 */
	private void showSpecPopup(boolean isBuyOrAdd) {
		// The popup and its views are inflated only once and reused on later calls. The spec rows
		// and selections made by buildSpecViews therefore survive across openings.
		if (popupWindow == null) {
			View contentView = inflater.inflate(R.layout.popup_window_spec,
					null);
			popupBuyButton = (Button) contentView
					.findViewById(R.id.spec_buy);
			popupAddCartButton = (Button) contentView.findViewById(R.id.spec_add_cart);
			popupConfirmButton = (Button) contentView
					.findViewById(R.id.spec_confirm);
			popupBuyButton.setOnClickListener(this);
			popupAddCartButton.setOnClickListener(this);
			popupConfirmButton.setOnClickListener(this);

			ImageView imgView = (ImageView) contentView
					.findViewById(R.id.spec_img);
			// The popup thumbnail reuses the share image.
			ImageLoader.getInstance().displayImage(detail.getShare().getImg(), imgView,
					AppContext.placeholderOptions());

			popupPriceView = (TextView) contentView
					.findViewById(R.id.spec_price);

			// 价格保留两位小数点
			String price = "¥ "
					+ CommonUtils.truncateToTwoDecimals(
							detail.getPresent_price());
			SpannableString ss1 = new SpannableString(price);
			// The span starts at index 1, after the ¥ sign, so the sign keeps the default size
			// while the space and digits draw at 18dp in pixels. For example, '¥ 12.50' enlarges '
			// 12.50'.
			ss1.setSpan(new AbsoluteSizeSpan(CommonUtils
					.dipToPx(this, 18.0F)), 1, ss1.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			popupPriceView.setText(ss1);

			popupSpecView = (TextView) contentView
					.findViewById(R.id.detail_selected_spec);
			String html = "";
			// Builds the header as a grey prompt followed by each attribute name after two spaces.
			// For example, attributes [Color, Size] give '请选择  Color  Size'.
			for (String attr : detail.getAttr()) {
				html += "  " + attr;
			}
			popupSpecView.setText(Html
					.fromHtml("<font color='#999999'>请选择</font>" + html));
			popupAttrView = (TextView) contentView
					.findViewById(R.id.spec_selected_spec);

			increaseButton = (Button) contentView
					.findViewById(R.id.quantity_increase_button);
			decreaseButton = (Button) contentView
					.findViewById(R.id.quantity_decrease_button);
			increaseButton.setOnClickListener(this);
			decreaseButton.setOnClickListener(this);

			quantityEdit = (EditText) contentView
					.findViewById(R.id.quantity_et);
			// Puts the cursor after the first character, which needs the field to start with at
			// least one character of text.
			quantityEdit.setSelection(1);

			LinearLayout specLayout = (LinearLayout) contentView
					.findViewById(R.id.spec_layout);
			// Besides building the rows, this sends the first attribute-info request for the
			// default values.
			buildSpecViews(specLayout);
			
			contentView.findViewById(R.id.spec_close).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			popupWindow = new PopupWindow(contentView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// true shows only the confirm button, whose action is chosen later by isBuyNow. false,
		// used from the spec row, shows buy and add-to-cart directly.
		if (isBuyOrAdd) {
			popupBuyButton.setVisibility(View.GONE);
			popupAddCartButton.setVisibility(View.GONE);
			popupConfirmButton.setVisibility(View.VISIBLE);
		} else {
			popupBuyButton.setVisibility(View.VISIBLE);
			popupAddCartButton.setVisibility(View.VISIBLE);
			popupConfirmButton.setVisibility(View.GONE);
		}

		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background lets outside touches and the back key dismiss the popup on older
		// Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0,
				0);
		// The listener is set on every showing. On dismiss it hides the keyboard opened for
		// quantityEdit and fades the overlay only if it is still visible.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				InputMethodManager imm = (InputMethodManager) quantityEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(quantityEdit.getWindowToken(),0);
				if (dimView.getVisibility() == View.VISIBLE) {
					dimView.startAnimation(AnimationUtils.loadAnimation(
							CommodityDetailActivity.this, R.anim.fade_out_center));
					dimView.setVisibility(View.GONE);
				}
			}
		});

		// The dim overlay is hidden again whenever the popup is dismissed.
		dimView.setVisibility(View.VISIBLE);
		dimView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.fade_in_center));
	}

	/** 弹出框中的价格 */
	TextView popupPriceView;

	/** 弹出框中的库存 */
	TextView popupAttrView;

	/** 弹出框中已选择规格 */
	private TextView popupSpecView;

	/**
	 * 创建属性的视图
	 * 
	 * @param specLayout
	 */
	private void buildSpecViews(LinearLayout specLayout) {
		// Clears both selection maps and the old rows before rebuilding, so no stale attribute ids
		// remain. One row view per attribute is stored in specViews in attrInfoList order.
		selectedSpecIds.clear();
		selectedSpecIndexes.clear();
		specLayout.removeAllViews();

		int total = attrInfoList.size();
		specViews = new View[total];

		for (int i = 0; i < total; i++) {
			specViews[i] = inflater.inflate(R.layout.item_spec, null);

			TextView attrNameView = (TextView) specViews[i]
					.findViewById(R.id.item_spec_name);
			final String attrId = attrInfoList.get(i).getId();
			attrNameView.setText(attrInfoList.get(i).getPname());

			final TagFlowLayout flowLayout = (TagFlowLayout) specViews[i]
					.findViewById(R.id.item_spec_flow_layout);
			// The listener below captures this list to map a tapped position back to a value id.
			// If the list is empty, the default get(0) throws.
			final List<AttrCname> attrCnameList = attrInfoList.get(i).getCname();
			List<String> attrVals = new ArrayList<String>();
			for (AttrCname val : attrCnameList) {
				attrVals.add(val.getPname());
			}

			// 默认选中第一个规格
			selectedSpecIds.put(attrId, attrCnameList.get(0).getId()); // 规格值ID
			selectedSpecIndexes.put(attrId, 0); // 规格选择索引

			final String[] attributes = attrVals
					.toArray(new String[attrVals.size()]);
			// At most one tag per attribute can be selected.
			flowLayout.setMaxSelectCount(1);
			TagAdapter<String> adpater = new TagAdapter<String>(attributes) {
				@Override
				public View getView(FlowLayout parent, int position, String s) {
					TextView tv = (TextView) inflater.inflate(
							R.layout.spec_textview, flowLayout, false);
					tv.setText(s);
					return tv;
				}
			};
			flowLayout.setAdapter(adpater);
			// Marks the first tag as selected, matching the index 0 already put in the maps.
			adpater.setSelectedList(new int[] { 0 });
			// Each position in the set overwrites this attribute's entries, so with a maximum of
			// one the maps end on the tapped value. An empty set leaves the previous choice in
			// place. The request is then sent again with change type '0'.
			flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
				@Override
				public void onSelected(Set<Integer> selectPosSet) {
					Iterator<Integer> iterator = selectPosSet.iterator();
					while (iterator.hasNext()) {
						Integer index = iterator.next();
						String attrValId = attrCnameList.get(index).getId(); // 规格值ID
						selectedSpecIds.put(attrId, attrValId);
						selectedSpecIndexes.put(attrId, index);
					}
					specJson = CommonUtils.mapToString(selectedSpecIds);
					loadPrice("0");
				}
			});
			specLayout.addView(specViews[i]);
		}
		// Only one request is sent for the defaults, after all rows exist. For example, two
		// attributes give one map of two default ids and a single call.
		specJson = CommonUtils.mapToString(selectedSpecIds);
		// 加载默认规格属性的商品信息
		loadPrice("0");
	}

	/**
	 * 加载已选择规格的商品信息
	 * 
	 * @param changeType
	 */
	void loadPrice(String changeType) {
		// changeType goes to SpecDetailCallback together with specJson. This class uses '0' for a
		// spec change, '1' for the plus button and '-1' for the minus button.
		GoodsAttrInfoRequest request = new GoodsAttrInfoRequest();
		request.setListener(new SpecDetailCallback(this, changeType));
		request.requestAttrInfo(goodsId, specJson);
	}

	/**
	 * 弹出框中显示已选择的规格
	 */
	void showSelectedSpec() {
		// For each attribute, appends two spaces and the chosen value's name. For example, Red and
		// XL give '已选  Red  XL'. A missing index for any attribute id makes the unboxing throw.
		StringBuffer suffix = new StringBuffer();
		for (AttrInfo attrInfo : attrInfoList) {
			suffix.append("  ")
					.append(attrInfo.getCname()
							.get(selectedSpecIndexes.get(attrInfo.getId()))
							.getPname());
		}
		popupSpecView.setText(Html
				.fromHtml("<font color='#999999'>已选</font>"
						+ suffix));
	}

	/**
	 * Tells the popup's confirm button whether to buy or add to cart. The bottom buttons set it
	 * before opening the popup.
	 */
	boolean isBuyNow;

	/**
	 * 下单校验失败时是否提示
	 */
	boolean shouldShowError;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_home:
		case R.id.detail_shop:
			openShop(); // 打开店铺
			break;
		case R.id.quantity_increase_button: // 加号
			decreaseButton.setClickable(true);
			// Re-enables minus first. A '1' request is sent only when online, quantity is below
			// stock and quantity is not 999. With stock 5 and quantity 5, plus is disabled with a
			// stock toast. At 999 under larger stock it stops at the purchase limit. When offline,
			// plus stays disabled until onConnected.
			if (NetworkUtil.isNetworkAvailable(this)) {
				// 当前购买数量小于库存
				if (quantity < stock) {
					if (quantity == 999) {
						increaseButton.setClickable(false);
						MessageUtils.showToast(this, "超出购买限制数");
						return;
					}

					loadPrice("1");
				} else {
					increaseButton.setClickable(false);
					MessageUtils.showToast(this, "数量超出库存数");
				}
			} else {
				increaseButton.setClickable(false);
				MessageUtils.showToast(this, "网络断开，请检查您的网络设置...");
			}
			break;
		case R.id.quantity_decrease_button: // 减号
			increaseButton.setClickable(true);
			if (NetworkUtil.isNetworkAvailable(this)) {
				// 1 is the floor: at quantity 1, minus disables itself instead of sending '-1'.
				if (quantity > 1) {
					loadPrice("-1");
				} else {
					decreaseButton.setClickable(false);
					MessageUtils.showToast(this, "请输入大于0的整数");
				}
			} else {
				decreaseButton.setClickable(false);
				MessageUtils.showToast(this, "网络断开，请检查您的网络设置...");
			}
			break;

		case R.id.detail_share:
			share();
			break;
		case R.id.detail_cart:
			// 购物车
			Intent intent = new Intent(this, ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.detail_service:
			// 客服
			AnalyticsTracker.getInstance().trackEvent("ANDROID_商品详情页面",
					"点击客服", "点击客服", 0);
			intent = new Intent(this, WebViewDetailActivity.class);
			intent.putExtra("title", "客服");
			intent.putExtra("url", CommonUtils.buildLoginUrl(kfUrl));
			intent.putExtra("isFromMyOrder", true);
			// 统计
			intent.putExtra("gaStr", "ANDROID_客服");
			startActivity(intent);
			break;
		case R.id.detail_buy:
			// 立即购买
			if (detail != null) {
				// If no spec choice is pending, buying goes straight to the stock check. Otherwise
				// the popup opens in confirm mode.
				isBuyNow = true;
				if (!needSelectSpec()) {
					buyNow();
				} else {
					showSpecPopup(true);
				}
			}
			break;
		case R.id.detail_add_cart:
			// 加入购物车
			if (detail != null) {
				isBuyNow = false;
				if (!needSelectSpec()) {
					addToCart(); // 加入购物车
				} else {
					showSpecPopup(true);
				}
			}
			break;
		case R.id.detail_select_spec_layout:
			// 显示规格选择框
			if (null != attrInfoList) {
				showSpecPopup(false);
			}
			break;
		case R.id.spec_buy:
			// 购买
			updateSelectedSpec();
			buyNow();
			break;
		case R.id.spec_confirm:
			// Popup actions first copy the selection onto the page and close the popup, then run
			// the chosen action.
			updateSelectedSpec();
			if (isBuyNow) {
				buyNow();
			} else {
				addToCart(); // 加入购物车
			}
			break;
		case R.id.spec_add_cart:
			// 加入购物车
			updateSelectedSpec();
			isBuyNow = false;
			addToCart();
			break;
		default:
			break;
		}
	}

	/**
	 * 更新已选择规格数据
	 */
	final void updateSelectedSpec() {
		// Writes each chosen value in quotes to the page's spec row, giving for example '已选  "Red"
		// "XL"  '. It needs popupWindow, so it only works after showSpecPopup has built it.
		StringBuffer suffix = new StringBuffer();
		suffix.append("已选  ");
		for (AttrInfo attrInfo : detail.getAttr_info()) {
			suffix.append("\"")
					.append(attrInfo.getCname()
							.get(selectedSpecIndexes.get(attrInfo.getId()))
							.getPname());
			suffix.append("\"  ");
		}
		selectedSpecView.setText(suffix.toString());
		popupWindow.dismiss();

		dimView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.fade_out_center));
		dimView.setVisibility(View.GONE);
	}

	/**
	 * 是否需要先选择规格
	 * 
	 * @return
	 */
	private boolean needSelectSpec() {
		// No attributes means no choice is needed. Otherwise the row text is the flag:
		// renderDetail starts it with '请选择', and only updateSelectedSpec replaces it. A choice
		// therefore counts once it is confirmed from the popup, not merely tapped.
		if (detail.getAttr() == null || detail.getAttr().size() == 0) {
			return false;
		}
		return selectedSpecView.getText().toString().startsWith("请选择");
	}

	/**
	 * 分享
	 */
	private void share() {
		if (detail == null) {
			return;
		}

		ShareItem shareItem = detail.getShare();
		if (shareItem == null) {
			return;
		}

		// Quick repeated taps are ignored, so the share sheet opens only once.
		if (MessageUtils.isDoubleClick()) {
			return;
		}

		AnalyticsTracker.getInstance().trackEvent("ANDROID_商品详情页面", "点击分享",
				"点击分享", 0);

		VelritiaShareEntity entity = new VelritiaShareEntity();
		// The title falls back to a fixed shop title. URL, text, title URL and image are set only
		// when non-empty, and the link is used as both the URL and the title URL.
		if (!TextUtils.isEmpty(shareItem.getTitle())) {
			entity.setTitle(shareItem.getTitle());
		} else {
			entity.setTitle("我的微店");
		}
		if (!TextUtils.isEmpty(shareItem.getUrllink())) {
			entity.setUrl(shareItem.getUrllink());
		}
		if (!TextUtils.isEmpty(shareItem.getContent())) {
			entity.setText(shareItem.getContent());
		}
		if (!TextUtils.isEmpty(shareItem.getUrllink())) {
			entity.setTitleUrl(shareItem.getUrllink());
		}
		if (!TextUtils.isEmpty(shareItem.getImg())) {
			entity.setImageUrl(shareItem.getImg());
		}
		VelritiaShareManager.getInstance(this).showShare(entity, true);
	}

	/**
	 * 库存不足的提示是否还未显示过
	 */
	private boolean stockWarningShown = true;

	/**
	 * 直接购买
	 */
	private void buyNow() {
		// At zero stock the toast appears only on the first attempt, because the flag flips to
		// false and nothing here resets it. Later attempts return silently.
		if (stock == 0) {
			if (stockWarningShown) {
				MessageUtils.showToast(this, "库存不足");
				stockWarningShown = false;
			}
			return;
		}

		// shouldShowError is raised before the check. The quantity is sent as a string, so 3
		// becomes '3'.
		shouldShowError = true;
		CartCheckApi request = new CartCheckApi();
		request.setListener(new CommodityOperationCallback(this));
		request.checkGoods(goodsId, "" + quantity, goodsAttrId);
	}

	/**
	 * 跳转至确认订单
	 */
	protected void goToConfirmOrder() {
		if (stock == 0) {
			MessageUtils.showToast(this, "库存不足");
			return;
		}
		String supplierPrice;
		// Uses the price of the selected spec when one was loaded, otherwise the page's present
		// price.
		if (specDetail != null) {
			supplierPrice = specDetail.getPrice();
		} else {
			supplierPrice = detail.getPresent_price();
		}
		Intent intent = new Intent(this, ConfirmOrderActivity.class);
		OrderGoodsData data = new OrderGoodsData();
		OrderGoodsItem item = new OrderGoodsItem();
		item.setAttr_id(goodsAttrId);
		item.setId(goodsId);
		item.setNum(quantity);
		List<OrderGoodsItem> goodsList = new ArrayList<OrderGoodsItem>();
		goodsList.add(item);
		data.setGoods(goodsList);
		data.setShop_id(shopId);
		// A single goods line is sent with ticket id and type '0' and both ticket flags true.
		data.setTicket_id("0");
		data.setTicket_type("0");
		data.setUser_ticket(true);
		data.setUpdate_ticket(true);
		intent.putExtra("data", data);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("distri_name", detail.getSupplier_shop_name());
		intent.putExtra("present_price", supplierPrice);
		intent.putExtra("purchase_quantity", quantity);
		intent.putExtra("stock_number", stock);
		intent.putExtra("img", detail.getShare().getImg());
		intent.putExtra("order_name", detail.getName());
		intent.putExtra("supplier_id", detail.getSupplier_id());
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("goods_attr_id", goodsAttrId);

		StringBuffer spec = new StringBuffer();
		StringBuffer specValue = new StringBuffer();
		// Builds two texts per attribute: 'name:value  ' for display and 'name:value-' for the
		// attribute value. For example, Color Red and Size XL give 'Color:Red  Size:XL  ' and
		// 'Color:Red-Size:XL-'.
		for (AttrInfo attrInfo : detail.getAttr_info()) {
			spec.append(attrInfo.getPname()).append(":");
			spec.append(attrInfo.getCname()
					.get(selectedSpecIndexes.get(attrInfo.getId())).getPname());
			spec.append("  ");

			specValue.append(attrInfo.getPname()).append(":");
			specValue.append(attrInfo.getCname()
					.get(selectedSpecIndexes.get(attrInfo.getId())).getPname());
			specValue.append("-");
		}
		intent.putExtra("spec", spec.toString());
		String value = specValue.toString();
		// Drops the trailing '-' only when the text is non-empty, so 'Color:Red-Size:XL-' becomes
		// 'Color:Red-Size:XL', and no attributes send an empty string.
		if (!TextUtils.isEmpty(value)) {
			intent.putExtra("goods_attr_value",
					value.substring(0, value.length() - 1));
		} else {
			intent.putExtra("goods_attr_value", value);
		}
		startActivity(intent);
	}

	/**
	 * 加入购物车
	 */
	private void addToCart() {
		// Sends supplier, shop, goods, quantity and spec id in one request, with no local stock
		// test first.
		AddToCartRequest request = new AddToCartRequest();
		request.setListener(new AddToCartCallback(this));
		request.addToCart(detail.getSupplier_id(), shopId, goodsId,
				"" + quantity, goodsAttrId);
	}

	/**
	 * 打开店铺
	 */
	private void openShop() {
		// When fromShopUrl is set, the activity returns with 611 instead of opening a shop page.
		// Otherwise it opens the shop URL in a web view and passes the share image and shop name.
		if (fromShopUrl) {
			setResult(611);
			finish();
		} else {
			if (detail == null) {
				return;
			}
			Intent intent = new Intent(this, WebViewDetailActivity.class);
			intent.putExtra("url",
					CommonUtils.buildLoginUrl(
							detail.getShop_url()));
			intent.putExtra("share_url", detail.getShop_url());
			intent.putExtra("log_pic", detail.getShare().getImg()); // 分享图片
			intent.putExtra("title", detail.getDefault_shop_name()); // 分享标题和分享抬头
			intent.putExtra("gaStr", "ANDROID_店铺预览页面");
			intent.putExtra("shopid", shopId);
			startActivity(intent);
		}
	}

	/**
	 * 渲染ui
	 */
	protected void renderDetail() {
		// Copies stock, content URL and the attribute list from detail before anything below reads
		// them.
		stock = detail.getStock();
		contentUrl = detail.getContent_url();
		attrInfoList = detail.getAttr_info();
		String des = detail.getName();
		slidingMenu.setDetail(
				CommonUtils.buildLoginUrl(contentUrl),
				titleView, des);
		// 商品属性
		List<String> attrList = detail.getAttr();
		// With attributes, the row shows '请选择' plus each name, which is the marker needSelectSpec
		// looks for. Without attributes, the row is hidden and the sliding menu recomputes its
		// height.
		if (attrList != null && attrList.size() != 0) {
			attrLayout.setVisibility(View.VISIBLE);
			String html = "请选择";
			for (String attr : attrList) {
				html += "  " + attr;
			}
			selectedSpecView.setText(html);
		} else {
			attrLayout.setVisibility(View.GONE);
			slidingMenu.updateHeight();
		}

		// The customer-service entry and its divider appear only when a kf URL exists, and kfUrl
		// is set only in that case.
		if (TextUtils.isEmpty(detail.getKf_url())) {
			serviceView.setVisibility(View.GONE);
			serviceDivider.setVisibility(View.GONE);
		} else {
			serviceView.setVisibility(View.VISIBLE);
			serviceDivider.setVisibility(View.VISIBLE);
			kfUrl = detail.getKf_url();
		}

		titleView.setComTitle(des);

		List<String> imgs = detail.getImages();
		List<SchoolBannerItem> schoolBannerItems = new ArrayList<SchoolBannerItem>();
		// Each image URL becomes one banner item, in list order.
		for (String img : imgs) {
			SchoolBannerItem item = new SchoolBannerItem();
			item.setFx_pic(img);
			schoolBannerItems.add(item);
		}
		bannerView.setData(schoolBannerItems, false);

		nameView.setText(detail.getName());
		// 价格保留两位小数点
		String price = "¥ "
				+ CommonUtils.truncateToTwoDecimals(
						detail.getPresent_price());
		SpannableString ss1 = new SpannableString(price);
		// Same split as the popup price, with the digits at 20dp.
		ss1.setSpan(
				new AbsoluteSizeSpan(CommonUtils
						.dipToPx(
								CommodityDetailActivity.this, 20.0F)), 1,
				ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceView.setText(ss1);

		// 显示原始价格
		String isShowOriginalPrice = detail
				.getIs_show_original_price();
		// Only the string '1' shows the struck-through original price; null or any other value
		// hides it.
		if ("1".equals(isShowOriginalPrice)) {
			originalPriceLabel.setVisibility(View.VISIBLE);
			originalPriceView.setVisibility(View.VISIBLE);

			originalPriceView.setText("¥ "
					+ CommonUtils.truncateToTwoDecimals(
							detail.getOriginal_price()));
			originalPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG);
		} else {
			originalPriceLabel.setVisibility(View.GONE);
			originalPriceView.setVisibility(View.GONE);
		}

		String isShowIncome = detail.getIs_show_income();
		String level1Income = detail.getLevel1Income();
		// Commission is shown as given, without the two-decimal truncation applied to prices, and
		// only when the flag is '1'.
		if ("1".equals(isShowIncome)) {
			incomeView.setText("佣金  ¥ " + level1Income);
			incomeView.setVisibility(View.VISIBLE);
		} else {
			incomeView.setVisibility(View.GONE);
		}

		// 供应商店铺名称
		String supplierGuarantee = detail.getSupplier_shop_name();
		// An empty supplier name gives the guarantee line with no name in it.
		if (TextUtils.isEmpty(supplierGuarantee)) {
			supplierView.setText(Html
					.fromHtml("<font color='#999999'>消费者保障&nbsp&nbsp 提供</font>"));
		} else {
			String html = "<font color='#999999'>消费者保障&nbsp&nbsp&nbsp</font>"
					+ "<font color='#666666'>"
					+ supplierGuarantee
					+ "</font>"
					+ "<font color='#999999'>&nbsp&nbsp 提供</font>";
			supplierView.setText(Html.fromHtml(html));
		}
	}

	@Override
	public void onConnected(NetworkType networkType) {
		super.onConnected(networkType);
		if (null != increaseButton) {
			increaseButton.setClickable(true);
		}
		if (null != decreaseButton) {
			decreaseButton.setClickable(true);
		}
		// 网络连接成功后获取商品详情
		if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(shopId)) {
			loadDetail(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key exits with 611, the same as the title bar's back arrow.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setResult(611);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

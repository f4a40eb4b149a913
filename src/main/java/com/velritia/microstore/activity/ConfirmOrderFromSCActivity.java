/*
 * Runs the checkout screen for goods picked from the shopping cart. The selected shop groups
 * arrive through the intent and become one OrderGoodsData per shop, which is serialized once into
 * orderGoodsJson for the server order check. Four sequences are kept in step by index: groups,
 * orderGoodsList, confirmOrderResult's item list and the children of groupContainer; views inside
 * each shop block are found again by ids derived from the shop id. Server work goes through API
 * objects that each get a callback holding this activity: the default address, the order check in
 * refreshFreight, order creation, prepay, and a user index request. Picking a coupon, choosing an
 * address or an address-empty event changes this shared state. Submitting gathers the address,
 * coupons, remarks and goods into a COData and posts it as JSON, and startWeChatPay sends the
 * prepay data to WeChat.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.GoodsAdapter;
import com.velritia.microstore.adapter.TicketSelectAdapter;
import com.velritia.microstore.api.ConfirmOrderApi;
import com.velritia.microstore.api.CreateOrderApi;
import com.velritia.microstore.api.DefaultAddressRequest;
import com.velritia.microstore.api.UnifiedPayApi;
import com.velritia.microstore.api.UserIndexApi;
import com.velritia.microstore.model.COData;
import com.velritia.microstore.model.CODiscountInfo;
import com.velritia.microstore.model.COGoodsInfoItem;
import com.velritia.microstore.model.COWordListItem;
import com.velritia.microstore.model.ConfirmOrder;
import com.velritia.microstore.model.ConfirmOrder.ConfirmOrderResult;
import com.velritia.microstore.model.ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem;
import com.velritia.microstore.model.ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.BuyGoodsItem;
import com.velritia.microstore.model.ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem;
import com.velritia.microstore.model.DefaultAddress;
import com.velritia.microstore.model.GoodsAttrModel;
import com.velritia.microstore.model.GoodsDescModel;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.model.OrderGoodsData;
import com.velritia.microstore.model.OrderGoodsItem;
import com.velritia.microstore.model.PrePayEntity;
import com.velritia.microstore.model.SCListChild;
import com.velritia.microstore.model.SCListGroup;
import com.velritia.microstore.model2.CartAddressEmptyEvent;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own OnClickListener, so onClick handles both the address row and the submit
 * button by view id; the coupon tabs and the popup buttons use listeners of their own.
 */
public class ConfirmOrderFromSCActivity extends BaseActivity implements OnClickListener
{
	/**
	 * Holds one inflated block per shop, added in group order by addShopViews; refreshTicketLabels
	 * and submitOrder find shop i's views inside the i-th child.
	 */
	private LinearLayout groupContainer;
	/**
	 * Cart groups read from the intent extra "data"; entry i must match entry i of orderGoodsList,
	 * of confirmOrderResult's list and of groupContainer's children.
	 */
	private ArrayList<SCListGroup> groups;
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	TextView hintView;
	TextView totalView;
	
	/**
	 * JSON of the COData built by submitOrder and sent with the create-order request; it is
	 * rebuilt on every submit.
	 */
	private String orderJson;
	
	/**
	 * Result of the server order check. addShopViews, refreshTicketLabels and collectOrderData all
	 * read it without a null check, so it must be set before any of them runs.
	 */
	ConfirmOrder.ConfirmOrderResult confirmOrderResult;
	/**
	 * Built once in initViews from orderGoodsList and reused by every refreshFreight call, so a
	 * change to orderGoodsList only reaches the server if this string is built again.
	 */
	String orderGoodsJson;
	/** 优惠面板*/
	View ticketPanel;
	private ListView popupListView;
	/**
	 * The popup's list view is created once with the popup, but this adapter is replaced on every
	 * showTicketPopup with the tapped shop's tickets.
	 */
	TicketSelectAdapter popupAdapter;
	/** 各店铺的下单商品数据*/
	private ArrayList<OrderGoodsData> orderGoodsList = new ArrayList<OrderGoodsData>();
	/** 获取当前订单的地址信息*/
	DefaultAddress.DefaultAddressResult defaultAddress;
	/** 判断地址是否变更*/
	private boolean needRefresh;
	/** 是否有地址*/
	boolean noAddress;
	/** 提交订单*/
	private Button submitButton = null;
	/** 优惠券浮窗*/
	PopupWindow popupWindow;
	/**限制留言字符**/
	int maxRemarkLength = 40;
	/** 用户设置的订单详情*/
	private COData orderData;
	/** 用户选择的优惠券及其商铺id */
	private List<CODiscountInfo> discountList;
	/** 商品数据*/
	private List<COGoodsInfoItem> goodsInfoList;
	/** 留言*/
	private List<COWordListItem> wordList;
	/** 保存地址*/
	private String savedName = "";
	/**
	 * savedName, savedPhone and savedAddress mirror the text in the address row; fillAddressViews
	 * and an address picked in onActivityResult both fill them.
	 */
	private String savedPhone = "";
	private String savedAddress = "";
	/**
	 * Replaced twice inside startWeChatPay: first for the pay request, then again with a different
	 * app id after the request is sent.
	 */
	private IWXAPI wxApi;
	/** 省*/
	String province = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MessageUtils.payActivities.add(this);   //activity压栈
		setContentView(R.layout.activity_confirmorder);
		//注册EventBus
		EventBus.getDefault().register(this);
		// initViews runs after EventBus registration, so a CartAddressEmptyEvent posted while the
		// address request is pending still reaches onEventMainThread.
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate; without it EventBus keeps a reference to the
		// finished activity and goes on delivering events to it.
		super.onDestroy();
		//反注册EventBus
		EventBus.getDefault().unregister(this);
	}

	/** 初始化界面*/
	public void initViews()
	{
		// 获取购物车选中的商品信息
		groupContainer = (LinearLayout)findViewById(R.id.lyt_shopbody);
		// Unchecked cast of the serialized extra. If "data" is missing, groups is null and the
		// loops in buildOrderGoods, addShopViews and submitOrder are skipped.
		groups = (ArrayList<SCListGroup>)getIntent().getSerializableExtra("data");
		// Order matters: buildOrderGoods fills orderGoodsList, and buildOrderGoodsJson then
		// serializes it; swapped, the JSON would hold no goods.
		buildOrderGoods();
		orderGoodsJson = buildOrderGoodsJson();
		
		RelativeLayout outerLayout = (RelativeLayout)findViewById(R.id.lyt_address);
		outerLayout.setOnClickListener(this);

		nameView = (TextView)findViewById(R.id.tv_orderdetail_name);
		phoneView = (TextView)findViewById(R.id.tv_orderdetail_phone);
		addressView = (TextView)findViewById(R.id.tv_orderdetail_address);
		hintView = (TextView)findViewById(R.id.tv_orderdetail_hint);
		totalView = (TextView)findViewById(R.id.tv_total);
		ticketPanel = findViewById(R.id.ll_popup_ticket);
		submitButton = (Button)findViewById(R.id.btn_confirmorder);
		submitButton.setOnClickListener(this);
		
		// The address request starts last, after every view the reply may touch has been found;
		// the reply goes to ScAddressCallback.
		loadDefaultAddress();
		
	}
	/**EventBus 注册事件 */
	public void onEventMainThread(CartAddressEmptyEvent event) {
		// The event's flag decides everything. True swaps the address row for its hint and sets
		// noAddress, so the next tap on the row opens the add-address page with request 700; false
		// changes nothing. needRefresh is cleared again at once and never stays true between
		// events.
		needRefresh = event.getFlag();

		if (needRefresh) {
			nameView.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			addressView.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			needRefresh = false;
			noAddress = true;
		}
	}
	/** 加载默认收货地址*/
	private void loadDefaultAddress()
	{
		// The reply goes to ScAddressCallback with this activity. defaultAddress stays null until
		// it is set, and until then the submit button only shows a toast.
		DefaultAddressRequest request = new DefaultAddressRequest();
		request.setListener(new ScAddressCallback(this));
		request.loadDefaultAddress();
	}
	   /**
	    * 添加商铺视图*/
		public void addShopViews()
		{
			// 重新生成店铺视图
			groupContainer.removeAllViews();
			// Each pass pairs group i with server item i and orderGoodsList entry i, so the server
			// list needs at least as many items as there are groups. The ticket list stored on the
			// group gets the no-discount entry appended, and lastClickPosition indexes that stored
			// list, so its last index is that entry.
			if (groups != null)
			{
				int groupCount = groups.size();
				List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem> orderItemList = confirmOrderResult.getList();
				for (int i = 0; i < groupCount; i++)
				{
					SCListGroup group = groups.get(i);
					ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem order = orderItemList.get(i);
					OrderGoodsData orderGoods = orderGoodsList.get(i);
					List<TicketItem> tickets = order.getTicket();
					tickets = appendNoDiscountOption(tickets);
					group.setTicket(tickets);
					View view = createShopView(group, order, orderGoods, tickets, true);
					groupContainer.addView(view);
				}
			} 
		}
       /**
      * @param group 店铺商品分组
      * @param order 店铺订单信息
      * @param tickets 优惠券信息**/
	public View createShopView(final SCListGroup group,final ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem order, final OrderGoodsData orderGoods, final List<TicketItem> tickets, final boolean isFirst)
	{
		// A null group yields no view.
		if (group == null)
		{
			return null;
		}
		final ArrayList<SCListChild> childList = group.getChildrenList();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.view_confirmorder, null);
		MyListView listView = (MyListView)view.findViewById(R.id.lv_confirm_children);
		GoodsAdapter adapter = new GoodsAdapter(this, childList);
		listView.setAdapter(adapter);

		TextView shopNameTextView = (TextView)view.findViewById(R.id.tv_confirm_shopname);
		shopNameTextView.setText(group.getShop_name());

		LinearLayout discountLayout = (LinearLayout)view.findViewById(R.id.lyt_confirm_discount);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		final TextView discountTextView = new TextView(this);
		// The label's view id is the numeric shop id itself. The postage label uses id + 1, the
		// total label id + 2 and the remark box id + 4. refreshTicketLabels and submitOrder look
		// these views up again within the shop's block (the i-th child of groupContainer) with the
		// same offsets, so any change must be made in all three places. A non-numeric shop id
		// throws NumberFormatException here.
		discountTextView.setId(Integer.valueOf(orderGoods.getShop_id()));
		discountTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		discountTextView.setTextColor(getResources().getColor(R.color.color_deep_black));
		discountTextView.setSingleLine();
		discountTextView.setEllipsize(TextUtils.TruncateAt.END);
		discountTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		int tmpPadding = CommonUtils.dipToPx(this, 12);
		discountTextView.setPadding(0, 0, tmpPadding, 0);
		discountLayout.addView(discountTextView, layoutParams);
		
		 LinearLayout ll_goods_yunfei = (LinearLayout)view.findViewById(R.id.ll_goods_yunfei);
		 LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 TextView shopDiscountPostTextView = new TextView(this);
		 shopDiscountPostTextView.setId(Integer.valueOf(orderGoods.getShop_id())+1);
		 shopDiscountPostTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		 shopDiscountPostTextView.setTextColor(getResources().getColor(R.color.color_deep_black));
		 shopDiscountPostTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		 shopDiscountPostTextView.setPadding(0, 0, tmpPadding, 0);
		 ll_goods_yunfei.addView(shopDiscountPostTextView, layoutParams1);

		LinearLayout priceLayout = (LinearLayout)view.findViewById(R.id.lyt_confirm_discount_status);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final TextView priceTextView = new TextView(this);
		priceTextView.setId(Integer.valueOf(orderGoods.getShop_id())+2);
		priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		priceTextView.setTextColor(getResources().getColor(R.color.color_deep_black));
		priceTextView.setGravity(Gravity.RIGHT);
		priceLayout.addView(priceTextView, layoutParams2);

		LinearLayout tabLayout = (LinearLayout)view.findViewById(R.id.lyt_confirm_tab);
		tabLayout.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The tab passes this shop's own objects, captured when the block was built, so
				// the popup changes only this shop's selection.
				showTicketPopup(orderGoods, order, group, tickets);
			}
		});
		//展示优惠券价格
		View line = view.findViewById(R.id.v_confirm_line);
		// applyDiscountToTickets returns a new list holding the same TicketItem objects, with
		// rate-ticket savings recomputed in place from this shop's goods and postage; a null
		// ticket list gives null and hides the coupon tab below.
		List<TicketItem> list = applyDiscountToTickets(tickets, order);
		if (isFirst) // first
		{ 
			if (list != null && list.size() != 0)
			{
				tabLayout.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);

				// This second empty entry goes only into the local copy, not into the group's
				// stored list, so the popup and lastClickPosition still see the list built by
				// appendNoDiscountOption. On the first build the label always describes element 0,
				// the first server ticket.
				TicketItem noDiscoutModel = new ConfirmOrder().new ConfirmOrderResult().new ConfirmOrderItem().new TicketItem();
				list.add(noDiscoutModel);
				TicketItem ticketItem = list.get(0);
				String discount = ticketItem.getDiscount(); 
				
				// A ticket with no rate text is labelled as a shop coupon, and one with a rate
				// shows the rate; in both cases getPrice() is the amount saved, either from the
				// server or as set by applyDiscountToTickets.
				if (TextUtils.isEmpty(discount))
				{
					discountTextView.setText("省" + ticketItem.getPrice() + "元：店铺优惠券");
				}
				else
				{
					discountTextView.setText("省" + ticketItem.getPrice() + "元：" + discount + "折优惠券");
				}
			}
			else
			// none discount
			{ 
				tabLayout.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
		}
		else
		{
			// On a rebuild the label follows the stored selection; the last index is the appended
			// no-discount entry, so it gets fixed text instead of a price.
			int lastPosition = group.getLastClickPosition();
			if (list != null && list.size() != 0)
			{
				if (lastPosition == list.size() - 1)
				{
					discountTextView.setText("\u4E0D\u4F7F\u7528\u4F18\u60E0");
				}
				else
				{
					TicketItem ticket = list.get(lastPosition);
					String discount = ticket.getDiscount();
					if (TextUtils.isEmpty(discount))
					{
						discountTextView.setText("省" + ticket.getPrice() + "元：店铺优惠券");
					}
					else
					{
						discountTextView.setText("省" + ticket.getPrice() + "元：" + discount + "折优惠券");
					}
				}
			}
		}
		//获取邮费信息
		double discountPost = order.getPost_pay();
		// The comparison is exact: only a postage of exactly 0.0 shows the free-shipping text, and
		// any other value is formatted as a charge.
		if (0.0 == discountPost)
		{
			shopDiscountPostTextView.setText("包邮");
		}else
		{
			shopDiscountPostTextView.setText("普通快递：¥" + CommonUtils.formatMoney(discountPost));
		}
		
		int count = countGoods(group);
		
		// With a one-digit count such as 3, index 10 is the ¥ sign and index 11 starts the amount,
		// so the orange colour covers ¥ and the amount while the larger size covers only the
		// amount. The offsets are fixed numbers.
		String priceEx = "共" + count + "件商品  合计：¥" + CommonUtils.formatMoney(order.getTotal_price());//合计价格
		SpannableString ss = new SpannableString(priceEx);
		ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(this, 15)), 11, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(0xFFFF6C00), 10, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceTextView.setText(ss);

		LinearLayout editLayout = (LinearLayout)view.findViewById(R.id.lyt_confirm_edit);
		final EditText editText = new EditText(this);
		LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		editText.setBackgroundDrawable(null);
		editText.setGravity(Gravity.TOP);
		editText.setPadding(CommonUtils.dipToPx(this.getBaseContext(), 14), CommonUtils.dipToPx(this.getBaseContext(), 8), CommonUtils.dipToPx(this.getBaseContext(), 14), 0);
		editText.setTextColor(getResources().getColor(R.color.subtext));
		editText.addTextChangedListener(new TextWatcher()
		{
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Trimming works from the caret. Typing a 41st character at the end gives
				// selectionStart 41, so delete(40, 41) removes it. setText runs this watcher
				// again, but the text is then within the limit, so nothing more happens and the
				// caret moves to the end.
				selectionStart = editText.getSelectionStart();
				selectionEnd = editText.getSelectionEnd();
				if (s.length() > maxRemarkLength)
				{
					s.delete(selectionStart - 1, selectionEnd);
					editText.setText(s);
					editText.setSelection(s.length());
					MessageUtils.showToast(ConfirmOrderFromSCActivity.this, "已达最大字数限制");
				}
			}
		});
		editText.setHint("给商家留言（选填，40字以内）");
		editText.setTextSize(13);
		// This id uses the shop id from the server item, the labels above use orderGoods' shop id,
		// and submitOrder looks it up with group.getShopId() + 4; all three must be the same value
		// for submitOrder to find the remark box.
		editText.setId(Integer.parseInt(order.getShop_id()) + 4); //可修改
		editText.setLayoutParams(editLayoutParams);
		editLayout.addView(editText);

		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);	
		// The switch is on resultCode, not requestCode. Any child that returns RESULT_OK with a
		// MyAddressInfon extra updates the address, and only request 700, the add-address page,
		// also clears noAddress.
		switch (resultCode) 
		{	
			case RESULT_OK:
				MyAddressInfon object = (MyAddressInfon) data.getExtras().getSerializable("MyAddressInfon");
				if (object != null)
				{
					nameView.setVisibility(View.VISIBLE);
					phoneView.setVisibility(View.VISIBLE);
					addressView.setVisibility(View.VISIBLE);
					hintView.setVisibility(View.GONE);
					
					// 从新增地址页返回，此时已有地址
					if (requestCode == 700)
					{ 
						noAddress = false;
					}
					
					// The shown address puts 省 after the province and 市 after the city: province
					// P, city C, area A and street S give "P省C市AS".
					String newName = object.getName();
					String newPhone = object.getPhone();
					String newAddress = object.getProvince() + "省" + object.getCity() + "市" + object.getArea() + object.getAddress();
					
					savedName = newName;
					savedPhone = newPhone;
					savedAddress = newAddress;
					
					nameView.setText(newName);
					phoneView.setText(newPhone);
					addressView.setText(newAddress);
					
					// A fresh DefaultAddressResult is made when none was loaded, so picking an
					// address here is enough to let the submit button go ahead.
					if (defaultAddress == null)
					{
						defaultAddress = new DefaultAddress().new DefaultAddressResult();
					}
					
					// The freight check runs before defaultAddress is overwritten, because the
					// test needs the old province. province is assigned before refreshFreight
					// because refreshFreight sends that field to the server; it changes only
					// inside this branch and is then copied into defaultAddress.
					if (defaultAddress.getProvince() == null ||
							defaultAddress.getProvince() != object.getProvince())
					{
						province = object.getProvince();
						refreshFreight(false, true, false);
					}
					
					defaultAddress.setName(object.getName());
					defaultAddress.setPhone(object.getPhone());
					defaultAddress.setAddress(object.getAddress());
					defaultAddress.setProvince(province);
					defaultAddress.setCity(object.getCity());
					defaultAddress.setArea(object.getArea());
				}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.lyt_address:
			
			// With noAddress set, the add-address form opens with request 700; otherwise the
			// address list opens with request 600 and "isFromOrder". Both come back through
			// onActivityResult.
			if (noAddress)
			{
				Intent intent = new Intent(this, DetailAddressActivity.class);
				intent.putExtra("noAddress", true);
				intent.putExtra("title", "新增收货地址");
				startActivityForResult(intent, 700);
			}
			else
			{
				Intent intent1 = new Intent(this, MyAddressActivity.class);
				intent1.putExtra("isFromOrder", true);  //判断是否是从订单
				startActivityForResult(intent1, 600);
			}
			
			break;
		case R.id.btn_confirmorder:
			// Only defaultAddress is checked here, and collectOrderData reads its fields with no
			// further checks.
			if (defaultAddress == null)
			{  
				//收货地址
				MessageUtils.showToast(ConfirmOrderFromSCActivity.this, "请选择收货地址");
			}
			else
			{ 
				// 提交订单
				submitOrder(); 
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载店铺优惠券
	 */
	final void loadShopCoupons()
	{
		// Sends a UserIndexApi request whose reply goes to ScCartCountCallback with this activity;
		// nothing here waits for it.
		UserIndexApi userIndex = new UserIndexApi();
		userIndex.setListener(new ScCartCountCallback(this));
		userIndex.getUserIndex();
	}

	/** 刷新邮费信息*/
	final void refreshFreight(final boolean isEnableAlert, final boolean needUpdateTicket, final boolean needResetSelect)
	{
		// Each call makes a new ConfirmOrderApi. The goods JSON is the string built in initViews,
		// and province is the field's current value.
		ConfirmOrderApi order = new ConfirmOrderApi();
		// isEnableAlert is true only from ScAddressCallback, whose loading dialog stays open for this
		// check, so ScConfirmOrderCallback opens none then.
		order.setListener(new ScConfirmOrderCallback(this, isEnableAlert, needResetSelect));
		order.checkOrder(orderGoodsJson, province, true);
	}

	/** 提交订单*/
	private void submitOrder()
	{
		// Clearing orderData makes collectOrderData start a new COData for the first shop, and the
		// lists are then filled in group order. If groups is null, orderData stays null and Gson
		// writes the JSON literal null.
		orderData = null;
		if (groups != null)
		{
			int groupCount = groups.size();
			List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem> orderItemList = confirmOrderResult.getList();
			for (int i = 0; i < groupCount; i++)
			{
				SCListGroup group = groups.get(i);
				
				// The remark box is found inside the i-th shop block with group.getShopId() + 4,
				// the same offset createShopView gives it.
				EditText editText = (EditText)groupContainer.getChildAt(i).findViewById(Integer.valueOf(group.getShopId())+4);
				ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem orderItem = orderItemList.get(i);
				OrderGoodsData orderGoods = orderGoodsList.get(i);
				
				collectOrderData(editText, group, orderItem, orderGoods);
			}
		}
		
		Gson gson = new Gson();
		Type type = new TypeToken<COData>() { }.getType();
		orderJson = gson.toJson(orderData, type);
		CreateOrderApi createOrder = new CreateOrderApi();
		createOrder.setListener(new ScCreateOrderCallback(this));
		createOrder.createOrder(orderJson);        //结算页面的数据--生成平台的订单
	}

	/** 发起统一支付*/
	final void requestDelivery(final String tradeNo)
	{
		// Starts the prepay request for a trade number; ScPrePayCallback gets the reply along with
		// the same trade number.
		UnifiedPayApi unifiedpay = new UnifiedPayApi();
		unifiedpay.setListener(new ScPrePayCallback(this, tradeNo));
		unifiedpay.requestPrepay(tradeNo);
	}

	/**
	 * Both network hooks just call BaseActivity; this screen adds nothing on connect or
	 * disconnect.
	 */
	@Override
	public void onConnected(NetworkType type)
	{
		super.onConnected(type);
	}

	@Override
	public void onDisconnected()
	{
		super.onDisconnected();
	}

	public String buildOrderGoodsJson()
	{
		// Joins each OrderGoodsData's toString() with commas inside brackets; two shops give
		// "[a,b]" once the trailing comma is cut.
		String json = "[";
		if (orderGoodsList != null)
		{
			int count = orderGoodsList.size();

			for (int i = 0; i < count; i++)
			{
				json += orderGoodsList.get(i).toString() + ",";
			}
			json = json.substring(0, json.length() - 1) + "]";
		}
		return json;
	}

	/** 构建好确认订单需要的数据*/
	public void buildOrderGoods()
	{
		// Makes one OrderGoodsData per group, in group order, which keeps orderGoodsList aligned
		// with groups. It appends without clearing and runs once, from initViews. An empty
		// goods_num becomes 0, and non-numeric text throws NumberFormatException. Every shop
		// starts with ticket id and type "0" and both ticket flags true.
		if (groups != null)
		{
			int groupCount = groups.size();
			for (int i = 0; i < groupCount; i++)
			{
				List<OrderGoodsItem> goods = new ArrayList<OrderGoodsItem>();
				SCListGroup group = groups.get(i);
				ArrayList<SCListChild> childList = group.getChildrenList();

				for (int j = 0; j < childList.size(); j++)
				{
					SCListChild child = childList.get(j);
					OrderGoodsItem goodsItem = new OrderGoodsItem();
					goodsItem.setId(child.getGoodsDescModel().getGoods_id());
					goodsItem.setAttr_id(child.getGoodsDescModel().getGoods_attr_id());
					String num = child.getGoodsDescModel().getGoods_num();
					if (!TextUtils.isEmpty(num))
					{
						goodsItem.setNum(Integer.valueOf(num));
					} 
					else
					{
						goodsItem.setNum(0);
					}
					goods.add(goodsItem);
				}

				OrderGoodsData orderGoods = new OrderGoodsData();
				orderGoods.setShop_id(group.getShopId());
				orderGoods.setTicket_id("0");
				orderGoods.setTicket_type("0");
				orderGoods.setUpdate_ticket(true);
				orderGoods.setUser_ticket(true);
				orderGoods.setGoods(goods);

				orderGoodsList.add(orderGoods);
			}
		}
	}

	/**                                                            
	 * 订单中的优惠券显示&更新*/
	public void refreshTicketLabels()
	{
		// Updates blocks already built, without inflating them again. For shop i it finds the
		// coupon, postage and total views by shop id, id + 1 and id + 2 inside the i-th child, so
		// addShopViews must have run and groups must be as long as orderGoodsList.
		if (orderGoodsList != null)
		{
			int size = orderGoodsList.size();
			for (int i = 0; i < size; i++)
			{
				OrderGoodsData order = orderGoodsList.get(i);
				SCListGroup group = groups.get(i);
				String shopId = order.getShop_id();

				TextView selectTicketTextView = (TextView)groupContainer.getChildAt(i).findViewById(Integer.valueOf(shopId));
				TextView shopDiscountPostTextView1 = (TextView)groupContainer.getChildAt(i).findViewById(Integer.valueOf(shopId)+1);
				TextView shopDisplayTotalPriceTextView = (TextView)groupContainer.getChildAt(i).findViewById(Integer.valueOf(shopId)+2);

				ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem orderItem = confirmOrderResult.getList().get(i);
				List<TicketItem> tiketList = applyDiscountToTickets(group.getTicket(), orderItem);

				if (tiketList != null)
				{
					int ticketPosition = group.getLastClickPosition();
					// A selection out of range, including -1, leaves the coupon label as it was;
					// the last index is the no-discount entry.
					if (ticketPosition < 0 || ticketPosition >= tiketList.size())
					{

					}
					else
					{
						TicketItem ticket = tiketList.get(ticketPosition);
						if (tiketList == null || tiketList.size() == 0)
						{
							
						} 
						else if (ticketPosition == tiketList.size() - 1)
						{
							selectTicketTextView.setText("不使用优惠");
						}
						else
						{
							String discount = ticket.getDiscount();
							if (TextUtils.isEmpty(discount))
							{
								selectTicketTextView.setText("省" + ticket.getPrice() + "元：店铺优惠券");
							}
							else
							{
								selectTicketTextView.setText("省" + ticket.getPrice() + "元：" + discount + "折优惠券");
							}
						}
					}
				}
				
				
				// Postage and total are redrawn from the server item with the same rules and span
				// offsets as createShopView.
				double discountPost = orderItem.getPost_pay();
				if (0.0 == discountPost)
				{
					shopDiscountPostTextView1.setText("包邮");
				}else
				{
					shopDiscountPostTextView1.setText("普通快递：¥" + CommonUtils.formatMoney(discountPost));
				}
				
				
				int count = countGoods(group);

				String priceEx = "共" + count + "件商品  合计：¥" + CommonUtils.formatMoney(orderItem.getTotal_price());//合计价格
				SpannableString ss = new SpannableString(priceEx);
				ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dipToPx(this, 15)), 11, ss.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(0xFFFF6C00), 10, ss.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				shopDisplayTotalPriceTextView.setText(ss);

			}
		}
	}

	/**
	 * 收集订单信息, 收集好一条, 增加一条*/
	public void collectOrderData(EditText editText, SCListGroup group, ConfirmOrderItem orderItem, OrderGoodsData orderGoods)
	{
		// The first call creates orderData and its three lists, and sets the address from
		// defaultAddress. Later calls only append to those same lists, which orderData already
		// references. submitOrder clears orderData first, so each submit builds it afresh.
		if (orderData == null)
		{
			orderData = new COData(); // init first
			// 创建discount_list
			discountList = new ArrayList<CODiscountInfo>();
			// 创建goods_info
			goodsInfoList = new ArrayList<COGoodsInfoItem>();
			// 创建word_list
			wordList = new ArrayList<COWordListItem>();

			// Remarks that are blank after trim are dropped, so only shops with real text appear
			// in word_list.
			String word = editText.getText().toString().trim();
			if (!TextUtils.isEmpty(word))
			{
				COWordListItem wordItem = new COWordListItem();
				wordItem.setContent(word);
				wordItem.setShop_id(group.getShopId());
				wordList.add(wordItem);
			}
			/** 优惠券添加列表*/
			List<TicketItem> ticketList = group.getTicket();
			int position = group.getLastClickPosition();
			// 如果所选优惠券不是不使用优惠(最后一涨)，则添加到优惠券列表
			if (ticketList != null && position < ticketList.size() - 1 
					&& position != ticketList.size() - 1)
			{
				TicketItem ticketItem = ticketList.get(position);
				CODiscountInfo discountInfo = new CODiscountInfo();
				discountInfo.setDiscount_flag(ticketItem.getFlag());
				discountInfo.setDiscount_id(ticketItem.getId());
				discountInfo.setDiscount_price(ticketItem.getPrice());
				discountInfo.setDiscount_supplier_id(group.getSupplier_id());
				discountInfo.setDiscount_type(ticketItem.getType());
				discountInfo.setShop_id(group.getShopId());

				discountList.add(discountInfo);
			}

			ArrayList<SCListChild> childList = group.getChildrenList();
			int listSize = childList.size();
			for (int i = 0; i < listSize; i++)
			{

				SCListChild child = childList.get(i);
				GoodsDescModel goodsDescModel = child.getGoodsDescModel();
				String goodsId = goodsDescModel.getGoods_id();
				String goodsAttrId = goodsDescModel.getGoods_attr_id();

				// Attribute values are joined with "-": {"red", "XL"} gives "red-XL" once the
				// trailing dash is cut.
				String attrValStr = "";
				GoodsAttrModel attrValue = goodsDescModel.getGoods_attr();
				if (attrValue != null)
				{
					String[] attrValues = attrValue.getAttribute_value();
					int valueCount = attrValues.length;
					for (int j = 0; j < valueCount; j++)
					{
						attrValStr += attrValues[j] + "-";
					}
					attrValStr = attrValStr.substring(0, attrValStr.length() - 1);
				}

				String goodsNum = goodsDescModel.getGoods_num();
				String shopUserId = goodsDescModel.getShop_user_id();
				String supplierId = goodsDescModel.getSupplier_id();
				COGoodsInfoItem goodsInfoItem = new COGoodsInfoItem();
				goodsInfoItem.setGoods_attr_id(goodsAttrId);
				goodsInfoItem.setGoods_attr_value(attrValStr);
				goodsInfoItem.setGoods_id(goodsId);
				goodsInfoItem.setNum(goodsNum);
				goodsInfoItem.setShop_id(group.getShopId());
				goodsInfoItem.setShop_user_id(shopUserId);
				goodsInfoItem.setSupplier_id(supplierId);
				
				// Every goods row carries confirmOrderResult's overall total as text, not the
				// item's or the shop's own figure.
				goodsInfoItem.setTotal_price(confirmOrderResult.getTotal_price()+"");
				
				goodsInfoList.add(goodsInfoItem);
			}
			// The stored address joins province, city, area and street with no 省 or 市 markers,
			// unlike the text on screen.
			orderData.setArea(defaultAddress.getArea());// 区域
			orderData.setCity(defaultAddress.getCity());// 市
			orderData.setConsignee_name(defaultAddress.getName());// 收货人
			orderData.setConsignee_phone(defaultAddress.getPhone());// 收货人手机
			orderData.setDiscount_list(discountList);
			orderData.setGoods_info(goodsInfoList);
			orderData.setProvince(defaultAddress.getProvince());// 省
			orderData.setUser_address(defaultAddress.getProvince() + defaultAddress.getCity() 
					+ defaultAddress.getArea() + defaultAddress.getAddress()); // 收货地址
			orderData.setWord_list(wordList);
		} 
		else
		{
			// This branch repeats the first branch's remark, coupon and goods steps for one more
			// shop, so any change to those steps must be made in both branches.
			String word = editText.getText().toString().trim();
			if (!TextUtils.isEmpty(word))
			{
				COWordListItem wordItem = new COWordListItem();
				wordItem.setContent(word);
				wordItem.setShop_id(group.getShopId());
				wordList.add(wordItem);
			}

			List<TicketItem> ticketList = group.getTicket();
			int position = group.getLastClickPosition();

			if (ticketList != null && position < ticketList.size() - 1 
					&& position != ticketList.size() - 1)
			{
				TicketItem ticketItem = ticketList.get(position);
				CODiscountInfo discountInfo = new CODiscountInfo();
				discountInfo.setDiscount_flag(ticketItem.getFlag());
				discountInfo.setDiscount_id(ticketItem.getId());
				discountInfo.setDiscount_price(ticketItem.getPrice());
				discountInfo.setDiscount_supplier_id(group.getSupplier_id());
				discountInfo.setDiscount_type(ticketItem.getType());
				discountInfo.setShop_id(group.getShopId());

				discountList.add(discountInfo);
			}

			ArrayList<SCListChild> childList = group.getChildrenList();
			int listSize = childList.size();
			for (int i = 0; i < listSize; i++)
			{

				SCListChild child = childList.get(i);
				GoodsDescModel goodsDescModel = child.getGoodsDescModel();
				String goodsId = goodsDescModel.getGoods_id();
				String goodsAttrId = goodsDescModel.getGoods_attr_id();

				String attrValStr = "";
				GoodsAttrModel attrValue = goodsDescModel.getGoods_attr();
				if (attrValue != null)
				{
					String[] attrValues = attrValue.getAttribute_value();
					int valueCount = attrValues.length;
					for (int j = 0; j < valueCount; j++)
					{
						attrValStr += attrValues[j] + "-";
					}
					attrValStr = attrValStr.substring(0, attrValStr.length() - 1);
				}

				String goodsNum = goodsDescModel.getGoods_num();
				String shopUserId = goodsDescModel.getShop_user_id();
				String supplierId = goodsDescModel.getSupplier_id();
				COGoodsInfoItem goodsInfoItem = new COGoodsInfoItem();
				goodsInfoItem.setGoods_attr_id(goodsAttrId);
				goodsInfoItem.setGoods_attr_value(attrValStr);
				goodsInfoItem.setGoods_id(goodsId);
				goodsInfoItem.setNum(goodsNum);
				goodsInfoItem.setShop_id(group.getShopId());
				goodsInfoItem.setShop_user_id(shopUserId);
				goodsInfoItem.setSupplier_id(supplierId);
				goodsInfoItem.setTotal_price(confirmOrderResult.getTotal_price()+"");
				goodsInfoList.add(goodsInfoItem);
			}
		}
	}

	/**填充收货地址信息*/
	protected void fillAddressViews()
	{
		// Needs defaultAddress to be set. It shows and saves the same 省/市 line that
		// onActivityResult builds for a picked address.
		nameView.setText(defaultAddress.getName());
		phoneView.setText(defaultAddress.getPhone());
		addressView.setText(defaultAddress.getProvince() + "省"
				+ defaultAddress.getCity() + "市" + defaultAddress.getArea()
				+ defaultAddress.getAddress());
		
		savedName = defaultAddress.getName();
		savedPhone = defaultAddress.getPhone();
		savedAddress = defaultAddress.getProvince() + "省"
				+ defaultAddress.getCity() + "市" + defaultAddress.getArea()
				+ defaultAddress.getAddress();
	}

	/**调用微信支付接口及其参数*/
	public void startWeChatPay(PrePayEntity prePayEntity)//获取到的下单的信息
	{
		// A null prepay entity does nothing. The request fields come straight from the prepay
		// reply, and packageValue is the fixed "Sign=WXPay" that WeChat app payment expects.
		if (prePayEntity != null)
		{
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");    
			wxApi.registerApp("YOUR_WECHAT_PAY_APP_ID");
			PayReq req = new PayReq();
			req.appId = prePayEntity.getAppid();
			req.partnerId = prePayEntity.getPartnerid();
			req.prepayId = prePayEntity.getPrepayid();
			req.nonceStr = prePayEntity.getNoncestr();
			req.timeStamp = prePayEntity.getTimestamp();
			req.packageValue = "Sign=WXPay";
			req.sign = prePayEntity.getSign();

			// sendReq only hands the request to the WeChat app; the pay result does not come back
			// to this method.
			wxApi.sendReq(req);
			
			// 重新创建默认的微信接口
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			// 将该app注册到微信
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
	}
	/**
	 * Opens the order page in WebViewOrderActivity with a URL built from the order number, then
	 * finishes this screen so the back key does not return to the submitted checkout.
	 */
	public void openOrderList(String orderNo)
	{
		Intent intent = new Intent(this, WebViewOrderActivity.class);
		intent.putExtra("title", "我的订单");
		String orderUrl = CommonUtils.buildLoginUrl(orderNo);
		intent.putExtra("url", orderUrl);
		intent.putExtra("gaStr", "ANDROID_我的订单");
		intent.putExtra("isFromMyOrder", true);
		startActivity(intent);
		finish();
	}

	/** 显示优惠券弹框*/
	void showTicketPopup(final OrderGoodsData goodsData, final ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem orderItem, final SCListGroup selectGroup, final List<TicketItem> tickets)
	{
		// The popup and its list view are built once and reused for every shop. Only the adapter
		// and the item listener are replaced on each call, so they always point at the tapped
		// shop's data.
		if (goodsData == null || orderItem == null)
		{
			return;
		}
		if (popupWindow == null)
		{
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.view_popup_ticketselect, null);
			popupListView = (ListView)view.findViewById(R.id.lv_popup_ticket);
			Button cancelButton = (Button)view.findViewById(R.id.btn_popup_cancel);
			cancelButton.setOnClickListener(
					new android.view.View.OnClickListener() 
					{
						@Override
						public void onClick(View arg0)
						{
							popupWindow.dismiss();
						}
					});

			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,CommonUtils.dipToPx(getBaseContext(), 380));
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

			// A background drawable is set because PopupWindow needs one before outside touches
			// and the back key can dismiss it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		popupAdapter = new TicketSelectAdapter(this, tickets);
		popupListView.setAdapter(popupAdapter);
		// A lastClickPosition of -1 means nothing is selected, and the adapter keeps its own
		// default. The value is read once, so the listener gets the selection as it was when the
		// popup opened.
		final int lastPosition = selectGroup.getLastClickPosition();
		if (lastPosition != -1)
		{
			popupAdapter.setSelectedIndex(lastPosition);
		}
		
		// Records the pick on the group and in the shop's goods data, then checks the order again.
		popupListView.setOnItemClickListener(new ScTicketItemClickListener(this, lastPosition, selectGroup, tickets, goodsData));

		// The dismiss listener is attached after showing. ticketPanel fades in now and fades out
		// when the popup closes.
		popupWindow.showAtLocation((View) findViewById(R.id.scrollview_activity_confirmorder),Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new OnDismissListener()
					{
						@Override
						public void onDismiss()
						{
							ticketPanel.setVisibility(View.GONE);
							Animation animation = AnimationUtils.loadAnimation(ConfirmOrderFromSCActivity.this, R.anim.fade_out);
							ticketPanel.startAnimation(animation);
						}
					});
		ticketPanel.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		ticketPanel.startAnimation(animation);
	}

	/**
	 * Sums goods_num over the group's children and skips empty values: "2", "" and "3" give 5.
	 * Non-numeric text throws.
	 */
	private int countGoods(SCListGroup group)
	{
		int count = 0;
		int childrenCount = group.getChildrenCount();
		for (int i = 0; i < childrenCount; i++)
		{
			String numStr = group.getChildItem(i).getGoodsDescModel().getGoods_num();
			if (!TextUtils.isEmpty(numStr))
			{
				count += Integer.valueOf(numStr);
			}
		}
		return count;
	}

	/** 
	 * 给优惠券列表增加不使用优惠*/
	public List<TicketItem> appendNoDiscountOption(List<TicketItem> tickets)
	{
		// Null or empty input returns null, not an empty list, which hides the coupon tab.
		// Otherwise it copies the tickets and appends one empty TicketItem as the no-discount
		// choice, so in the result the last index always means no coupon.
		List<TicketItem> list = null;
		if (tickets != null && tickets.size() > 0)
		{
			list = new ArrayList<TicketItem>();
			int size = tickets.size();
			for (int i = 0; i < size; i++)
			{
				list.add(tickets.get(i));
			}
			list.add(new ConfirmOrder().new ConfirmOrderResult().new ConfirmOrderItem().new TicketItem());
		}
		return list;
	}

	/**
	 * 显示优惠值
	 * @param tickets 优惠券
	 * @param order 订单*/
	private List<TicketItem> applyDiscountToTickets(List<TicketItem> tickets, final ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem order)
	{
		// Works out the goods subtotal as the sum of num × price over the server item's goods,
		// then sets each rate ticket's saving to (postage + subtotal) × (1 − rate / 10). For rate
		// "8", postage 10 and subtotal 90, that is 100 × 0.2 = 20, passed to formatMoney. The
		// TicketItem objects change in place, so the group's stored list sees the new prices, and
		// tickets with no rate keep the price they had.
		if (tickets != null && order != null)
		{
			List<BuyGoodsItem> goods = order.getGoods();
			int size = 0;
			double totalPrice = 0;
			if (goods != null)
			{
				size = goods.size();
				for (int i = 0; i < size; i++)
				{
					BuyGoodsItem goodsItem = goods.get(i);
					totalPrice += goodsItem.getNum() * goodsItem.getPrice();
				}
			}

			List<TicketItem> availableTickets = new ArrayList<TicketItem>();
			size = tickets.size();
			for (int i = 0; i < size; i++)
			{
				TicketItem ticket = tickets.get(i);
				String discountStr = ticket.getDiscount();
				if (!TextUtils.isEmpty(discountStr))
				{
					double discountDouble = 1 - Double.parseDouble(discountStr) / 10;
					ticket.setPrice(CommonUtils.formatMoney((order.getPost_pay() + totalPrice) * discountDouble));
				}
				availableTickets.add(ticket);
			}
			tickets = availableTickets;
		}
		else
		{
			tickets = null;
		}
		return tickets;
	}

}

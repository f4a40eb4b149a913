/*
 * Runs the confirm-order screen for one goods item. It reads the goods, quantity and ids from the
 * launching Intent, loads the default address, and asks ConfirmOrderApi to re-check the order
 * whenever quantity, province or coupon changes. bindOrderInfo then fills in price, postage, total
 * and the coupon list. On submit it builds a COData, serializes it with Gson and sends it through
 * CreateOrderApi; the prepay and WeChat payment steps are in requestRegionInfo and startWechatPay.
 * The shared state is goodsJson, rebuilt from orderGoodsData, plus tickets and
 * selectedTicketIndex, where tickets always ends with an empty "no coupon" entry.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.adapter.TicketSelectAdapter;
import com.velritia.microstore.api.ConfirmOrderApi;
import com.velritia.microstore.api.CreateOrderApi;
import com.velritia.microstore.api.DefaultAddressRequest;
import com.velritia.microstore.api.UnifiedPayApi;
import com.velritia.microstore.api.UserIndexApi;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.event.AddressStateEvent;
import com.velritia.microstore.model.COData;
import com.velritia.microstore.model.CODiscountInfo;
import com.velritia.microstore.model.COGoodsInfoItem;
import com.velritia.microstore.model.COWordListItem;
import com.velritia.microstore.model.ConfirmOrder;
import com.velritia.microstore.model.DefaultAddress;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.model.OrderGoodsData;
import com.velritia.microstore.model.PrePayEntity;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles the submit button, the address bar, the plus and minus buttons and the
 * coupon row, dispatching on the view id.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    int defaultLimit = 40;//长度限制
    /**
     * -1 means no coupon list has arrived yet. Once coupons exist it is set to 0, and the last
     * index of tickets means "don't use a coupon".
     */
    int selectedTicketIndex = -1;//选择优惠的索引
    /**
     * Sent with every checkOrder call. It stays empty until an address picked in onActivityResult
     * sets it.
     */
    String province = "";

    TextView nameText;
    TextView phoneText;
    TextView addressText;
    TextView noAddressText;
    String goodsJson;
    /**
     * onClick treats -1 as "no quantity entered" and 0 as invalid, and refuses to submit in both
     * cases.
     */
    int purchaseQuantity;
    int stockNumber;
    EditText quantityEdit;
    TextView stockText;
    Button increaseButton;
    Button decreaseButton;
    /**
     * Postage from the latest confirm response; applyTicketDiscounts uses it to recompute
     * discount-coupon prices.
     */
    private double postPay;
    /**
     * Unit price from the latest confirm response, or left unchanged when the response has no
     * goods.
     */
    private double goodsPrice;
    private TextView priceText;
    EditText remarkEdit;
    /**
     * Coupons from the server with one empty TicketItem appended as the "no coupon" choice; the
     * popup adapter shows this same list.
     */
    List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem> tickets;
    private View ticketDivider;
    private LinearLayout ticketLayout;
    private TextView ticketText;
    View maskView;
    private TextView totalText;
    private TextView postPayText;
    PopupWindow ticketPopup;
    private ListView ticketListView;
    TicketSelectAdapter ticketAdapter;
    /**
     * Chooses which screen the address bar opens: the add-address form (request 700) when true,
     * the address list (request 600) otherwise.
     */
    boolean hasNoAddress;
    private String selectedName = "";
    private String selectedPhone = "";
    private String selectedAddress = "";
    private String orderJson;
    private IWXAPI wxApi;

    private String supplierId;
    private String shopId;
    private String goodsId;
    /**
     * Created on the first submit and reused afterwards, together with the three lists below.
     */
    private COData orderData;
    private List<CODiscountInfo> discountInfos;
    private List<COGoodsInfoItem> goodsInfoItems;
    private List<COWordListItem> wordItems;
    private String goodsAttrId;
    private String goodsAttrValue;
    private boolean addressChanged;

    /**
     * Latest confirm-order response. submitOrder and bindOrderInfo read it, so a confirm request
     * must have completed before either runs.
     */
    ConfirmOrder.ConfirmOrderResult confirmResult;
    /**
     * Address used when submitting. The submit button refuses to go on while it is null.
     */
    DefaultAddress.DefaultAddressResult defaultAddress;
    OrderGoodsData orderGoodsData;

    /*
     * 监控网络状态
     * */
    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        // Reloads the address after the network comes back, with hasAnim false.
        loadDefaultAddress(false);
    }

    /*
     * 确认订单
     */
    final void requestConfirmOrder(boolean hasAnim, boolean isFromSelectTicket) {

        // hasAnim true marks the first check, after which bindOrderInfo takes the coupon list
        // fresh. false makes it reconcile the new list with the one already held.
        ConfirmOrderApi api = new ConfirmOrderApi();
        api.setListener(new ConfirmOrderCallback(this, hasAnim, isFromSelectTicket));
        api.checkOrder(goodsJson, province, isFromSelectTicket);

    }

    /*
     * 购买数量变化后重新确认订单
     */
    final void refreshOrderQuantity() {
        // Only the first goods entry is updated. update_ticket is set before goodsJson is rebuilt
        // as a one-element array text wrapped around orderGoodsData.toString().
        orderGoodsData.getGoods().get(0).setNum(purchaseQuantity);
        orderGoodsData.setUpdate_ticket(true);
        goodsJson = "[" + orderGoodsData.toString() + "]";
        requestConfirmOrder(true, false);
    }

    /*
     * 提交订单
     */
    private void submitOrder() {

        // The first submit builds the single goods item from the Intent ids. Later submits keep
        // that item and refresh only its num and total price, and they clear the discount and
        // remark lists so a repeated tap doesn't add duplicate entries.
        if (null == orderData) {
            orderData = new COData();
            discountInfos = new ArrayList<>();
            goodsInfoItems = new ArrayList<>();
            wordItems = new ArrayList<>();

            COGoodsInfoItem goodsInfo = new COGoodsInfoItem();
            // Shop user id comes from preferences, with AppContext.currentId as the fallback
            // value.
            String userId = AppPreferences.getInstance().getString("ddc.userid", AppContext.currentId);
            goodsInfo.setGoods_attr_id(goodsAttrId);
            goodsInfo.setGoods_attr_value(goodsAttrValue);
            goodsInfo.setGoods_id(goodsId);
            goodsInfo.setNum("" + purchaseQuantity);
            goodsInfo.setShop_id(shopId);
            goodsInfo.setShop_user_id(userId);
            goodsInfo.setSupplier_id(supplierId);
            // Total price is taken from confirmResult, so it reflects the last server check rather
            // than a local calculation.
            goodsInfo.setTotal_price("" + confirmResult.getTotal_price());
            goodsInfoItems.add(goodsInfo);
        } else {
            discountInfos.clear();
            wordItems.clear();

            goodsInfoItems.get(0).setNum("" + purchaseQuantity);
            goodsInfoItems.get(0).setTotal_price("" + confirmResult.getTotal_price());
        }

        // A blank remark, after trimming, adds no word item, so word_list is sent empty.
        String remarkStr = remarkEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(remarkStr)) {
            COWordListItem word = new COWordListItem();
            word.setContent(remarkStr);
            word.setShop_id(shopId);
            wordItems.add(word);
        }

        // The upper bound excludes the appended "no coupon" entry. With 2 server coupons tickets
        // has size 3: index 0 or 1 adds a discount, while index 2 or -1 adds none.
        if (null != tickets && selectedTicketIndex >= 0 && selectedTicketIndex < tickets.size() - 1/*一共tickets个优惠券，减1之后，代表选择不使用优惠券*/) {

            ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticket = tickets.get(selectedTicketIndex);
            CODiscountInfo discount = new CODiscountInfo();
            discount.setDiscount_flag(ticket.getFlag());
            discount.setDiscount_id(ticket.getId());
            discount.setDiscount_price(ticket.getPrice());
            discount.setDiscount_supplier_id(supplierId);
            discount.setDiscount_type(ticket.getType());
            discount.setShop_id(shopId);
            discountInfos.add(discount);
        }

        // All consignee fields come from defaultAddress. user_address joins province, city, area
        // and street with no separators, unlike the display text, which adds 省 and 市.
        orderData.setArea(defaultAddress.getArea());
        orderData.setCity(defaultAddress.getCity());
        orderData.setConsignee_name(defaultAddress.getName());
        orderData.setConsignee_phone(defaultAddress.getPhone());
        orderData.setDiscount_list(discountInfos);
        orderData.setGoods_info(goodsInfoItems);
        orderData.setProvince(defaultAddress.getProvince());
        orderData.setUser_address(defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getArea() + defaultAddress.getAddress());
        orderData.setWord_list(wordItems);

        Gson gson = new Gson();
        // ConfirmOrderTypeToken gives Gson the Type to serialize orderData with.
        Type typeOfT = new ConfirmOrderTypeToken(this).getType();
        orderJson = gson.toJson(orderData, typeOfT);
        CreateOrderApi api = new CreateOrderApi();
        api.setListener(new CreateOrderCallback(this));
        api.createOrder(orderJson);
    }

    /*
     * 预支付
     */
    void requestRegionInfo(String orderId) {
        // Despite the name, this requests prepay data for the given order id, and PrePayCallback
        // keeps that id.
        UnifiedPayApi unifiedApi = new UnifiedPayApi();
        unifiedApi.setListener(new PrePayCallback(this, orderId));
        unifiedApi.requestPrepay(orderId);
    }

    /*
     * 加载收货地址
     */
    private void loadDefaultAddress(boolean hasAnim) {
        // hasAnim is passed only to the callback; the request itself is the same either way.
        DefaultAddressRequest request = new DefaultAddressRequest();
        request.setListener(new ConfirmOrderAddressCallback(this, hasAnim));
        request.loadDefaultAddress();
    }

    /*
     * 初始化布局
     */
    private void initViews() {
        /**
         * 从上一页面取出数据
         */
        orderGoodsData = (OrderGoodsData) getIntent().getSerializableExtra("data");
        if (null != orderGoodsData) {
            goodsJson = "[" + orderGoodsData.toString() + "]";
        }
        String goodsSpec = getIntent().getStringExtra("spec");
        String supplierName = getIntent().getStringExtra("distri_name");
        String goodsPrice = getIntent().getStringExtra("present_price");
        String goodsPicUrl = getIntent().getStringExtra("img");
        String goodsDes = getIntent().getStringExtra("order_name");

        // Both quantity and stock default to 1 when the extras are missing.
        purchaseQuantity = getIntent().getIntExtra("purchase_quantity", 1);
        stockNumber = getIntent().getIntExtra("stock_number", 1);

        shopId = getIntent().getStringExtra("shop_id");
        supplierId = getIntent().getStringExtra("supplier_id");
        goodsId = getIntent().getStringExtra("goods_id");
        goodsAttrId = getIntent().getStringExtra("goods_attr_id");
        goodsAttrValue = getIntent().getStringExtra("goods_attr_value");

        /**
         * 头部返回布局
         */
        ComTitleView titleView = (ComTitleView) findViewById(R.id.com_title_view);
        titleView.setOnLeftListener(new ConfirmOrderCancelListener(this));

        /**
         * 提交订单
         */
        Button submitBtn = (Button) findViewById(R.id.btn_confirm_order_submit);
        submitBtn.setOnClickListener(this);

        /**
         * 底部点击编辑收货地址
         */
        RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.ll_confirm_order_bottom);
        bottomLayout.setOnClickListener(this);

        /**
         * 收货地址的个人信息显示
         */
        nameText = (TextView) findViewById(R.id.tv_address_name);
        phoneText = (TextView) findViewById(R.id.tv_address_phone);
        addressText = (TextView) findViewById(R.id.tv_address_address);
        noAddressText = (TextView) findViewById(R.id.tv_no_address);

        /**
         * 供应商的供应信息
         */
        TextView supplierNameText = (TextView) findViewById(R.id.tv_supplier_name);
        if (!TextUtils.isEmpty(supplierName)) {
            supplierNameText.setText(supplierName);
        }

        ImageView goodsImageView = (ImageView) findViewById(R.id.iv_confirm_order_goods);
        if (!TextUtils.isEmpty(goodsPicUrl)) {
            ImageLoader.getInstance().displayImage(goodsPicUrl, goodsImageView, AppContext.placeholderOptions());
        }

        TextView orderNameText = (TextView) findViewById(R.id.tv_confirm_order_order_name);
        if (!TextUtils.isEmpty(goodsDes)) {
            orderNameText.setText(goodsDes);
        }

        TextView specText = (TextView) findViewById(R.id.tv_confirm_order_spec);
        if (!TextUtils.isEmpty(goodsSpec)) {
            specText.setText(goodsSpec);
        }

        priceText = (TextView) findViewById(R.id.tv_confirm_order_price);
        if (!TextUtils.isEmpty(goodsPrice)) {

            // The size span starts at index 1, so the "¥" keeps its default size and the rest is
            // drawn at 15dp.
            String priceStr = "¥ " + CommonUtils.truncateToTwoDecimals(goodsPrice);
            SpannableString ss = new SpannableString(priceStr);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(CommonUtils.dipToPx(this, 15));
            ss.setSpan(ass, 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(ss);
        }

        increaseButton = (Button) findViewById(R.id.iv_add_plus);
        increaseButton.setOnClickListener(this);

        decreaseButton = (Button) findViewById(R.id.iv_cut_plus);
        decreaseButton.setOnClickListener(this);

        quantityEdit = (EditText) findViewById(R.id.et_num_plus);
        quantityEdit.setText("" + purchaseQuantity);
        // Puts the cursor after the last digit.
        quantityEdit.setSelection(("" + purchaseQuantity).length());
        quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));

        stockText = (TextView) findViewById(R.id.tv_stock);
        // Shows the stock left after this purchase: stock 10 and quantity 1 display "(库存9件)".
        int stock = stockNumber - purchaseQuantity;
        stockText.setText("(库存" + stock + "件)");

        postPayText = (TextView) findViewById(R.id.tv_confirm_order_transport);

        ticketDivider = findViewById(R.id.v_ticket_divider);

        ticketLayout = (LinearLayout) findViewById(R.id.ll_ticket);
        ticketLayout.setOnClickListener(this);

        ticketText = (TextView) findViewById(R.id.tv_order_ticket);

        remarkEdit = (EditText) findViewById(R.id.et_remark);
        remarkEdit.addTextChangedListener(new ConfirmOrderMaxLengthWatcher(this));

        totalText = (TextView) findViewById(R.id.tv_confirm_order_total);

        maskView = findViewById(R.id.view_black_layout);

        // Address loading starts last, once all view fields have been looked up.
        loadDefaultAddress(true);
    }

    /**
     * 绑定邮费理合计显示信息，和优惠券是隐藏而显示
     */
    protected void bindOrderInfo(boolean hasAnim) {
        // Reads only the first result item and its first goods. If the goods list is empty,
        // goodsPrice keeps its previous value.
        ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem item = confirmResult.getList().get(0);
        List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.BuyGoodsItem> goods = item.getGoods();
        if (null != goods && goods.size() != 0) {
            ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.BuyGoodsItem buyGoodsItem = goods.get(0);
            goodsPrice = buyGoodsItem.getPrice();
        }

        String price = "¥ " + CommonUtils.formatMoney(goodsPrice);
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan newSpan = new AbsoluteSizeSpan(CommonUtils.dipToPx(this, 15));
        spannableString.setSpan(newSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(spannableString);

        postPay = item.getPost_pay();

        // First check: the response's coupons replace the list, and the "no coupon" entry is
        // appended. The first coupon is preselected, and its id and flag go into orderGoodsData so
        // the rebuilt goodsJson carries it on the next check.
        if (hasAnim) {
            /**第一个请求接口，确定优惠券信息 */
            tickets = item.getTicket();
            //没有优惠券的情况
            if (null == tickets || tickets.size() == 0) {
                ticketLayout.setVisibility(View.GONE);
                ticketDivider.setVisibility(View.GONE);
            } else {
                /**
                 * 添加一项：不用优惠
                 */
                tickets.add(new ConfirmOrder().new ConfirmOrderResult().new ConfirmOrderItem().new TicketItem());

                selectedTicketIndex = 0;
                ticketLayout.setVisibility(View.VISIBLE);
                ticketDivider.setVisibility(View.VISIBLE);
                ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticketItem = tickets.get(selectedTicketIndex);
                String discount = ticketItem.getDiscount();
                /**
                 * 给OrderGoodsData 添加ticket_id和ticket_type，然后重组json字符串
                 */
                orderGoodsData.setTicket_id(ticketItem.getId());
                orderGoodsData.setTicket_type(ticketItem.getFlag());
                goodsJson = "[" + orderGoodsData.toString() + "]";
                // An empty discount is labelled a shop coupon ("省X元：店铺优惠券"); otherwise the label
                // shows the discount rate ("省X元：D折优惠券").
                if (TextUtils.isEmpty(discount)) {
                    ticketText.setText("省" + ticketItem.getPrice() + "元：店铺优惠券");
                } else {
                    ticketText.setText("省" + ticketItem.getPrice() + "元：" + discount + "折优惠券");
                }
            }

        } else {
            /**第N个请求继续判断，进步确定优惠券信息*/
            List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem> newTickets = item.getTicket();
            // Later check with no coupons held yet: the same steps as the first check, using the
            // new list.
            if (null == tickets || tickets.size() == 0) {
                tickets = newTickets;
                //之前没有优惠券的情况
                if (null == tickets || tickets.size() == 0) {
                    ticketLayout.setVisibility(View.GONE);
                    ticketDivider.setVisibility(View.GONE);
                } else {
                    //重新请求出来的第一张优惠券去填充
                    tickets.add(new ConfirmOrder().new ConfirmOrderResult().new ConfirmOrderItem().new TicketItem());

                    selectedTicketIndex = 0;
                    ticketLayout.setVisibility(View.VISIBLE);
                    ticketDivider.setVisibility(View.VISIBLE);
                    ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticketItem = tickets.get(selectedTicketIndex);
                    String discount = ticketItem.getDiscount();
                    /**
                     * 给OrderGoodsData 添加ticket_id和ticket_type，然后重组json字符串
                     */
                    orderGoodsData.setTicket_id(ticketItem.getId());
                    orderGoodsData.setTicket_type(ticketItem.getFlag());
                    goodsJson = "[" + orderGoodsData.toString() + "]";
                    if (TextUtils.isEmpty(discount)) {
                        ticketText.setText("省" + ticketItem.getPrice() + "元：店铺优惠券");
                    } else {
                        ticketText.setText("省" + ticketItem.getPrice() + "元：" + discount + "折优惠券");
                    }
                }
            } else {
                //列表中已经包含了优惠券种类
                if (null == newTickets || newTickets.size() == 0) {
                    // Later check with coupons held and none returned: prices are recomputed for
                    // the current quantity and postage, and the earlier choice is kept. The last
                    // index shows "不使用优惠".
                    applyTicketDiscounts();

                    //需要选择之前的index
                    if (selectedTicketIndex == tickets.size() - 1) {
                        ticketText.setText("不使用优惠");
                    } else {
                        ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticketItem = tickets.get(selectedTicketIndex);
                        String discount = ticketItem.getDiscount();
                        if (TextUtils.isEmpty(discount)) {
                            ticketText.setText("省" + ticketItem.getPrice() + "元：店铺优惠券");
                        } else {
                            ticketText.setText("省" + ticketItem.getPrice() + "元：" + discount + "折优惠券");
                        }
                    }
                } else {
                    //返回了新的优惠券，替换原有列表
                    tickets = newTickets;
                    //重新请求出来的第一张优惠券去填充
                    tickets.add(new ConfirmOrder().new ConfirmOrderResult().new ConfirmOrderItem().new TicketItem());

                    selectedTicketIndex = 0;
                    ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticketItem = tickets.get(selectedTicketIndex);
                    String discount = ticketItem.getDiscount();
                    /**
                     * 给OrderGoodsData 添加ticket_id和ticket_type，然后重组json字符串
                     */
                    orderGoodsData.setTicket_id(ticketItem.getId());
                    orderGoodsData.setTicket_type(ticketItem.getFlag());
                    goodsJson = "[" + orderGoodsData.toString() + "]";
                    if (TextUtils.isEmpty(discount)) {
                        ticketText.setText("省" + ticketItem.getPrice() + "元：店铺优惠券");
                    } else {
                        ticketText.setText("省" + ticketItem.getPrice() + "元：" + discount + "折优惠券");
                    }
                }
            }
        }

        double goodsPostPay = item.getPost_pay();
        // Only postage of exactly 0 shows "包邮"; any other amount is printed with the express
        // label.
        if (0.00 == goodsPostPay) {
            postPayText.setText("包邮");
        } else {
            postPayText.setText("普通快递：" + "¥" + CommonUtils.formatMoney(goodsPostPay));
        }

        // Example total text: 2 items and a total of 50 give "共2件商品  合计：¥50.00" (the amount format
        // comes from formatMoney).
        String totalStr = "共" + purchaseQuantity + "件商品  合计：" + "¥";
        String moneyStr = CommonUtils.formatMoney(confirmResult.getTotal_price());
        String totalSpec = totalStr + moneyStr;
        SpannableString totalSS = new SpannableString(totalSpec);
        AbsoluteSizeSpan totalAS = new AbsoluteSizeSpan(CommonUtils.dipToPx(this, 15));
        // The size span starts after "¥", but the colour span starts one character earlier, so the
        // currency sign is orange while keeping normal size.
        totalSS.setSpan(totalAS, totalStr.length(), totalSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan totalCS = new ForegroundColorSpan(0xFFFF6D00);
        totalSS.setSpan(totalCS, totalStr.length() - 1, totalSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalText.setText(totalSS);
    }

    /**
     * 绑定收货地址的信息
     */
    protected void bindAddress() {
        // Shows the address with 省 and 市 added, and copies the same values into the selected*
        // fields.
        nameText.setText(defaultAddress.getName());
        phoneText.setText(defaultAddress.getPhone());
        addressText.setText(defaultAddress.getProvince() + "省" + defaultAddress.getCity() + "市" + defaultAddress.getArea() + defaultAddress.getAddress());

        selectedName = defaultAddress.getName();
        selectedPhone = defaultAddress.getPhone();
        selectedAddress = defaultAddress.getProvince() + "省" + defaultAddress.getCity() + "市" + defaultAddress.getArea() + defaultAddress.getAddress();
    }

    /*
     * 打开订单列表
     */
    public void openOrderList(String orderId) {
        // Opens the order page in a web view built from buildLoginUrl(orderId), then finishes this
        // screen so Back does not return to it.
        Intent intent = new Intent(this, WebViewOrderActivity.class);
        intent.putExtra("title", "我的订单");
        intent.putExtra("url", CommonUtils.buildLoginUrl(orderId));
        intent.putExtra("gaStr", "ANDROID_我的订单");
        intent.putExtra("isFromMyOrder", true);
        startActivity(intent);
        finish();
    }

    /*
     * 设置支付参数
     */
    public void startWechatPay(PrePayEntity prePayInfo) {
        // A null prepay entity does nothing. Otherwise each PayReq field is copied from the
        // entity, except packageValue, which is a fixed literal.
        if (null != prePayInfo) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_PAY_APP_ID");

            PayReq request = new PayReq();
            request.appId = prePayInfo.getAppid();
            request.partnerId = prePayInfo.getPartnerid();
            request.prepayId = prePayInfo.getPrepayid();
            request.nonceStr = prePayInfo.getNoncestr();
            request.timeStamp = prePayInfo.getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = prePayInfo.getSign();
            wxApi.sendReq(request);

            // After the request is sent, wxApi is replaced by a new instance created with a
            // different id and the check flag set to true.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    /*
     * 选择优惠卷
     */
    private void showTicketPopup() {

        // The popup and its list view are built once and reused. Later calls only swap in a new
        // adapter so the current tickets list is shown.
        if (null == ticketPopup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.ticket_select_layout, null);
            ticketListView = (ListView) popView.findViewById(R.id.lv_ticket);
            Button confirmButton = (Button) popView.findViewById(R.id.btn_ticket_confirm);
            confirmButton.setOnClickListener(new ConfirmOrderPopupCloseListener(this));

            ticketPopup = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT, CommonUtils.dipToPx(getBaseContext(), 380));
            ticketPopup.setAnimationStyle(R.style.PopupAnimation);
            ticketPopup.setFocusable(true);
            ticketPopup.setOutsideTouchable(true);
            ticketPopup.setBackgroundDrawable(new BitmapDrawable());                //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        }

        ticketAdapter = new TicketSelectAdapter(this, tickets);
        ticketListView.setAdapter(ticketAdapter);
        // Highlights the earlier choice when one exists.
        if (selectedTicketIndex != -1) {
            ticketAdapter.setSelectedIndex(selectedTicketIndex);
        }

        ticketListView.setOnItemClickListener(new TicketItemClickListener(this));

        // Shown at the bottom of the scroll view. The black mask view is made visible and faded in
        // behind it.
        ticketPopup.showAtLocation((View) findViewById(R.id.scroll_confirm_order), Gravity.BOTTOM, 0, 0);
        ticketPopup.setOnDismissListener(new ConfirmOrderPopupDismissListener(this));

        maskView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_bg_open);
        maskView.startAnimation(animation);
    }

    /*
     * 优惠卷价格变化
     */
    private void applyTicketDiscounts() {
        // Copies the list in the same order, so selectedTicketIndex still points to the same
        // coupon afterwards.
        List<ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem> finalTickets = new ArrayList<>();
        for (int i = 0; i < tickets.size(); i++) {
            ConfirmOrder.ConfirmOrderResult.ConfirmOrderItem.TicketItem ticket = tickets.get(i);
            String discountStr = ticket.getDiscount();
            // Only discount-rate coupons are repriced; others keep the server price. A discount
            // text that isn't numeric makes parseDouble throw.
            if (!TextUtils.isEmpty(discountStr)) {
                double discount = Double.parseDouble(discountStr);
                // Price is the saving at that rate: unit price 20, quantity 2, postage 10 and
                // discount "8" give (40+10)×(1−0.8) = 10.
                double price = (goodsPrice * purchaseQuantity + postPay) * (1 - discount / 10);
                ticket.setPrice(CommonUtils.formatMoney(price));
            }
            finalTickets.add(ticket);
        }

        tickets = finalTickets;
    }

    /**
     * 收货地址返回信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. In that case data is read without a null check, and a missing
        // address object changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK://返回的是RESULT_OK
                Bundle extras = data.getExtras();
                MyAddressInfon myAddressInfon = (MyAddressInfon) extras.getSerializable("MyAddressInfon");
                if (myAddressInfon == null) {
                } else {
                    nameText.setVisibility(View.VISIBLE);
                    phoneText.setVisibility(View.VISIBLE);
                    addressText.setVisibility(View.VISIBLE);
                    noAddressText.setVisibility(View.GONE);
                    // Only the add-address request (700) clears hasNoAddress; picking from the
                    // list (600) leaves it as it was.
                    if (requestCode == 700) {
                        hasNoAddress = false;
                    }
                    String nowName = myAddressInfon.getName();
                    String nowPhone = myAddressInfon.getPhone();
                    String nowAddress = myAddressInfon.getProvince() + "省" + myAddressInfon.getCity() + "市" + myAddressInfon.getArea() + myAddressInfon.getAddress();
                    selectedName = nowName;
                    selectedPhone = nowPhone;
                    selectedAddress = nowAddress;
                    nameText.setText(nowName);
                    phoneText.setText(nowPhone);
                    addressText.setText(nowAddress);
                    if (defaultAddress == null) {
                        // Creates an empty address holder when none was loaded, so submitting
                        // works after a manual pick.
                        defaultAddress = new DefaultAddress().new DefaultAddressResult();
                    }
                    if(defaultAddress.getProvince()==null||defaultAddress.getProvince()!=myAddressInfon.getProvince()) {
                        // The new province goes into the field sent to checkOrder. The re-check
                        // runs with hasAnim false, so the held coupon list is reconciled rather
                        // than reset.
                        province = myAddressInfon.getProvince();
                        //确认订单
                        requestConfirmOrder(false, false);
                    }
                    defaultAddress.setName(myAddressInfon.getName());
                    defaultAddress.setPhone(myAddressInfon.getPhone());
                    defaultAddress.setAddress(myAddressInfon.getAddress());
                    defaultAddress.setProvince(province);
                    defaultAddress.setCity(myAddressInfon.getCity());
                    defaultAddress.setArea(myAddressInfon.getArea());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_confirm_order_submit) {//提交订单
            // The checks run in this order: address, empty quantity, zero quantity. Each one shows
            // a toast and stops before submitOrder.
            if (null == defaultAddress) {
                MessageUtils.showToast(this, "请选择收货地址");
                return;
            }
            if (-1 == purchaseQuantity) {
                MessageUtils.showToast(this, "请输入购买数量");
                return;
            }
            if (0 == purchaseQuantity) {
                MessageUtils.showToast(this, "购买数不能为0");
                return;
            }
            //提交订单
            submitOrder();
            return;
        } else if (i == R.id.ll_confirm_order_bottom) {//有无收货地址
            // The request codes 700 and 600 are the ones onActivityResult tells apart.
            if (hasNoAddress) {
                Intent addIntent = new Intent(ConfirmOrderActivity.this, DetailAddressActivity.class);
                addIntent.putExtra("noAddress", true);
                addIntent.putExtra("title", "新增收货地址");
                startActivityForResult(addIntent, 700);
            } else {
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivityForResult(intent, 600);
            }
            return;
        } else if (i == R.id.iv_add_plus) {//点击加
            // Plus re-enables minus. The stock limit is checked first, then the 999 cap, and an
            // empty quantity (-1) becomes 1. With stock 1000 and quantity 999 the cap toast shows
            // and plus is disabled.
            decreaseButton.setClickable(true);
            if (purchaseQuantity < stockNumber) {//当前购买数小于库存数
                if (purchaseQuantity == 999) {
                    increaseButton.setClickable(false);
                    //购买数量上限999
                    MessageUtils.showToast(this, "超出购买限制数");
                    return;
                }
                if (-1 == purchaseQuantity) {
                    purchaseQuantity = 1;
                } else {
                    purchaseQuantity++;
                }
                quantityEdit.setText("" + purchaseQuantity);
                quantityEdit.setSelection(("" + purchaseQuantity).length());
                int stock = stockNumber - purchaseQuantity;
                stockText.setText("(库存" + stock + "件)");
            } else {
                increaseButton.setClickable(false);
                MessageUtils.showToast(this, "数量超出库存数");
            }
            return;
        } else if (i == R.id.iv_cut_plus) {//点击减
            increaseButton.setClickable(true);
            // Minus stops at 1. At 1 it disables itself and shows a toast, and re-enabling it is
            // left to the plus button.
            if (purchaseQuantity > 1) {//数减1,不能为负数
                purchaseQuantity--;
                quantityEdit.setText("" + purchaseQuantity);
                quantityEdit.setSelection(("" + purchaseQuantity).length());
                int stock = stockNumber - purchaseQuantity;
                stockText.setText("(库存" + stock + "件)");
            } else {
                decreaseButton.setClickable(false);
                MessageUtils.showToast(this, "请输入大于0的整数");
            }
            return;
        } else if (i == R.id.ll_ticket) {//选择优惠券
            showTicketPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in MessageUtils.payActivities before the layout is set.
        MessageUtils.payActivities.add(this);
        setContentView(R.layout.activity_confirm_order);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_确认订单");
        initViews();
        // Registers with EventBus after initViews, so an event handled in onEventMainThread finds
        // the views already looked up. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 有或者没有收货地址之间的切换
     */
    public void onEventMainThread(AddressStateEvent event) {
        // Only a "no address" event acts: it shows the placeholder text and sets hasNoAddress so
        // the next tap opens the add form. addressChanged is reset straight away.
        addressChanged = event.isNoAddress();
        if (addressChanged) {
            nameText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            noAddressText.setVisibility(View.VISIBLE);
            addressChanged = false;
            hasNoAddress = true;
        }
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // peekDecorView can return null before the window is set up, and in that case nothing is
        // done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 加载用户信息
     */
    final void loadUserData() {
        // Requests the user index data, handled by MineCartCountCallback with this activity.
        UserIndexApi request = new UserIndexApi();
        request.setListener(new MineCartCountCallback(this));
        request.getUserIndex();
    }
}

/*
 * Shows one order of the user's shop. onCreate reads the order id, order type and shop name from
 * the launching intent, binds the views and asks OrderDetailApi for the order. loadOrderDetail
 * returns nothing: it registers a StoreOrderDetailCallback made with this activity, and showOrder
 * renders an OrderDetailResult into the status, countdown, amounts, shop block and one inflated
 * row per goods item. The order type decides which shop and consignee views stay visible, both
 * when binding and when filling. A network reconnect runs the same load again, so showOrder can
 * run more than once for one screen.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.api.OrderDetailApi;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.OrderDetail.OrderDetailResult;
import com.velritia.microstore.model.OrderDetail.OrderDetailResult.OrderDetailItem;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;

import java.util.List;

public class StoreOrderDetailActivity extends BaseActivity {

    private String orderId;//订单id
    private String type;//订单类型
    boolean fromMyOrder;
    private ImageView statusIcon, shopLogo, actionIcon;
    private TextView statusText, countdownText, orderNoText, amountText, postAmountText, incomeText, consigneeText, goodsCountText, shopNameText, shopNameTextAlt;
    private View[] goodsViews;
    private LinearLayout goodsContainer, consigneeLayout;
    /**
     * Whole days, leftover hours and leftover minutes of the last positive countdown passed to
     * showCountdown; only that method writes them.
     */
    private long countdownDays;
    private long countdownHours;
    private long countdownMinutes;
    String shopName;
    String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_店铺订单详情");
        setContentView(R.layout.activity_store_order_detail);
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getStringExtra("type");
        fromMyOrder = getIntent().getBooleanExtra("isFromMyOrder", false);
        shopName = getIntent().getStringExtra("shop_name");
        // With a null or empty order id the bare layout is shown, no view fields are bound and no
        // request is sent.
        if (!TextUtils.isEmpty(orderId)) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理倒计时
     */
    private void showCountdown(long countdown) {
        // The value is split as seconds: 200000 gives 200000 / 86400 = 2 days, remainder 27200 /
        // 3600 = 7 hours, remainder 2000 / 60 = 33 minutes, and the format pads hours and minutes
        // to two digits, so 7 shows as 07. Zero or a negative value sets nothing, so the countdown
        // view keeps whatever visibility and text it already had.
        if (countdown > 0) {
            countdownDays = countdown / (24 * 60 * 60);
            countdownHours = countdown % (24 * 60 * 60) / 3600;
            countdownMinutes = countdown % (24 * 60 * 60) % 3600 / 60;
            countdownText.setVisibility(View.VISIBLE);
            String str = String.format("还剩%d天%02d时%02d分自动确认", countdownDays, countdownHours, countdownMinutes);
            countdownText.setText(str);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        statusText = (TextView) findViewById(R.id.status_text);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        amountText = (TextView) findViewById(R.id.amount_text);
        postAmountText = (TextView) findViewById(R.id.post_amount_text);
        incomeText = (TextView) findViewById(R.id.income_text);
        consigneeText = (TextView) findViewById(R.id.consignee_text);
        shopLogo = (ImageView) findViewById(R.id.shop_logo);
        goodsCountText = (TextView) findViewById(R.id.goods_count_text);
        shopNameText = (TextView) findViewById(R.id.shop_name_text);
        actionIcon = (ImageView) findViewById(R.id.action_icon);
        shopNameTextAlt = (TextView) findViewById(R.id.shop_name_text_alt);
        consigneeLayout = (LinearLayout) findViewById(R.id.consignee_layout);
        goodsContainer = (LinearLayout) findViewById(R.id.goods_container);
        RelativeLayout shopButton = (RelativeLayout) findViewById(R.id.shop_layout);
        // Type "1" hides the consignee layout and makes the shop row clickable; any other type
        // hides the consignee text, shop logo, shop name and action icon. showOrder tests the same
        // value to decide which of these views it fills, so both places must change together.
        if ("1".equals(type)) {
            consigneeLayout.setVisibility(View.GONE);
            shopButton.setOnClickListener(new StoreOrderDetailClickListener(this));
        } else {
            consigneeText.setVisibility(View.GONE);
            shopLogo.setVisibility(View.GONE);
            shopNameText.setVisibility(View.GONE);
            actionIcon.setVisibility(View.GONE);
        }
        // Views are bound before the request is made because showOrder writes straight into these
        // fields.
        loadOrderDetail();//订单详情
    }

    /**
     * 订单详情
     */
    private void loadOrderDetail() {
        // A new OrderDetailApi is created on every call, including each reconnect.
        OrderDetailApi api = new OrderDetailApi();
        api.setListener(new StoreOrderDetailCallback(this));
        api.loadOrderDetail(orderId);
    }

    /**
     * 订单详情
     */
    protected void showOrder(OrderDetailResult orderDetail) {
        String status = "";
        String orderStatus = orderDetail.getOrder_status();
        // Only status "6" shows the auto-confirm countdown; every other status hides it. A status
        // outside the listed codes leaves the label empty and the icon unchanged.
        if ("6".equals(orderStatus)) {//待收货
            status = "卖家已发货";
            statusIcon.setBackgroundResource(R.drawable.img_order_delivered);
            showCountdown(orderDetail.getOrder_receive_time());//显示倒计时
        } else {
            countdownText.setVisibility(View.GONE);
            if ("1".equals(orderStatus)) {//1：待付款    2：待发货    3：已取消    4：退款中    5：退款成功	 6：待收货    7：交易成功8：交易关闭
                status = "等待买家付款";
                statusIcon.setBackgroundResource(R.drawable.img_order_remind);
            } else if ("2".equals(orderStatus)) {//待发货
                status = "买家已付款";
                statusIcon.setBackgroundResource(R.drawable.img_order_paid);
            } else if ("3".equals(orderStatus)) {//已取消
                status = "已取消订单";
                statusIcon.setBackgroundResource(R.drawable.img_order_closed);
            } else if ("4".equals(orderStatus)) {//退款中
                status = "退款中";
                statusIcon.setBackgroundResource(R.drawable.img_order_refunding);
            } else if ("5".equals(orderStatus)) {//退款成功
                status = "退款成功";
                statusIcon.setBackgroundResource(R.drawable.img_order_closed);
            } else if ("7".equals(orderStatus)) {//交易成功
                status = "交易成功";
                statusIcon.setBackgroundResource(R.drawable.img_order_done);
            } else if ("8".equals(orderStatus)) {//已关闭8：关闭
                status = "交易关闭";
                statusIcon.setBackgroundResource(R.drawable.img_order_closed);
            }
        }
        statusText.setText(status);
        orderNoText.setText("订单号：" + orderDetail.getOrder_no());
        // An empty amount is shown as "¥ 0.00" and is not passed to truncateToTwoDecimals. The same rule
        // applies to postage and income below.
        if (TextUtils.isEmpty(orderDetail.getOrder_amount())) {
            amountText.setText("¥ 0.00");
        } else {
            amountText.setText("¥ " + CommonUtils.truncateToTwoDecimals(orderDetail.getOrder_amount()));
        }
        if (TextUtils.isEmpty(orderDetail.getPost_amount())) {
            postAmountText.setText("¥ 0.00");
        } else {
            postAmountText.setText("¥ " + CommonUtils.truncateToTwoDecimals(orderDetail.getPost_amount()));
        }
        if (TextUtils.isEmpty(orderDetail.getOrder_income())) {
            incomeText.setText("¥ 0.00");
        } else {
            incomeText.setText("¥ " + CommonUtils.truncateToTwoDecimals(orderDetail.getOrder_income()));
        }
        // Consignee name and phone, shop logo and the primary shop name are filled only for type
        // "1", matching the views initViews left visible; other types get the shop name in
        // shopNameTextAlt.
        if ("1".equals(type)) {
            consigneeText.setText("收货人：" + orderDetail.getConsignee_name() + "(" + orderDetail.getConsignee_phone() + ")");
            ImageLoader.getInstance().displayImage(orderDetail.getShop_logo(), shopLogo, AppContext.getGoodsImageOptions());
            shopNameText.setText(orderDetail.getShop_name());
        } else {
            shopNameTextAlt.setText(orderDetail.getShop_name());
        }
        // A null goods list is shown the same as an empty one, with a count of zero.
        if (orderDetail.getGoodsInfo() != null) {
            List<OrderDetailItem> imgList = orderDetail.getGoodsInfo();
            int imgNum = imgList.size();
            if (imgNum == 0) {
                goodsCountText.setText("共0件商品");
            } else {
                goodsCountText.setText("共" + imgNum + "件商品");
                // Clearing first means that a later showOrder with items, for example after
                // onConnected reloads, replaces the rows instead of adding a second set.
                goodsContainer.removeAllViews();
                // Reallocated on each call, so it holds only the rows inflated by this call.
                goodsViews = new View[imgNum];
                for (int i = 0; i < imgNum; i++) {
                    goodsViews[i] = View.inflate(this, R.layout.activity_store_order_image_item, null);
                    ImageView img = (ImageView) goodsViews[i].findViewById(R.id.img);
                    TextView price = (TextView) goodsViews[i].findViewById(R.id.price);
                    TextView name = (TextView) goodsViews[i].findViewById(R.id.name);
                    TextView count = (TextView) goodsViews[i].findViewById(R.id.count);
                    TextView attr = (TextView) goodsViews[i].findViewById(R.id.attr);
                    View line = goodsViews[i].findViewById(R.id.line);
                    ImageLoader.getInstance().displayImage(imgList.get(i).getImg(), img, AppContext.getGoodsImageOptions());
                    price.setText("¥ " + CommonUtils.truncateToTwoDecimals(imgList.get(i).getPrice()));
                    name.setText(imgList.get(i).getName());
                    count.setText("×" + imgList.get(i).getNum());
                    attr.setText(CommonUtils.parseKeyValuePairs(imgList.get(i).getGoods_attr_value()));
                    // The divider is hidden only on the last row: with three items, rows 0 and 1
                    // show it and row 2 hides it. Each row is set explicitly either way, so no row
                    // depends on the item layout's default.
                    if (i == imgNum - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                    goodsContainer.addView(goodsViews[i]);
                }
            }
        } else {
            goodsCountText.setText("共0件商品");
        }
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        // Reloads the order whenever the network comes back, after the base class has handled the
        // event.
        loadOrderDetail();
    }
}

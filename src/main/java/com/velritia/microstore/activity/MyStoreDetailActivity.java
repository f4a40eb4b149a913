/*
 * Shows one shop's summary screen: a header with banner, logo, total brokerage and leader level
 * sits above a four-row list, and the data reloads on pull-down, on reconnect or when a child
 * screen returns a matching result. onCreate reads the shop id, name and entry flag from the
 * intent. initViews then builds the header and list and calls loadShopInfo, which hands the
 * response to ShopInfoCallback. fillData, which needs shopInfo to be set, turns it into header
 * text and list rows. The share action reads the same shopInfo, so it does nothing until a load
 * has filled it, and leaving by the back key or the back area returns result 501 to the caller.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.adapter.MyStoreAdapter;
import com.velritia.microstore.api.ShopInfoRequest;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.VelritiaShareEntity;
import com.velritia.microstore.model.ItemMyStore;
import com.velritia.microstore.model.ShopInfo;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public class MyStoreDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private MyStoreAdapter adapter;
    private ImageView logoView;
    private ImageView bannerView;
    private String shopName;
    private TextView shopNameText;
    private TextView brokerageText;
    private TextView levelText;
    private ImageView levelIcon;
    /**
     * Backing list given to the adapter when it is built; fillData clears and refills this same
     * instance rather than replacing it.
     */
    private List<ItemMyStore> itemList = new ArrayList<ItemMyStore>();
    private VelritiaShareEntity shareEntity;

    PullToRefreshListView listView;
    String shopId;
    /**
     * Null until a load supplies it; the share click checks for null, but fillData uses it without
     * a check.
     */
    ShopInfo shopInfo;
    /**
     * Read from the isFromMyOrder extra and false when absent; when true, the close button opens
     * MyStoresActivity before finishing.
     */
    private boolean fromMyOrder;

    /**
     * Builds a new share entity on each call. A null or empty argument is left unset, except the
     * title, which falls back to the fixed 我的微店 title. The single url fills both the link and the
     * title link before the share panel opens.
     */
    private void share(String title, String text, String url, String imageUrl) {
        shareEntity = new VelritiaShareEntity();
        if (!TextUtils.isEmpty(title)) {
            shareEntity.setTitle(title);
        } else {
            shareEntity.setTitle("我的微店");
        }

        if (!TextUtils.isEmpty(text)) {
            shareEntity.setText(text);
        }
        if (!TextUtils.isEmpty(url)) {
            shareEntity.setUrl(url);
        }
        if (!TextUtils.isEmpty(url)) {
            shareEntity.setTitleUrl(url);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            shareEntity.setImageUrl(imageUrl);
        }
        VelritiaShareManager shareManager = VelritiaShareManager.getInstance(this);
        shareManager.showShare(shareEntity, true);

    }

    /**
     * The callback receives isShowLoading. When shopId is null or empty, the listener is still
     * attached but no request is sent, so the screen keeps what it already shows.
     */
    void loadShopInfo(boolean isShowLoading) {
        ShopInfoRequest shopInfoRequest = new ShopInfoRequest();
        shopInfoRequest.setListener(new ShopInfoCallback(this, isShowLoading));
        if (!TextUtils.isEmpty(shopId)) {
            shopInfoRequest.loadShopInfo(shopId);
        }
    }

    /**
     * Must run after setContentView, and after shopName and shopId are read, because it shows the
     * name at once and ends by loading the shop.
     */
    private void initViews() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        Button backButton = (Button) findViewById(R.id.close_btn);
        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        backLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        shopNameText = (TextView) findViewById(R.id.shop_name_text);
        // 屏幕宽度不超过480时减少店名显示宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels, so a 480-pixel-wide display gets a 5 em name field and a
        // 720-pixel one gets 7 ems.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        if(screenWidth <= 480){
            shopNameText.setEms(5);
        }else{
            shopNameText.setEms(7);
        }
        // The name from the intent fills the title before any network data arrives; a missing name
        // leaves the layout's own text.
        if (!TextUtils.isEmpty(shopName)) {
            shopNameText.setText(shopName);
        }
        listView = (PullToRefreshListView) findViewById(R.id.store_listview);
        adapter = new MyStoreAdapter(this, itemList);

        View headerView = View.inflate(this, R.layout.store_detail_header, null);
        bannerView = (ImageView) headerView.findViewById(R.id.store_banner);
        logoView = (ImageView) headerView.findViewById(R.id.logo_icon);
        levelText = (TextView) headerView.findViewById(R.id.leader_level_text);
        brokerageText = (TextView) headerView.findViewById(R.id.total_money);
        levelIcon = (ImageView) headerView.findViewById(R.id.summary_level_icon);

        // Only pulling down from the top triggers a refresh on this screen.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
        // The header is added as non-selectable, so taps on it raise no item click.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        LoadingLayoutProxy startLabels = listView.getLoadingLayoutProxy();
        startLabels.setPullLabel(getResources().getString(
                R.string.pull_from_start_pull_label));
        startLabels.setRefreshingLabel(getResources().getString(
                R.string.pull_label_refreshing));
        startLabels.setReleaseLabel(getResources().getString(
                R.string.pull_release_to_refresh_label));

        // The (false, true) pair selects only the end-side loading layout, so these labels do not
        // overwrite the start labels set above.
        LoadingLayoutProxy endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels
                .setPullLabel(getResources().getString(R.string.pull_label));
        endLabels.setRefreshingLabel(getResources().getString(
                R.string.pull_label_refreshing));
        endLabels.setReleaseLabel(getResources().getString(
                R.string.pull_release_to_refresh_label));
        listView.setOnPullEventListener(new StoreDetailRefreshLabelListener(
                this));
        listView.setOnRefreshListener(new StoreDetailRefreshListener(this));
        listView.setOnItemClickListener(new StoreDetailItemClickListener(
                this));
        loadShopInfo(true);
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
        // After the base class handles the event, the shop is reloaded with the loading flag on
        // each time the network returns.
        loadShopInfo(true);
    }

    /**
     * Requires shopInfo to be non-null and initViews to have run. The list is cleared before the
     * rows are added, so each load replaces the rows instead of appending to them. The order is
     * fixed: distribution team, visitors, store orders, enter store.
     */
    protected void fillData() {
        shopInfo.getShop_name();
        String brokerage = shopInfo.getTotal_brokerage();
        String leaderLevel = shopInfo.getLeader_level();
        String distributors_count = shopInfo.getPartner();
        String visitorNum = shopInfo.getFans();
        brokerageText.setText(CommonUtils.truncateToTwoDecimals(brokerage));
        // A null or empty level hides both the level text and its icon; any other value shows
        // both.
        if (TextUtils.isEmpty(leaderLevel)) {
            levelText.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(leaderLevel);
            levelIcon.setVisibility(View.VISIBLE);
        }
        itemList.clear();
        // Counts get the 人 suffix, so a partner value of 12 reads 12人; the last two rows carry no
        // value text.
        ItemMyStore distributorsItem = new ItemMyStore(R.drawable.store_icon,
                "分销团",
                distributors_count + "人");
        ItemMyStore visitorItem = new ItemMyStore(R.drawable.visitor_icon,
                "访客",
                visitorNum + "人");
        ItemMyStore orderItem = new ItemMyStore(R.drawable.order_icon,
                "店铺订单", "");
        ItemMyStore myStoreItem = new ItemMyStore(R.drawable.mystore_icon,
                "进入店铺", "");
        itemList.add(distributorsItem);
        itemList.add(visitorItem);
        itemList.add(orderItem);
        itemList.add(myStoreItem);
        adapter.notifyDataSetChanged();
        ImageLoader.getInstance().displayImage(shopInfo.getLogo_pic(),
                logoView, AppContext.defaultOptions());
        ImageLoader.getInstance().displayImage(shopInfo.getBanner_pic(),
                bannerView, AppContext.bannerOptions());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 together with result 201 triggers a reload; any other result is
        // ignored.
        if (200 == requestCode && 201 == resultCode) {
            loadShopInfo(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // The store list is opened only for the order-flow entry. In both cases this
                // screen finishes without setting a result.
                if (fromMyOrder) {
                    startActivity(new Intent(MyStoreDetailActivity.this, MyStoresActivity.class));
                }
                finish();

                break;
            case R.id.back_layout:
                // MyStoresActivity.onActivityResult checks for result 501, with request code 500,
                // and finishes itself too.
                setResult(501, new Intent());
                finish();
                break;
            case R.id.share_layout:

                // Until a load has filled shopInfo, a share tap does nothing. The loading dialog
                // is shown before the share panel opens.
                if (shopInfo != null) {
                    MessageUtils.showLoadingDialog(this);
                    AnalyticsTracker.getInstance().trackEvent("ANDROID_店铺主页页面", "点击分享", "点击分享", 0);
                    String shareUrl = shopInfo.getShop_index_url();
                    share(shopInfo.getShop_name(), "这是我的小店", shareUrl, shopInfo.getLogo_pic());

                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_店铺主页");
        setContentView(R.layout.activity_my_store_detail);
        // The extras are read before initViews, because it uses shopName for the title and
        // loadShopInfo uses shopId.
        shopId = getIntent().getStringExtra("shop_id");
        shopName = getIntent().getStringExtra("shop_name");
        fromMyOrder = getIntent().getBooleanExtra("isFromMyOrder", false);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the back area: it returns 501 and consumes the
        // event. Other keys go to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(501, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

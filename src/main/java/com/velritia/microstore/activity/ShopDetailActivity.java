/*
 * Shows one brand's shop page. The list's first two rows are a header (banner, logo, name, counts)
 * and a tab strip, and a second set of tab buttons is kept in step with the first. The brand
 * arrives as the serializable "BrandItem" extra. onCreate builds the views and only then fills the
 * header, and only when the brand is present. The all, new and recommend tabs swap in a one-row
 * PlaceholderAdapter. The hot tab calls loadShopGoods, which sends a GoodsApi request whose reply
 * goes to ShopDetailGoodsCallback. Load-more, scroll and item clicks are handled by separate
 * listener classes that receive this activity.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.adapter.GoodsItemAdapter;
import com.velritia.microstore.adapter.PlaceholderAdapter;
import com.velritia.microstore.api.GoodsApi;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.BrandItem;
import com.velritia.microstore.model.GoodsItem;
import com.velritia.microstore.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in onCreate and may be null; bindBrand is skipped then, while
     * loadShopGoods reads its user id.
     */
    private BrandItem brand;
    /**
     * banner图
     */
    private ImageView bannerImage;
    /**
     * 品牌logo图
     */
    private ImageView logoImage;
    private ImageView headerIcon;
    /**
     * 品牌名称
     */
    private TextView shopNameText;
    /**
     * 商品数量
     */
    private TextView goodsCountText;
    /**
     * 分销商数量
     */
    private TextView agentCountText;
    /**
     * Looked up on the activity layout in initViews.
     */
    LinearLayout bottomBar;
    /**
     * 所有商品标签
     */
    private Button tabAllTop, tabNewTop, tabHotTop, tabFourthTop;
    /**
     * Second tab strip mirroring the first. onClick sets a top button and its bottom twin
     * together, so both strips show the same selection.
     */
    private Button tabAllBottom, tabNewBottom, tabHotBottom, tabFourthBottom;

    /**
     * Page for loadShopGoods; any click handled by onClick resets it to 1.
     */
    int page;
    /**
     * Rows per goods request, passed to each tab handler and to loadShopGoods.
     */
    final private int pageSize = 10;
    LoadMoreListView goodsListView;
    GoodsItemAdapter goodsAdapter;
    List<GoodsItem> goodsList;

    /**
     * Builds a GoodsApi request with two null arguments, a fixed "1", the brand's user id as a
     * string, and the page window. ShopDetailGoodsCallback gets isLoadMore and pageSize but not
     * the page.
     */
    final void loadShopGoods(int page, int pageSize, boolean isLoadMore) {
        GoodsApi api = new GoodsApi();
        api.setListener(new ShopDetailGoodsCallback(this, isLoadMore, pageSize));
        api.getGoodsList(null, null, "1", brand.getUser_id()+"", page, pageSize);
    }

    /**
     * Loads banner and logo through ImageLoader with the shared option sets from AppContext. The
     * shop name is only replaced when non-empty. The counts are built by concatenation, e.g. 12
     * goods gives "共12个商品" and 3 agents give "分销商3人".
     */
    private void bindBrand(BrandItem brand) {
        ImageLoader.getInstance().displayImage(brand.getBanner_pic(), bannerImage, AppContext.getBannerImageOptions());
        ImageLoader.getInstance().displayImage(brand.getLogo_pic(), logoImage, AppContext.getLogoImageOptions());
        if (!TextUtils.isEmpty(brand.getShop_name())) {shopNameText.setText(brand.getShop_name());}
        goodsCountText.setText("共"+brand.getTotal_goods_num()+"个商品");
        agentCountText.setText("分销商"+brand.getAgent_num()+"人");
    }

    private void initViews() {

        // Both header layouts are inflated without a parent and added as the list's first two
        // rows. Their child views are found on the inflated header, not on the activity.
        View goodsListheader = View.inflate(this, R.layout.shop_goods_list_header, null);
        View goodsListHeaderTab = View.inflate(this, R.layout.shop_goods_tab, null);

        bannerImage = (ImageView) goodsListheader.findViewById(R.id.banner_image);
        logoImage = (ImageView) goodsListheader.findViewById(R.id.shop_logo);
        headerIcon = (ImageView) goodsListheader.findViewById(R.id.user_head_icon);
        shopNameText = (TextView) goodsListheader.findViewById(R.id.shop_name);
        goodsCountText = (TextView) goodsListheader.findViewById(R.id.goods_count_total);
        agentCountText = (TextView) goodsListheader.findViewById(R.id.agent_count);
        bottomBar = (LinearLayout) findViewById(R.id.shop_bar);

        goodsListView = (LoadMoreListView) findViewById(R.id.list_goods);
        goodsListView.addHeaderView(goodsListheader);
        goodsListView.addHeaderView(goodsListHeaderTab);
        // Load-more, scroll and item-click handling live in separate listener classes that get
        // this activity.
        goodsListView.setOnLoadMoreListener(new ShopDetailLoadMoreListener(this));
        goodsListView.setOnScrollListener(new ShopDetailScrollListener(this));
        goodsListView.setOnItemClickListener(new ShopDetailItemClickListener(this));

        // All eight tab buttons are found on the activity layout, not on the inflated tab header.
        tabAllTop = (Button) findViewById(R.id.all_tab);
        tabNewTop = (Button) findViewById(R.id.new_tab);
        tabHotTop = (Button) findViewById(R.id.hot_tab);
        tabFourthTop = (Button) findViewById(R.id.recommend_tab);
        tabAllBottom = (Button) findViewById(R.id.all_tab_bottom);
        tabNewBottom = (Button) findViewById(R.id.new_tab_bottom);
        tabHotBottom = (Button) findViewById(R.id.hot_tab_bottom);
        tabFourthBottom = (Button) findViewById(R.id.recommend_tab_bottom);
        tabAllTop.setOnClickListener(this);
        tabNewTop.setOnClickListener(this);
        tabHotTop.setOnClickListener(this);
        tabFourthTop.setOnClickListener(this);
        tabAllBottom.setOnClickListener(this);
        tabNewBottom.setOnClickListener(this);
        tabHotBottom.setOnClickListener(this);
        tabFourthBottom.setOnClickListener(this);
        // The all tab starts selected in both strips, matching the placeholder list installed
        // next.
        tabAllTop.setSelected(true);
        tabAllBottom.setSelected(true);

        // page still holds its default here; showAllTabList installs its placeholder whatever the
        // arguments are.
        showAllTabList(page,pageSize,false);
    }

    /**
     * Replaces the list adapter with a PlaceholderAdapter over a one-item list holding "empty" and
     * removes dividers. showSecondTabList and showAllTabList repeat the same steps.
     */
    private void showFourthTabList(int page, int pageSize, boolean isLoadMore) {
        List<Object> fourthTabList = new ArrayList<>();
        fourthTabList.add("empty");
        PlaceholderAdapter tabAdapter = new PlaceholderAdapter(ShopDetailActivity.this, fourthTabList);
        goodsListView.setAdapter(tabAdapter);
        goodsListView.setDivider(null);
    }

    private void showSecondTabList(int page, int pageSize, boolean isLoadMore) {
        List<Object> secondTabList = new ArrayList<>();
        secondTabList.add("empty");
        PlaceholderAdapter tabAdapter = new PlaceholderAdapter(ShopDetailActivity.this, secondTabList);
        goodsListView.setAdapter(tabAdapter);
        goodsListView.setDivider(null);
    }

    private void showAllTabList(int page, int pageSize, boolean isLoadMore) {
        List<Object> allTabList = new ArrayList<>();
        allTabList.add("empty");
        PlaceholderAdapter tabAdapter = new PlaceholderAdapter(ShopDetailActivity.this, allTabList);
        goodsListView.setAdapter(tabAdapter);
        goodsListView.setDivider(null);
    }

    @Override
    public void onClick(View v) {
        page = 1;
        switch (v.getId()) {
            case R.id.all_tab:
                tabAllTop.setSelected(true); tabAllBottom.setSelected(true);
                tabNewTop.setSelected(false); tabNewBottom.setSelected(false);
                tabHotTop.setSelected(false); tabHotBottom.setSelected(false);
                tabFourthTop.setSelected(false); tabFourthBottom.setSelected(false);
                showAllTabList(page, pageSize, false);
                break;
            case R.id.all_tab_bottom:
                tabAllTop.setSelected(true); tabAllBottom.setSelected(true);
                tabNewTop.setSelected(false); tabNewBottom.setSelected(false);
                tabHotTop.setSelected(false); tabHotBottom.setSelected(false);
                tabFourthTop.setSelected(false); tabFourthBottom.setSelected(false);
                showAllTabList(page, pageSize, false);
                break;
            case R.id.new_tab:
                tabNewTop.setSelected(true); tabNewBottom.setSelected(true);
                tabAllTop.setSelected(false); tabAllBottom.setSelected(false);
                tabHotTop.setSelected(false); tabHotBottom.setSelected(false);
                tabFourthTop.setSelected(false); tabFourthBottom.setSelected(false);
                // The new tab shows the placeholder instead of requesting goods.
                showSecondTabList(page, pageSize, false);
                break;
            case R.id.new_tab_bottom:
                tabNewTop.setSelected(true); tabNewBottom.setSelected(true);
                tabAllTop.setSelected(false); tabAllBottom.setSelected(false);
                tabHotTop.setSelected(false); tabHotBottom.setSelected(false);
                tabFourthTop.setSelected(false); tabFourthBottom.setSelected(false);
                showSecondTabList(page, pageSize, false);
                break;
            case R.id.hot_tab:
                tabHotTop.setSelected(true); tabHotBottom.setSelected(true);
                tabNewTop.setSelected(false); tabNewBottom.setSelected(false);
                tabAllTop.setSelected(false); tabAllBottom.setSelected(false);
                tabFourthTop.setSelected(false); tabFourthBottom.setSelected(false);
                // The hot tab is the only tab that requests goods from the server; its results
                // come back through ShopDetailGoodsCallback.
                loadShopGoods(page, pageSize, false);
                break;
            case R.id.hot_tab_bottom:
                tabHotTop.setSelected(true); tabHotBottom.setSelected(true);
                tabNewTop.setSelected(false); tabNewBottom.setSelected(false);
                tabAllTop.setSelected(false); tabAllBottom.setSelected(false);
                tabFourthTop.setSelected(false); tabFourthBottom.setSelected(false);
                page = 1;
                loadShopGoods(page, pageSize, false);
                break;
            case R.id.recommend_tab:
                tabFourthTop.setSelected(true); tabFourthBottom.setSelected(true);
                tabHotTop.setSelected(false); tabHotBottom.setSelected(false);
                tabNewTop.setSelected(false); tabNewBottom.setSelected(false);
                tabAllTop.setSelected(false); tabAllBottom.setSelected(false);
                // The recommend tab, like new and all, only installs a placeholder.
                showFourthTabList(page, pageSize, false);
                break;
            case R.id.recommend_tab_bottom:
                tabFourthTop.setSelected(true); tabFourthBottom.setSelected(true);
                tabHotTop.setSelected(false); tabHotBottom.setSelected(false);
                tabNewTop.setSelected(false); tabNewBottom.setSelected(false);
                tabAllTop.setSelected(false); tabAllBottom.setSelected(false);
                showFourthTabList(page, pageSize, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail_act);

        // Deserialized brand; null when the extra is absent.
        brand = (BrandItem) getIntent().getSerializableExtra("BrandItem");

        // initViews must run before bindBrand, which writes into the header views that initViews
        // finds.
        initViews();

        if (brand != null) {
            bindBrand(brand);
        }
    }
}

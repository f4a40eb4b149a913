/*
 * Shows the cart as an expandable list of shop groups. The user either ticks goods to settle or,
 * in edit mode, ticks goods to delete. loadGoods fetches the cart, and refreshTotals rebuilds two
 * parallel selections from goodsList: settleGroups and deleteGroups. GoodsExpandableAdapter draws
 * one of them according to its mode. Tick changes come back through onCheckedChanged and onDone,
 * which recompute the total, the settle count and the check-all box. settle and deleteGoods send
 * the ticked cart_ids to the server, and separate callbacks handle the replies.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.GoodsExpandableAdapter;
import com.velritia.microstore.api.CartDeleteRequest;
import com.velritia.microstore.api.CartListRequest;
import com.velritia.microstore.api.CartSettleRequest;
import com.velritia.microstore.api.TokenRefreshApi;
import com.velritia.microstore.model.GoodsDescModel;
import com.velritia.microstore.model.GoodsModel;
import com.velritia.microstore.model.SCListChild;
import com.velritia.microstore.model.SCListGroup;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: 按店铺分组的商品, 选中结算, 或在编辑模式下选中删除.
 */
public class ShoppingCartActivity extends BaseActivity implements ActionCallback, View.OnClickListener {
    boolean isRefreshing;
    /**
     * Holds the refresh argument of the latest loadGoods call.
     */
    boolean isLoading;
    /**
     * false means settle mode (adapter mode 2) and true means delete mode (mode 1). It decides
     * which selection list check-all and updateCheckAll work on.
     */
    boolean editMode;
    View progressLayout;
    View placeholderView;
    View errorView;
    View checkoutBar;
    Handler handler;
    Runnable showProgressTask = new ShoppingCartShowProgressTask(this);
    Runnable hideProgressTask = new ShoppingCartHideProgressTask(this);
    Runnable networkErrorTask = new ShoppingCartNetworkErrorTask(this);
    List<GoodsModel> goodsList = new ArrayList<GoodsModel>();
    GoodsExpandableAdapter groupAdapter;
    ExpandableListView expandableListView;
    PullToRefreshExpandableListView pullListView;
    ComTitleView titleBar;

    // 与 goodsList 平行的两份选择: 结算 (adapter mode 2) 和删除 (mode 1)
    private ArrayList<SCListGroup> settleGroups = new ArrayList<SCListGroup>();
    private ArrayList<SCListGroup> deleteGroups = new ArrayList<SCListGroup>();
    private CheckBox checkAllBox;
    private TextView totalText;
    private Button settleButton;
    private Button deleteButton;

    /**
     * 加载购物车; refresh 时显示进度层. 购物车只有一页, 每次加载都替换列表.
     */
    void loadGoods(boolean showDialog, boolean refresh) {
        // The error layout is hidden before each attempt, so a retry starts from a clean screen.
        isLoading = refresh;
        errorView.setVisibility(View.GONE);
        CartListRequest request = new CartListRequest();
        request.setListener(new ShoppingCartGoodsCallback(this, showDialog, true));
        request.loadCart();
    }

    /**
     * 按 goodsList 重建两份选择, 全部不选.
     */
    void refreshTotals() {
        // Clearing first keeps exactly one group per shop after each reload. As a result, every
        // earlier tick is dropped.
        settleGroups.clear();
        deleteGroups.clear();
        for (GoodsModel goods : goodsList) {
            // Each shop gets two separate groups built from the same GoodsModel, so ticking a good
            // for settlement does not tick it for deletion. For example, a cart of 2 shops gives 2
            // entries in each list, and index i matches goodsList index i.
            settleGroups.add(newGroup(goods));
            deleteGroups.add(newGroup(goods));
        }
    }

    private SCListGroup newGroup(GoodsModel goods) {
        SCListGroup group = new SCListGroup(goods.getShop_id(), goods.getSupplier_id(), goods.getShop_name(),
                goods.getShop_image(), goods.getShop_url());
        // Each child wraps one GoodsDescModel; goods_info must be non-null or this loop throws.
        for (GoodsDescModel desc : goods.getGoods_info()) {
            group.addChildrenItem(new SCListChild(desc));
        }
        return group;
    }

    /**
     * 合计金额与结算件数 (选中的商品).
     */
    void refreshSummary() {
        // Only settleGroups count, so ticks made in edit mode never change the total. For example,
        // a checked line priced "12.5" with number "2" plus a checked line at "3" × "1" gives
        // 28.0, shown as 合计：¥28.00, with 结算(2). count counts lines, not pieces.
        double total = 0;
        int count = 0;
        for (SCListGroup group : settleGroups) {
            for (SCListChild child : group.getChildrenList()) {
                if (child.getChecked()) {
                    GoodsDescModel desc = child.getGoodsDescModel();
                    total += toNumber(desc.getGoods_price()) * toNumber(desc.getGoods_num());
                    count++;
                }
            }
        }
        totalText.setText(String.format("合计：¥%.2f", total));
        settleButton.setText("结算(" + count + ")");
        titleBar.getRightView().setVisibility(View.VISIBLE);
    }

    /**
     * A null or unparsable string becomes 0, so one bad price or number drops that line from the
     * total instead of aborting the sum.
     */
    private static double toNumber(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 全选框: 当前模式下可选的商品都已选中时打勾 (结算时只有在售的可选).
     */
    void updateCheckAll() {
        // all becomes true only after a selectable, checked child is seen. So an empty cart, or a
        // settle list with no selectable goods, leaves the box unchecked. The first unchecked
        // selectable child ends the scan early.
        boolean all = false;
        for (SCListGroup group : editMode ? deleteGroups : settleGroups) {
            for (SCListChild child : group.getChildrenList()) {
                if (selectable(child)) {
                    if (!child.getChecked()) {
                        checkAllBox.setChecked(false);
                        return;
                    }
                    all = true;
                }
            }
        }
        checkAllBox.setChecked(all);
    }

    private boolean selectable(SCListChild child) {
        // In settle mode only goods_status "1" can be ticked; in edit mode goods of any status
        // can, so any line can be deleted.
        return editMode || "1".equals(child.getGoodsDescModel().getGoods_status());
    }

    /**
     * 检查选中的商品, 通过后 (ShoppingCartOrderCallback) 进入确认订单.
     */
    void settle() {
        // ids holds the ticked cart_ids. An empty string means nothing is ticked, and then no
        // request is sent.
        String ids = join(settleGroups, false);
        if (ids.length() == 0) {
            MessageUtils.showToast(this, "请选择要结算的商品");
            return;
        }
        CartSettleRequest request = new CartSettleRequest();
        request.setListener(new ShoppingCartOrderCallback(this));
        // The second string lists goods_num of the same ticked children in the same order, so the
        // two strings line up position by position. For example, ticked lines with cart_id 7 and 9
        // and numbers 1 and 3 send "7,9" and "1,3".
        request.checkCart(ids, join(settleGroups, true));
    }

    /** 编辑模式下选中商品的 cart_id, 逗号分隔. */
    String getSelectedIds() {
        return join(deleteGroups, false);
    }

    private String join(List<SCListGroup> groups, boolean numbers) {
        StringBuilder builder = new StringBuilder();
        for (SCListGroup group : groups) {
            for (SCListChild child : group.getChildrenList()) {
                if (child.getChecked()) {
                    // A comma goes only between entries, so one ticked item gives "7" and none
                    // gives "".
                    if (builder.length() > 0) builder.append(",");
                    GoodsDescModel desc = child.getGoodsDescModel();
                    builder.append(numbers ? desc.getGoods_num() : desc.getCart_id());
                }
            }
        }
        return builder.toString();
    }

    void deleteGoods(String ids) {
        CartDeleteRequest request = new CartDeleteRequest();
        request.setListener(new ShoppingCartDeleteCallback(this));
        request.deleteCartItem(ids);
    }

    /**
     * 结算的商品, 每个店铺一组, 只含选中的; ConfirmOrderFromSCActivity 把 "data" 读作 ArrayList&lt;SCListGroup&gt;.
     */
    ArrayList<SCListGroup> getSelectedGoodsJson() {
        // Each group is rebuilt holding only its ticked children, and shops with none are dropped.
        // For example, shop A with 2 of 3 goods ticked and shop B with none yields a list with one
        // group of those 2 goods.
        ArrayList<SCListGroup> selected = new ArrayList<SCListGroup>();
        for (SCListGroup group : settleGroups) {
            SCListGroup copy = new SCListGroup(group.getShopId(), group.getSupplier_id(), group.getShop_name(),
                    group.getShop_image(), group.getShop_url());
            for (SCListChild child : group.getChildrenList()) {
                if (child.getChecked()) copy.addChildrenItem(child);
            }
            if (copy.getChildrenCount() > 0) selected.add(copy);
        }
        return selected;
    }

    /**
     * onDone and onCheckedChanged do the same work: the summary first, then the check-all state
     * for the current mode.
     */
    @Override
    public void onDone() {
        refreshSummary();
        updateCheckAll();
    }

    @Override
    public void onCheckedChanged() {
        refreshSummary();
        updateCheckAll();
    }

    @Override
    public void onClick(View v) {
        if (v == checkAllBox) {
            // isChecked already reflects this click. The new state is copied to every selectable
            // child of the current mode's list. In settle mode, goods whose status is not "1" keep
            // their old state even though their group is marked.
            boolean checked = checkAllBox.isChecked();
            for (SCListGroup group : editMode ? deleteGroups : settleGroups) {
                for (SCListChild child : group.getChildrenList()) {
                    if (selectable(child)) child.setChecked(checked);
                }
                group.setChecked(checked);
            }
            groupAdapter.notifyDataSetChanged();
            refreshSummary();
        } else if (v == deleteButton) {
            if (getSelectedIds().length() == 0) {
                MessageUtils.showToast(this, "请选择要删除的商品");
            } else {
                // Deletion waits for confirmation in ShoppingCartActionDialog, which gets this
                // activity as its callback.
                new ShoppingCartActionDialog(this, this).show();
            }
        } else {
            // 标题右侧: 编辑 / 完成
            editMode = !editMode;
            // Each mode keeps its own ticks across toggles, because the two selection lists are
            // separate.
            groupAdapter.setMode(editMode ? 1 : 2);
            titleBar.setRightText(editMode ? "完成" : "编辑");
            totalText.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
            settleButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
            deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
            groupAdapter.notifyDataSetChanged();
            // Re-evaluated because the selection list now in use may be ticked differently from
            // the one just left.
            updateCheckAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cart_layout);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_购物车");
        handler = new ShoppingCartHandler(this);
        titleBar = (ComTitleView) findViewById(R.id.cart_title);
        titleBar.getRightView().setOnClickListener(this);
        progressLayout = findViewById(R.id.cart_progress_layout);
        placeholderView = findViewById(R.id.cart_empty_layout);
        errorView = findViewById(R.id.cart_error_layout);
        errorView.setOnClickListener(new ShoppingCartEditToggleListener(this));
        checkoutBar = findViewById(R.id.cart_checkout_bar);
        checkAllBox = (CheckBox) findViewById(R.id.cart_check_all);
        checkAllBox.setOnClickListener(this);
        totalText = (TextView) findViewById(R.id.cart_total_text);
        settleButton = (Button) findViewById(R.id.cart_settle_btn);
        settleButton.setOnClickListener(new ShoppingCartClickListener(this));
        deleteButton = (Button) findViewById(R.id.cart_delete_btn);
        deleteButton.setOnClickListener(this);

        pullListView = (PullToRefreshExpandableListView) findViewById(R.id.cart_listview);
        // Only pulling from the start is enabled, since each load replaces the single page of the
        // cart.
        pullListView.setMode(Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new ShoppingCartRefreshListener(this));
        pullListView.setOnPullEventListener(new ShoppingCartRefreshLabelListener(this));
        pullListView.setOnItemClickListener(new ShoppingCartItemClickListener(this));
        expandableListView = pullListView.getRefreshableView();
        groupAdapter = new GoodsExpandableAdapter(this, goodsList, settleGroups, deleteGroups, this);
        expandableListView.setAdapter(groupAdapter);
        expandableListView.setOnGroupClickListener(new ShoppingCartGroupClickListener(this));
        // The first load runs here with refresh true and no dialog.
        loadGoods(false, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 回到购物车时检查登录是否仍有效 (10009 → 登录)
        TokenRefreshApi request = new TokenRefreshApi();
        request.setListener(new ShoppingCartSessionCallback(this));
        request.refreshToken();
    }
}

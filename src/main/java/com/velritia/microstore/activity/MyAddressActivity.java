/*
 * Shows the user's delivery addresses. loadAddresses fetches the list and keeps loading true while
 * the request is open. An AddressListChangedEvent from EventBus triggers a reload, and refreshList
 * empties both lists and posts two empty-address events once none remain. In edit mode a bottom
 * popup offers select-all and delete. onClick serves both the add row and that delete button, and
 * a delete needs a non-empty selectedId before the confirmation dialog opens.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.AddressAdapter;
import com.velritia.microstore.api.AddressApi;
import com.velritia.microstore.api.AddressDeleteRequest;
import com.velritia.microstore.event.AddressListChangedEvent;
import com.velritia.microstore.event.AddressStateEvent;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.model2.CartAddressEmptyEvent;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.ComTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: 列表, 从订单进入时选一个返回 (RESULT_OK, "MyAddressInfon"), 编辑模式下多选删除, 新增与修改.
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener {
    boolean loading;
    /** 编辑模式 */
    boolean refreshing;
    /**
     * Read once from the isFromOrder extra and false when the extra is absent.
     */
    boolean fromOrder;
    boolean showDefault;
    MyAddressInfon selectedAddress;
    List<MyAddressInfon> addresses = new ArrayList<MyAddressInfon>();
    List<MyAddressInfon> selectedItems = new ArrayList<MyAddressInfon>();
    /** 选中的地址 id, 逗号分隔 */
    String selectedId = "";
    CheckBox defaultCheckBox;
    AddressAdapter addressAdapter;
    ComTitleView titleView;
    View addAddressLayout;
    PopupWindow popupWindow;
    /**
     * A single delete request, created in onCreate together with its callback and reused for every
     * deletion.
     */
    AddressDeleteRequest defaultRequest;
    private PullToRefreshListView listView;
    private View emptyLayout;

    void loadAddresses() {
        // Set before the request starts and cleared only by the onFinish override below.
        loading = true;
        AddressApi request = new AddressApi();
        request.setListener(new LoadAddressCallback(this) {
            // This override replaces LoadAddressCallback.onFinish rather than extending it,
            // because super is not called.
            @Override
            public void onFinish() {
                loading = false;
            }
        });
        request.getAddressList();
    }

    /**
     * 编辑模式底部的全选与删除.
     */
    void showPopup() {
        View view = getLayoutInflater().inflate(R.layout.layout_address_pop_window, null);
        // The select-all box is created again every time the popup is shown.
        defaultCheckBox = (CheckBox) view.findViewById(R.id.address_select_all);
        defaultCheckBox.setOnCheckedChangeListener(new AddressSelectAllListener(this));
        // The delete button uses this activity's onClick, and it reaches the selectedId branch
        // there because it is not addAddressLayout.
        view.findViewById(R.id.address_delete_btn).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new AddressPopupDismissListener(this));
        // titleView only supplies the window token; Gravity.BOTTOM with zero offsets pins the
        // popup to the bottom of the screen.
        popupWindow.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 没有收货地址: 清空列表, 显示空白页, 并告诉确认订单页.
     */
    void refreshList() {
        addresses.clear();
        selectedItems.clear();
        // Hides the title's right-hand control, the one that carries EditToggleClickListener.
        titleView.setRightVisable(View.GONE);
        listView.getRefreshableView().setEmptyView(emptyLayout);
        EventBus.getDefault().post(new AddressStateEvent("收货地址为空", true));
        EventBus.getDefault().post(new CartAddressEmptyEvent("收货地址为空", true));
    }

    /** 新增或修改地址后重新加载 (AddressSaveCallback / AddressEditCallback). */
    public void onEventMainThread(AddressListChangedEvent event) {
        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        if (v == addAddressLayout) {
            boolean hasDefault = false;
            for (MyAddressInfon address : addresses) {
                // For example, addresses flagged 0 and 1 give hasDefault true; an empty list gives
                // false, and noAddress is true.
                if (address.getIs_default() == 1) hasDefault = true;
            }
            Intent intent = new Intent(this, DetailAddressActivity.class);
            intent.putExtra("title", "新增收货地址");
            intent.putExtra("hasDefault", hasDefault);
            intent.putExtra("noAddress", addresses.isEmpty());
            startActivity(intent);
        } else if (TextUtils.isEmpty(selectedId)) {
            MessageUtils.showToast(this, "请选择要删除的地址");
        } else {
            new DeleteAddressDialog(this, this).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        AnalyticsTracker.getInstance().trackScreen("ANDROID_收货地址");
        fromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        titleView = (ComTitleView) findViewById(R.id.address_title);
        titleView.getRightView().setOnClickListener(new EditToggleClickListener(this));
        addAddressLayout = findViewById(R.id.address_add_layout);
        addAddressLayout.setOnClickListener(this);
        emptyLayout = findViewById(R.id.address_empty_layout);
        // The empty page is clickable itself, so the user can add an address straight from it.
        emptyLayout.setOnClickListener(new AddressAddClickListener(this));
        defaultRequest = new AddressDeleteRequest();
        defaultRequest.setListener(new DeleteAddressCallback(this));

        listView = (PullToRefreshListView) findViewById(R.id.address_listview);
        // 两个下拉回调都是空的, 所以不开下拉
        listView.setMode(Mode.DISABLED);
        listView.setOnPullEventListener(new AddressPullDownListener(this));
        listView.setOnRefreshListener(new AddressPullListener(this));
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        addressAdapter = new AddressAdapter(this, addresses);
        listView.setAdapter(addressAdapter);
        EventBus.getDefault().register(this);
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the register call in onCreate; without it, EventBus would keep this activity
        // reachable after it closes.
        EventBus.getDefault().unregister(this);
        // The popup is dismissed so that its window does not outlive the activity.
        if (popupWindow != null) popupWindow.dismiss();
    }
}

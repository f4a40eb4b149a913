/*
 * Keeps one list of four message categories filled with each category's newest item. onCreate
 * seeds four blank MessageItem entries so that each callback can replace its own slot with
 * List.set. onResume and the EventBus handlers each start one request per category. Each callback
 * writes its slot, copies a stored read flag onto the slot's dot and calls notifyDataSetChanged.
 * The fields are package-visible because those callbacks read and write messages, adapter,
 * listView and the unread flags directly.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.MessageAdapter;
import com.velritia.microstore.api.NewMemberNotificationApi;
import com.velritia.microstore.api.NotificationListApi;
import com.velritia.microstore.api.NotificationListRequest;
import com.velritia.microstore.api.WealthNotificationApi;
import com.velritia.microstore.event.DistributionOrderMessageEvent;
import com.velritia.microstore.event.MyWealthMessageEvent;
import com.velritia.microstore.event.NewMemberMessageEvent;
import com.velritia.microstore.model.MessageItem;
import com.velritia.microstore.model2.MarketMaterialMessageEvent;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的消息: the newest item of each category, in slots 0 wealth, 1 distribution orders, 2 new
 * members, 3 marketing material. Reloaded on every resume so the dots follow the read flags, and a
 * category again when its unread flag changes (a push, or its list read).
 */
public class MyMessageActivity extends BaseActivity {

    /**
     * Holds four entries after onCreate. The shown callbacks only replace entries by index, so the
     * index order is the display order.
     */
    List<MessageItem> messages = new ArrayList<MessageItem>();
    MessageAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Filled from stored preference flags by the wealth and new-member callbacks; each value is
     * copied onto its slot's red dot.
     */
    boolean hasSystemUnread, hasNoticeUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ComTitleView titleBar = (ComTitleView) findViewById(R.id.message_title_bar);
        titleBar.setOnRightListener(new MessageSettingClickListener(this));
        // The four placeholders must exist before any reply arrives, because messages.set(index,
        // ...) throws for an index past the end of the list.
        for (int i = 0; i < 4; i++) {
            messages.add(new MessageItem());
        }
        adapter = new MessageAdapter(this, messages);
        listView = (PullToRefreshListView) findViewById(R.id.message_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnPullEventListener(new MessagePullDownListener(this));
        listView.setOnRefreshListener(new MessageRefreshListener(this));
        // Registered here and unregistered in onDestroy, so pushes still arrive while the activity
        // is paused. Each event type maps to one category's reload.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is required; otherwise EventBus keeps a reference to the finished activity
        // and keeps calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds these methods by the onEventMainThread name and runs them on the main thread.
     */
    public void onEventMainThread(MyWealthMessageEvent event) {
        loadSystemMessages(false);
    }

    public void onEventMainThread(DistributionOrderMessageEvent event) {
        loadOrderMessages(false);
    }

    public void onEventMainThread(NewMemberMessageEvent event) {
        loadActivityMessages(false);
    }

    public void onEventMainThread(MarketMaterialMessageEvent event) {
        loadNoticeMessages(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All four categories reload on every resume, so returning from a category's list picks up
        // its changed read flag. The four requests are independent and may finish in any order,
        // and each callback touches only its own slot.
        loadSystemMessages(false);
        loadOrderMessages(false);
        loadActivityMessages(false);
        loadNoticeMessages(false);
    }

    /* The flag tells a pull-down (true) from a plain load; both fetch the newest item. */

    void loadSystemMessages(boolean refresh) {
        // Passes "1" and an empty string. The callback uses only element 0 of the result.
        WealthNotificationApi api = new WealthNotificationApi();
        api.setListener(new WealthLatestCallback(this));
        api.getWealthNotificationList("1", "");
    }

    /**
     * Uses the same arguments as the other three loads; DistributionOrderCallback handles the
     * reply.
     */
    void loadOrderMessages(boolean refresh) {
        NotificationListRequest request = new NotificationListRequest();
        request.setListener(new DistributionOrderCallback(this));
        request.loadNotifications("1", "");
    }

    void loadActivityMessages(boolean refresh) {
        NewMemberNotificationApi api = new NewMemberNotificationApi();
        api.setListener(new NewMemberLatestCallback(this));
        api.getNewMemberNotificationList("1", "");
    }

    void loadNoticeMessages(boolean refresh) {
        NotificationListApi api = new NotificationListApi();
        api.setListener(new MarketingMaterialCallback(this));
        api.getNotificationList("1", "");
    }
}

/*
 * Lists the user's shops in a pull-to-refresh list and records which shops are chosen as a filter
 * for one of two modes: "Invite" or "Popularize". The mode comes from the "Tag" intent extra. The
 * two selection maps come from ShopFilterSelections. onCreate reads the mode and both maps,
 * requests page 1 and then builds the views, which read those maps. Tapping the filter icon or the
 * select-all layout puts the select-all marker into the active map. submitFilter turns the active
 * map into a comma-separated string, posts it as an EventBus event and closes the screen.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.ShopSelectAdapter;
import com.velritia.microstore.api.MyShopListRequest;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model2.InviteShopFilterEvent;
import com.velritia.microstore.model2.PopularizeShopFilterEvent;
import com.velritia.microstore.model2.ShopFilterSelections;
import com.velritia.microstore.pulltorefresh.library.ILoadingLayout;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.views.ComTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 店铺筛选页面
 */
public class ScreenShopActivity extends BaseActivity implements View.OnClickListener
{

	private ComTitleView titleView;
	ImageView filterIcon;
	RelativeLayout inviteTipLayout, networkTipLayout;
	RelativeLayout bottomLayout;
	ShopSelectAdapter shopAdapter;
	PullToRefreshListView listView;
	/**
	 * Assigned in onCreate from ShopFilterSelections. A key of -1 with a null value marks "select
	 * all".
	 */
	Map<Integer, String> inviteFilters;    //邀人加盟
	Map<Integer, String> popularizeFilters;    //营销推广
	/**
	 * Current page number; onCreate sets it to 1 before the first loadShops call.
	 */
	int page;
	boolean filterApplied = false;

	private RelativeLayout filterButtonLayout;

	/**
	 * Sends one MyShopListRequest per call. ScreenShopDataCallback gets this activity plus page,
	 * isfresh and rows to handle the reply. The three text arguments are sent as empty strings, so
	 * the filter maps kept here do not narrow the request.
	 */
	final void loadShops(final int page, int rows, final boolean isfresh, final boolean isMore)
	{
		MyShopListRequest request = new MyShopListRequest();
		request.setListener(new ScreenShopDataCallback(this, page, isfresh, rows));
		request.requestMyShopList("", page, rows, "", "");
	}

	/**
	 * Rows per page, used by onCreate's first load.
	 */
	final private int pageSize = 10;
	/**
	 * Backing list given to ShopSelectAdapter in initViews; changes to it show after
	 * notifyDataSetChanged.
	 */
	List<MyShopInfo> shopList = new ArrayList<MyShopInfo>();
	/**
	 * Filter mode from the "Tag" extra. "Invite" and "Popularize" pick which map onClick and
	 * submitFilter work on; any other value leaves both maps untouched.
	 */
	String tag = "";
	boolean isFirstLoad = true;

	/**
	 * Reads tag and both filter maps, so onCreate must assign them before calling this method; the
	 * containsKey checks below depend on it.
	 */
	private void initViews()
	{

		titleView = (ComTitleView) findViewById(R.id.shop_title_bar);
		titleView.setOnRightListener(new ScreenShopRetryClickListener(this));
		filterIcon = (ImageView) findViewById(R.id.select_filter);
		filterIcon.setOnClickListener(this);
        filterButtonLayout = (RelativeLayout) findViewById(R.id.select_all_layout);
        inviteTipLayout = (RelativeLayout) findViewById(R.id.invite_tip_layout);
		inviteTipLayout.setVisibility(View.GONE);
		networkTipLayout = (RelativeLayout) findViewById(R.id.connection_tip_layout);
		networkTipLayout.setVisibility(View.GONE);
		LinearLayout noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		filterButtonLayout.setOnClickListener(this);
		noDataLayout.setOnClickListener(new ScreenShopEmptyClickListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		bottomLayout.setVisibility(View.GONE);
		shopAdapter = new ShopSelectAdapter(this, shopList);
		listView = (PullToRefreshListView) findViewById(R.id.shop_list);
		// BOTH allows pulling from the top and from the bottom. The two label proxies below give
		// each direction its own texts, and only the (false, true) proxy gets the pull-awhile
		// label.
		listView.setMode(Mode.BOTH);
		listView.setAdapter(shopAdapter);

		/** mark select-all when the saved filter already holds the select-all key */
		if (!TextUtils.isEmpty(tag) && "Invite".equals(tag) && this.inviteFilters.containsKey(-1))
		{
			filterIcon.setSelected(true);
		}
		if (!TextUtils.isEmpty(tag) && "Popularize".equals(tag) && this.popularizeFilters.containsKey(-1))
		{
			filterIcon.setSelected(true);
		}
		shopAdapter.setSearchType(tag);

		ILoadingLayout startLabels = listView.getLoadingLayoutProxy();
		startLabels.setPullLabel(getResources().getString(R.string.pull_label));
		startLabels.setRefreshingLabel(getResources().getString(R.string.refreshing_label));
		startLabels.setReleaseLabel(getResources().getString(R.string.release_label));

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getResources().getString(R.string.pull_awhile_label));
		endLabels.setRefreshingLabel(getResources().getString(R.string.refreshing_label));
		endLabels.setReleaseLabel(getResources().getString(R.string.release_label));

		listView.setOnRefreshListener(new ScreenShopPullRefreshListener(this));
		listView.setOnItemClickListener(new ScreenShopItemClickListener(this));

    }

	/**
	 * use event bus send out
	 */
	final void submitFilter()
	{
        // Joins the non-empty values of the active map with commas and posts the result. For
        // example, {2:"a", 7:"b"} gives "a,b", while the select-all map {-1:null} gives "" because
        // null values are skipped. The local tag only carries the event label; the field this.tag
        // chooses the branch.
        String conditions = "";
		String tag = "";
		// Nothing is posted when the active map is empty or the mode matches neither string, but
		// the activity still finishes.
		if (this.inviteFilters.size() > 0 && this.tag.equals("Invite"))
		{
			StringBuffer conditionBuff = new StringBuffer();
			for (Map.Entry<Integer, String> entry : inviteFilters.entrySet())
			{
				String key = entry.getValue();
				if (!TextUtils.isEmpty(key))
				{
					conditionBuff.append(key).append(",");
				}
			}
			String attribute = conditionBuff.toString();
			if (!TextUtils.isEmpty(conditionBuff))
			{
				// Drops the trailing comma left by the loop.
				conditions = attribute.substring(0, attribute.length() - 1);
			}
			Log.e("ScreenShop_Invite", conditions);
			tag = "邀人加盟界面过滤店铺";
			EventBus.getDefault().post(new InviteShopFilterEvent(tag, conditions));
		}
		if (this.popularizeFilters.size() > 0 && this.tag.equals("Popularize"))
		{
			StringBuffer conditionBuff = new StringBuffer();
			for (Map.Entry<Integer, String> entry : popularizeFilters.entrySet())
			{
				String key = entry.getValue();
				if (!TextUtils.isEmpty(key))
				{
					conditionBuff.append(key).append(",");
				}
			}
			String attribute = conditionBuff.toString();
			if (!TextUtils.isEmpty(conditionBuff))
			{
				conditions = attribute.substring(0, attribute.length() - 1);
			}
			Log.e("ScreenShop_Popular", conditions);
			tag="营销推广界面过滤店铺";
			EventBus.getDefault().post(new PopularizeShopFilterEvent(tag, conditions));
		}
		finish();
	}

	/**
	 * Holds the state from the last connectivity callback. The two overrides below also show and
	 * hide the connection tip.
	 */
	boolean networkAvailable = true;

	@Override
	public void onDisconnected()
	{
		networkAvailable = false;
		networkTipLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConnected(NetworkType networkType)
	{
		networkAvailable = true;
		networkTipLayout.setVisibility(View.GONE);
	}

	/**
	 * Registered on both filterIcon and filterButtonLayout with no id check, so either tap selects
	 * all. The active map is cleared and left holding only the -1 key with a null value.
	 */
	@Override
	public void onClick(View v)
    {
		/** select all shops */
        filterIcon.setSelected(true);
        if (tag.equals("Invite"))
		{
			this.inviteFilters.clear();
			inviteFilters.put(-1, null);
		}
		if (tag.equals("Popularize"))
		{
			this.popularizeFilters.clear();
			popularizeFilters.put(-1, null);
		}
		shopAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_list_activity);
		tag = getIntent().getStringExtra("Tag");
        inviteFilters = ShopFilterSelections.getInstance().getInviteSelection();
        popularizeFilters = ShopFilterSelections.getInstance().getPopularizeSelection();
		page = 1;
		// The maps are assigned before this call and before initViews, which reads them; page 1 is
		// requested with pageSize rows.
		loadShops(page, pageSize, true, true);
		initViews();

	}

}

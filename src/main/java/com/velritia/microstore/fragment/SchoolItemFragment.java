/*
 * Lists the articles of one college in a list that only pages by pulling up. The college is chosen
 * by indexing collegeIndex into the CollegeResponse that AppContext loads. Loading is eager and
 * always starts at page 1: in onViewCreated unless marked offline, on every onResume while the
 * network is available, and on reconnect. Each request goes through ArticleListRequest with a new
 * SchoolItemLoadCallback, but it is sent only once a college id is known. While disconnected,
 * items come from a cache entry keyed per college.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.MicSchoolAdapter;
import com.velritia.microstore.api.ArticleListRequest;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.CollegeResponse;
import com.velritia.microstore.model.DetailCollegeResponse;
import com.velritia.microstore.model.MicSchoolItem;
import com.velritia.microstore.pulltorefresh.library.LoadingLayoutProxy;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.NetworkUtil;
import com.velritia.microstore.util.DataCache;

import java.util.ArrayList;
import java.util.List;

public class SchoolItemFragment extends BaseFragment implements NetworkChangeListener {
	private final int pageSize = 10;
	MicSchoolAdapter adapter;
	List<MicSchoolItem> items = new ArrayList<MicSchoolItem>();
	private RelativeLayout emptyLayout;
	int pageIndex;
	boolean isFirstLoad = true;
	private boolean offline = false;
	/**
	 * Must be set before onViewCreated, which uses it to pick the college. It is also part of the
	 * cache key: index 2 reads "DetailCollegeResponse2".
	 */
	public int collegeIndex;
	DataCache cacheManager;
	private CollegeResponse collegeResponse;
	/**
	 * Stays null unless onViewCreated finds a saved CollegeResponse.
	 */
	private String collegeId;

	RelativeLayout headerLayout;
	PullToRefreshListView listView;
	RelativeLayout tipLayout;

	final void loadItems(int pageIndex, int pageSize, boolean first, boolean pull) {
		ArticleListRequest articleRequest = new ArticleListRequest();
		articleRequest.setListener(new SchoolItemLoadCallback(this, pull, pageIndex, first, pageSize));
		// With no college id a request object and callback are built, but loadArticles is never
		// called, so no page is requested.
		if (!TextUtils.isEmpty(collegeId)) {
			articleRequest.loadArticles(collegeId, pageIndex, pageSize);
		}
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		offline = true;

		// Called right after offline is set, so any cached articles are shown at once.
		loadFromCache();
	}

	@Override
	public void onConnected(NetworkType connectionType) {
		super.onConnected(connectionType);
		offline = false;
		pageIndex = 1;
		loadItems(pageIndex, pageSize, true, false);
	}

	public void loadFromCache() {
		if (null != cacheManager) {
			// The cache key is the response class's simple name followed by collegeIndex, so each
			// college has its own entry.
			Object object = cacheManager.getObject(DetailCollegeResponse.class.getSimpleName() + collegeIndex);
			if (null == object) {
				// Unlike the invite fragments, a missing cache shows the tip layout rather than
				// the empty layout.
				tipLayout.setVisibility(View.VISIBLE);
				Log.e(SchoolItemFragment.class.getSimpleName(), "cache is null ...");
			} else {
				List<MicSchoolItem> shopList = ((DetailCollegeResponse) object).getResult().getList();
				// A null or empty cached list leaves the items already shown.
				if (null != shopList && shopList.size() > 0) {
					items.clear();
					items.addAll(shopList);
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			tipLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_school_item, null);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onViewCreated, so each return to the
		// screen reloads page 1 while the network is available.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			pageIndex = 1;
			loadItems(pageIndex, pageSize, true, false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cache manager is set here, when the view is created, not in onCreateView.
		cacheManager = DataCache.getInstance(getActivity());
		// Reads the college list that AppContext saved under the key "CollegeResponse".
		collegeResponse = (CollegeResponse) AppContext.getInstance().loadSerializable(
				CollegeResponse.class.getSimpleName());
		if (collegeResponse != null) {
			// collegeIndex must be a valid position in the saved college list.
			collegeId = collegeResponse.getResult().get(collegeIndex).getId();
		}
		headerLayout = (RelativeLayout) view.findViewById(R.id.rl_mysharing_header);
		headerLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_mysharing_empty);
		emptyLayout.setVisibility(View.GONE);
		((LinearLayout) view.findViewById(R.id.ll_empty)).setOnClickListener(new SchoolItemRetryClickListener(this));
		tipLayout = (RelativeLayout) view.findViewById(R.id.rl_tip);
		tipLayout.setVisibility(View.GONE);
		adapter = new MicSchoolAdapter(getActivity(), items);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_shops);
		// Only the end gesture is enabled, which is why only the footer's labels are set below.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		LoadingLayoutProxy footProxy = listView.getLoadingLayoutProxy(false, true);
		footProxy.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pullup_label));
		footProxy.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label));
		footProxy.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label));

		listView.setOnPullEventListener(new SchoolItemPullLabelListener(this));

		listView.setOnRefreshListener(new SchoolItemRefreshListener(this));
		listView.setOnItemClickListener(new SchoolArticleClickListener(this));

		// Loads right away unless onDisconnected already marked the fragment offline.
		if (!offline) {
			pageIndex = 1;
			loadItems(pageIndex, pageSize, true, false);
		}
		if (offline) {

		}
	}
}

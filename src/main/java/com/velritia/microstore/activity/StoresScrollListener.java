/*
 * Shows or hides the activity's header bar as the stores list scrolls; onScrollStateChanged is
 * left empty.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AbsListView;

class StoresScrollListener implements AbsListView.OnScrollListener {

	final MyStoresActivity activity;
	
	StoresScrollListener(MyStoresActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The second onScroll argument is the index of the first visible item, so the header appears
	 * once row 0 has scrolled out of view and hides again at the top.
	 */
	@Override
	public void onScroll(AbsListView view, int currentScrollState,
			int visibleItemCount, int totalItemCount) {
		// 这里监听listview的滑动来改变顶部栏的显示和隐藏 
		if (currentScrollState >= 1)
		{
			activity.headerLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.headerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		
	}

}

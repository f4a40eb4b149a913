/*
 * Pages a fixed list of fragments, one page per list entry. getItemPosition returns POSITION_NONE,
 * so after notifyDataSetChanged the pager treats every page as gone and builds each one again. The
 * constructor is protected, so only this package or a subclass can create one.
 */
package com.velritia.microstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	@Override
	public int getItemPosition(Object object) {

		return POSITION_NONE;// 通知notifyDataSetChanged 同步改变
	}

	protected MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {

		return fragments.get(position);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);

	}
	@Override
	public int getCount() {

		return fragments.size();
	}

}

/*
 * setup stores the FragmentManager and container, and addTab registers a Tab record with an empty
 * content view. onTabChanged then runs one transaction that adds or shows the chosen tab's
 * fragment and hides every other one. setup must run before addTab, which uses the manager.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost (children @android:id/tabs and @android:id/tabcontent) whose tabs are fragments in a
 * container of their own. A fragment is added the first time its tab is chosen and afterwards
 * only shown and hidden, so its view is made once.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final List<Tab> tabs = new ArrayList<Tab>();
	private Context context;
	private FragmentManager manager;
	private int containerId;

	static final class Tab {
		final String tag;
		final Class<?> cls;
		final Bundle args;
		/**
		 * Null until the tab is first chosen or until the manager is found to hold its fragment
		 * already.
		 */
		Fragment fragment;

		Tab(String tag, Class<?> cls, Bundle args) {
			this.tag = tag;
			this.cls = cls;
			this.args = args;
		}
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		setOnTabChangedListener(this);
	}

	public void addTab(TabSpec spec, Class<?> cls, Bundle args) {
		spec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				// TabHost requires content for each tab; an empty view is given because the
				// fragments are shown in containerId.
				return new View(context);
			}
		});
		Tab tab = new Tab(spec.getTag(), cls, args);
		// after the activity is recreated the manager already holds the tab's fragment
		tab.fragment = manager.findFragmentByTag(tab.tag);
		// Listed before addTab(spec), since TabHost selects its first tab while adding it, and
		// that calls onTabChanged, which searches tabs.
		tabs.add(tab);
		addTab(spec);
	}

	@Override
	public void onTabChanged(String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		for (Tab tab : tabs) {
			if (tab.tag.equals(tag)) {
				if (tab.fragment == null) {
					// Created with the tab's arguments and added under its tag, so
					// findFragmentByTag finds it later.
					tab.fragment = Fragment.instantiate(context, tab.cls.getName(), tab.args);
					ft.add(containerId, tab.fragment, tab.tag);
				} else {
					ft.show(tab.fragment);
				}
			} else if (tab.fragment != null) {
				ft.hide(tab.fragment);
			}
		}
		ft.commit();
	}
}

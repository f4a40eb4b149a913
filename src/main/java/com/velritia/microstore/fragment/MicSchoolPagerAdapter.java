/*
 * Supplies one tab and one SchoolItemFragment per college to MicSchoolFragment's indicator pager.
 * The tab count and titles come from tabTitles, and page content from colleges at the same index;
 * both lists are filled by MicSchoolCollegeCallback. Each page build logs the college name to
 * analytics, bumps the "10301" counter and stores the new fragment, together with its
 * collegeIndex.
 */
package com.velritia.microstore.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;
import com.velritia.microstore.util.AppPrefsHelper;
import com.velritia.microstore.util.AnalyticsTracker;

class MicSchoolPagerAdapter extends IndicatorFragmentPagerAdapter {

    final MicSchoolFragment fragment;

    public MicSchoolPagerAdapter(MicSchoolFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as removed on a data change, so a replaced college
        // list gets new pages instead of stale ones.
        return PagerAdapter.POSITION_NONE;
    }

    // Page fragment for the given college tab
    @Override
    public Fragment getFragmentForPage(int position) {
        // colleges and tabTitles must have the same size, since getCount() counts tabTitles
        // while this indexes colleges.
        final String college = fragment.colleges.get(position).getName();
        AnalyticsTracker.getInstance().trackEvent(
                "ANDROID_社交电商学院", college, college, 0);
        // The counter goes up once per getFragmentForPage call, which is once per page built.
        AppPrefsHelper.incrementCounter("10301");
        // schoolItemFragment refers only to the latest page built; earlier pages are not kept
        // here.
        fragment.schoolItemFragment = new SchoolItemFragment();
        // collegeIndex is set after construction and is the position in colleges that this page
        // shows.
        fragment.schoolItemFragment.collegeIndex = position;
        return fragment.schoolItemFragment;
    }

    // Number of tabs
    @Override
    public int getCount() {
        return fragment.tabTitles.size();
    }

    // Title view for the given tab
    @Override
    public View getViewForTab(final int position, View convertView, final ViewGroup container) {
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.tab_top, container, false);
        }
        // The cast requires the root of tab_top to be a TextView.
        TextView textView = (TextView) convertView;
        // The modulo keeps the index inside the list: with 3 titles, position 4 shows title 1.
        textView.setText(fragment.tabTitles.get(position % fragment.tabTitles.size()));
        textView.setPadding(10, 0, 10, 0);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return false;
    }
}

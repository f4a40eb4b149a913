/*
 * Backs the guide ViewPager with the activity's pageViews list. Each page view is added to the
 * pager when instantiated and removed when destroyed, and the view object itself serves as the
 * page key.
 */
package com.velritia.microstore.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
    GuideActivity activity;

    GuidePagerAdapter(GuideActivity act) {
        activity = act;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing.
        return activity.pageViews != null ? activity.pageViews.size() : 0;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(activity.pageViews.get(arg1));
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(activity.pageViews.get(arg1), 0);
        return activity.pageViews.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

}

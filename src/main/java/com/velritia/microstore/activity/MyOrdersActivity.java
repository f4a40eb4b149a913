/*
 * Builds a tabbed pager of the user's orders. A ScrollIndicatorView tab strip is bound to a
 * ViewPager through IndicatorViewPager, and the pages come from MyOrdersPagerAdapter. The tab
 * strip is styled before the adapter is attached.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.velritia.microstore.R;
import com.velritia.microstore.fragment.MyOrdersFragment;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.velritia.microstore.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Three tabs of the user's orders: direct, next-level and the level below that.
 */
public class MyOrdersActivity extends FragmentActivity {

    /**
     * Three labels for the three tabs. The offscreen limit of 2 set below keeps every other page
     * alive, whichever tab is current.
     */
    String[] tabTitles = {"直接订单", "下级订单", "下下级订单"};
    MyOrdersFragment ordersFragment;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setScrollBar(new TextWidthColorBar(this, indicatorView, getResources().getColor(R.color.store_button_color), 5));
        inflater = LayoutInflater.from(this);
        // Tab text colour moves between the two colour resources title_color and white as the
        // pager scrolls.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.title_color, R.color.white));
        // 三个页面都保留, 切换时不重建
        viewPager.setOffscreenPageLimit(2);
        IndicatorViewPager indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        // The adapter gets the support FragmentManager, so the pages are fragments owned by this
        // activity.
        indicatorPager.setAdapter(new MyOrdersPagerAdapter(this, getSupportFragmentManager()));
    }
}

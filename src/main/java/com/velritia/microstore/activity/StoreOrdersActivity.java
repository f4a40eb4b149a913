/*
 * Hosts three order tabs in a ViewPager tied to a scrolling tab strip through IndicatorViewPager.
 * The pages come from a StoreOrdersPagerAdapter built from this activity and its support fragment
 * manager. onCreate keeps the shop id from the intent in a field, then sets up the views once.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.velritia.microstore.R;
import com.velritia.microstore.fragment.StoreOrdersFragment;
import com.velritia.microstore.shizhefei.view.indicator.IndicatorViewPager;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;
import com.velritia.microstore.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.velritia.microstore.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class StoreOrdersActivity extends FragmentActivity {

    /**
     * Tab captions for direct orders, lower-level orders and second-level lower orders, in that
     * sequence.
     */
    String[] tabTitles = {"直接订单", "下级订单", "下下级订单"};
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorPager;
    StoreOrdersFragment ordersFragment;
    LayoutInflater inflater;
    String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_orders);
        shopId = getIntent().getStringExtra("shop_id");
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setScrollBar(new TextWidthColorBar(this, indicatorView, getResources().getColor(R.color.store_button_color), 5));
        inflater = LayoutInflater.from(this);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.title_color, R.color.white));
        // With three pages, a limit of 2 keeps every page alive from any tab, so switching tabs
        // never rebuilds the other two.
        viewPager.setOffscreenPageLimit(2);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorPager.setAdapter(new StoreOrdersPagerAdapter(this, getSupportFragmentManager()));
    }
}

/*
 * Shows the category screen: a column of tabs in a ScrollView plus a LazyViewPager. onViewCreated
 * starts one CategoryListRequest, whose CategoryCallback receives this fragment. Tab clicks and
 * page changes go to listener objects built with this fragment when it is constructed. selectTab
 * and scrollToCategory both read tabViews and contentViews, which this class never fills itself,
 * so both lists must be set before either method is called.
 */
package com.velritia.microstore.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.api.CategoryListRequest;
import com.velritia.microstore.model.CategoryItem;
import com.velritia.microstore.views.LazyViewPager;
import com.velritia.microstore.views.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    private ScrollView scrollView;
    LinearLayout tabContainer;
    LazyViewPager viewPager;
    CategoryPagerAdapter pagerAdapter;
    private RelativeLayout loadingLayout;
    List<CategoryItem> categories = new ArrayList<CategoryItem>();
    List<TextView> tabViews;
    List<View> contentViews;
    LayoutInflater inflater;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_category, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.layout_commodity_uncover);
        loadingLayout.setVisibility(View.GONE);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_category);
        tabContainer = (LinearLayout) view.findViewById(R.id.layout_category_container);
        //加载商品类别
        loadCategories();
        viewPager = (LazyViewPager) view.findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }


    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Resets every other tab to a transparent background and black text, then marks the chosen tab
     * with a white background and rich_red text. index must be within the bounds of tabViews.
     */
    void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i != index) {
                tabViews.get(i).setBackgroundResource(android.R.color.transparent);
                tabViews.get(i).setTextColor(Color.BLACK);
            }
        }
        tabViews.get(index).setBackgroundResource(android.R.color.white);
        tabViews.get(index).setTextColor(getActivity().getResources().getColor(R.color.rich_red));

    }

    private void loadCategories() {
        CategoryListRequest request = new CategoryListRequest();
        request.setListener(new CategoryCallback(this));
        request.loadCategories();
    }

    /**
     * Cached height of the scroll view. Zero means it has not been measured yet.
     */
    private int scrollViewHeight = 0;

    /**
     * 滚动到对应商品类别
     */
    final void scrollToCategory(int index) {
        // Scrolls so that the middle of the chosen content view lines up with the middle of the
        // scroll view. Example: with a scroll view 800 px high and a view whose top is 1200 and
        // height is 200, top = 1200 - 400 = 800 and the target is 800 + 100 = 900.
        int top = contentViews.get(index).getTop() - getHalfScrollHeight();
        int scrollHeight = top + getViewHeight(contentViews.get(index)) / 2;
        scrollView.smoothScrollTo(0, scrollHeight);
    }

    private int halfScrollHeight = 0;

    /**
     * Measured once and then kept. If the scroll view has not been laid out yet, its height reads
     * 0, the cache stays 0 and the next call measures again. Size changes after a nonzero value is
     * cached are not picked up.
     */
    private int getHalfScrollHeight() {
        if (halfScrollHeight == 0) {
            halfScrollHeight = getScrollViewHeight() / 2;
        }
        return halfScrollHeight;
    }

    private int getScrollViewHeight() {
        if (scrollViewHeight == 0) {
            scrollViewHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollViewHeight;
    }

    int currentIndex = 0;


    View.OnClickListener tabClickListener = new CategoryTabClickListener(this);
    private PageChangeListener pageChangeListener = new CategoryPageChangeListener(this);
}

/*
 * Builds the category screen from the category list response. It stores the categories, attaches a
 * pager adapter sized by them, inflates one tab per category and selects the first tab. Each tab
 * view's id is set to its index, so the tab click listener can pass the id straight to the pager.
 * A code other than "10000" goes to ErrorHandler.handleResponseError. A null result, or an error,
 * leaves the screen unchanged.
 */
package com.velritia.microstore.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.CategoryResponse;
import com.velritia.microstore.util.ErrorHandler;

import java.util.ArrayList;

/**
 * Category list loading callback of the category fragment
 */
class CategoryCallback implements ResultCallback<CategoryResponse> {
    private final CategoryFragment fragment;

    CategoryCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(CategoryResponse result) {
        if (result != null) {
            // 错误的时候，对应处理
            if ("10000".equals(result.getCode())) {
                if (result.getResult() != null) {
                    // The categories must be stored before the adapter below is created and
                    // attached, because its getCount and getItem read this field.
                    fragment.categories = result.getResult();
                    int itemCount = fragment.categories.size();

                    fragment.pagerAdapter = new CategoryPagerAdapter(fragment, fragment.getChildFragmentManager());
                    fragment.viewPager.setAdapter(fragment.pagerAdapter);
                    fragment.inflater = LayoutInflater.from(fragment.getActivity());
                    View itemView;
                    TextView itemText;

                    // Both lists are sized to the category count and filled in the same order, so
                    // index i of each list belongs to category i.
                    fragment.tabViews = new ArrayList<>(itemCount);
                    fragment.contentViews = new ArrayList<>(itemCount);

                    for (int i = 0; i < itemCount; i++) {
                        itemView = fragment.inflater.inflate(R.layout.item_category_left, null);
                        // The id is the tab's index. For example, tapping the third tab passes id
                        // 2 to setCurrentItem, which shows page 2.
                        itemView.setId(i);
                        itemView.setOnClickListener(fragment.tabClickListener);
                        itemText = (TextView) itemView.findViewById(R.id.text_category_item);
                        itemText.setText(fragment.categories.get(i).getCname());
                        fragment.tabContainer.addView(itemView);
                        // tabViews keeps the label TextView, while contentViews keeps the whole
                        // inflated tab view.
                        fragment.tabViews.add(itemText);
                        fragment.contentViews.add(itemView);
                    }
                    // Tab 0 is selected once all tabs exist. With zero categories, no tab views
                    // are added and no tab is selected.
                    if (itemCount > 0) {
                        fragment.selectTab(0);
                    }
                }
            } else {
                // The response code and message are passed on for handling, and no tabs are built.
                ErrorHandler.handleResponseError(result.getCode(), result.getMsg(), fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(String type) {

    }

    @Override
    public void onFinish() {

    }
}

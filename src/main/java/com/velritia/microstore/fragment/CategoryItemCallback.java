/*
 * Fills one category page with its second-level categories. Each one becomes an inflated row
 * showing its name. When it has third-level children, the row also gets a grid of their names
 * through StringButtonAdapter. The loading view is shown at start and hidden on success or error.
 * A null result or null list shows emptyText instead.
 */
package com.velritia.microstore.fragment;

import android.view.View;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.adapter.StringButtonAdapter;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.CategoryMoreResponse;
import com.velritia.microstore.views.MeasureGridView;

import java.util.ArrayList;

/**
 * Sub-category loading callback of the category item fragment
 */
class CategoryItemCallback implements ResultCallback<CategoryMoreResponse> {
    private final CategoryItemFragment fragment;

    CategoryItemCallback(CategoryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(CategoryMoreResponse result) {
        this.fragment.loadingLayout.setVisibility(View.GONE);
        if (result != null && result.getResult() != null) {
            this.fragment.secondLevelItems = result.getResult();
            // An empty list adds no rows and also leaves emptyText hidden.
            if (this.fragment.secondLevelItems.size() > 0) {
                int size = this.fragment.secondLevelItems.size();
                View view;
                TextView textView;
                MeasureGridView gridView;
                for (int i = 0; i < size; i++) {
                    view = this.fragment.inflater.inflate(R.layout.list_item_category, null);
                    // The row id is the row's index within the second-level list.
                    view.setId(i);
                    textView = (TextView) view.findViewById(R.id.label_category_level_two_item);
                    textView.setText(this.fragment.secondLevelItems.get(i).getCname());

                    // thirdLevelItems, itemNames and adapter are replaced on every pass, so after
                    // the loop they hold the last row's values. Each grid keeps its own adapter
                    // instance.
                    this.fragment.thirdLevelItems = this.fragment.secondLevelItems.get(i).getSon();
                    if (this.fragment.thirdLevelItems != null) {
                        int thirdLevelSize = this.fragment.thirdLevelItems.size();
                        if (thirdLevelSize > 0) {
                            // A fresh list is made for each row, so one row's grid never shows
                            // another row's names.
                            this.fragment.itemNames = new ArrayList<>();
                            for (int j = 0; j < thirdLevelSize; j++) {
                                this.fragment.itemNames.add(this.fragment.thirdLevelItems.get(j).getCname());
                            }

                            gridView = (MeasureGridView) view.findViewById(R.id.gridview_category_level_three);
                            this.fragment.adapter = new StringButtonAdapter(this.fragment.getActivity(), this.fragment.itemNames);
                            gridView.setAdapter(this.fragment.adapter);
                        }
                    }
                    // The row is added even when it has no children, in which case it shows only
                    // its name.
                    this.fragment.container.addView(view);
                }
            }
        } else {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String type) {
        // An error only hides the loading view; emptyText stays hidden.
        this.fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {

    }
}

/*
 * Moves the category pager to the tapped tab, using the view id that CategoryCallback set to the
 * tab's index.
 */
package com.velritia.microstore.fragment;

import android.view.View;

/**
 * Tab click listener of the category fragment
 */
class CategoryTabClickListener implements View.OnClickListener {
    private final CategoryFragment fragment;

    CategoryTabClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(v.getId());
    }
}

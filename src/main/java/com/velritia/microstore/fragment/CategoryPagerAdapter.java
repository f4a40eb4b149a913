/*
 * Supplies one CategoryItemFragment per category, passing that category's id as the "id" argument.
 * Each call reads fragment.categories, so that list must be set before the adapter is attached.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter of the category fragment
 */
class CategoryPagerAdapter extends FragmentPagerAdapter {
    private final CategoryFragment fragment;

    public CategoryPagerAdapter(CategoryFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The local named fragment hides the field, so the categories are read through
        // this.fragment.
        Fragment fragment = new CategoryItemFragment();
        Bundle args = new Bundle();
        // The id is turned into its string form; for example, 12 becomes "12".
        args.putString("id", "" + this.fragment.categories.get(position).getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.categories.size();
    }
}

/*
 * Used as the brand list's load-more listener: each load-more advances the fragment's shared page
 * counter, then asks it for that page of 15 brands.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.views.OnLoadMoreListener;

class BrandLoadMoreListener implements OnLoadMoreListener
{
    final BrandFragment brandFragment;

    BrandLoadMoreListener(BrandFragment brandfragment)
    {
        brandFragment = brandfragment;
    }

    @Override
    public void onLoadMore()
    {
        brandFragment.pageIndex++;
        brandFragment.loadBrands(brandFragment.pageIndex, 15, true);
    }
}

/*
 * PagerAdapter that reuses page views in the style of a list adapter. instantiateItem asks
 * ViewRecycler for a scrap view of the page's type and passes it to getView as convertView.
 * destroyItem returns the removed view to the recycler under its position and type.
 * notifyDataSetChanged scraps active views before the pager rebinds.
 */
package com.velritia.microstore.shizhefei.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter
{

    private final ViewRecycler recycleBin;

    public RecyclingPagerAdapter()
    {
        this(new ViewRecycler());
    }


    RecyclingPagerAdapter(ViewRecycler viewRecycler)
    {
        this.recycleBin = viewRecycler;
        // getViewTypeCount is called from the constructor, so a subclass override runs before that
        // subclass's fields are initialized and must not depend on them.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        // Types must be -1 or lie in 0..getViewTypeCount()-1, and must stay the same for a
        // position between instantiateItem and destroyItem.
        int viewType = getItemViewType(position);
        View view = null;

        // -1 表示该类型不参与回收
        if (viewType != -1)
        {
            view = recycleBin.getScrapView(position, viewType);
        }

        // convertView may be a view scrapped from a different position, so getView must rebind all
        // of its content.
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);

        if (viewType != -1)
        {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }


    @Override
    public void notifyDataSetChanged()
    {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }    // 清空所有active，添加到scrap中

    public abstract View getView(int position, View convertView, ViewGroup container);


    public int getViewTypeCount()
    {
        return 1;
    }

    //获得视图Type
    public int getItemViewType(int position)
    {
        return 0;
    }
}

/*
 * Keeps detached page views for reuse in SparseArrays keyed by position, with one array per view
 * type. Views enter through addScrapView or scrapActiveViews and leave through getScrapView, which
 * prefers a view stored for the same position. setViewTypeCount must run before any other call
 * because it creates the arrays. scrapViews aliases the type-0 array, so the single-type path
 * skips the typed lookup.
 */
package com.velritia.microstore.shizhefei.view.viewpager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler
{

    private View[] activeViews = new View[0];

    private int[] activePositions = new int[0];

    private int viewTypeCount;

    private SparseArray<View>[] typedScrapViews;

    private SparseArray<View> scrapViews;

    /**
     * An exact position match wins; otherwise the entry with the largest key is taken, since
     * SparseArray keeps its keys ascending. Example: with keys {1, 4, 7}, position 4 returns the
     * view at 4 and position 5 returns the one at 7. The returned view is removed, and an empty
     * array gives null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position)
    {
        int size = scrapViews.size();
        if (size > 0)
        {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++)
            {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position)
                {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else
        {
            return null;
        }
    }

    private void pruneScrap()
    {
        // Each type's scrap is trimmed to at most activeViews.length entries, dropping the largest
        // keys first: 5 scraps with 2 active removes the 3 highest, and a negative excess removes
        // nothing.
        final int activeCount = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = typedScrapViews;
        for (int typeIndex = 0; typeIndex < viewTypeCount; typeIndex++)
        {
            final SparseArray<View> scrap = scrapViews[typeIndex];
            final int scrapCount = scrap.size();
            final int excess = scrapCount - activeCount;
            for (int i = scrapCount - 1, removed = 0; removed < excess; i--, removed++)
            {
                scrap.remove(scrap.keyAt(i));
            }
        }
    }

    View getScrapView(int position, int itemType)
    {
        // An itemType outside the typed arrays yields null rather than throwing, so the adapter
        // builds a fresh view.
        if (viewTypeCount == 1)
        {
            return retrieveFromScrap(scrapViews, position);
        } else if (itemType >= 0 && itemType < typedScrapViews.length)
        {
            return retrieveFromScrap(typedScrapViews[itemType], position);
        }
        return null;
    }

    @SuppressLint("NewApi")
    void scrapActiveViews()
    {
        final View[] activeViews = this.activeViews;
        final int[] activePositions = this.activePositions;
        final boolean hasListener;
        if (viewTypeCount > 1)
        {
            hasListener = true;
        } else
        {
            hasListener = false;
        }
        SparseArray<View> scrapViews = this.scrapViews;

        final int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--)
        {
            final View victim = activeViews[i];
            if (victim != null)
            {
                // The value stored in activePositions is used as the view type, and each slot is
                // cleared before the type check so that skipped views are still released.
                int whichScrap = activePositions[i];

                activeViews[i] = null;
                activePositions[i] = -1;

                if (!shouldRecycleViewType(whichScrap))
                {
                    continue;
                }

                if (hasListener)
                {
                    scrapViews = typedScrapViews[whichScrap];
                }

                // The key is the slot index i, and put replaces any view already stored under that
                // key.
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= 14)
                {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        pruneScrap();
    }

    public void setViewTypeCount(int viewTypeCount)
    {
        if (viewTypeCount < 1)
        {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        // Replacing the arrays discards every view scrapped so far.
        for (int i = 0; i < viewTypeCount; i++)
        {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        this.scrapViews = scrapViews[0];
        this.typedScrapViews = scrapViews;
    }

    @SuppressLint("NewApi")
    void addScrapView(View scrap, int position, int viewType)
    {
        if (viewTypeCount == 1)
        {
            scrapViews.put(position, scrap);
        } else
        {
            // With several types, viewType indexes the array directly, so it must lie in
            // 0..viewTypeCount-1 or an ArrayIndexOutOfBoundsException is thrown. A second scrap at
            // the same position replaces the first.
            typedScrapViews[viewType].put(position, scrap);
        }
        // View.setAccessibilityDelegate exists from API 14, hence the version check; clearing it
        // stops a reused view from carrying a delegate set for its former page.
        if (Build.VERSION.SDK_INT >= 14)
        {
            scrap.setAccessibilityDelegate(null);
        }
    }

    protected boolean shouldRecycleViewType(int viewType)
    {
        return viewType >= 0;
    }


}

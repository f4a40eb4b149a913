/*
 * ViewPager whose swiping can be switched off. While canScroll is false, both touch interception
 * and touch handling return false, so drags are not handled as page swipes. canScroll starts
 * false, so setCanScroll(true) is needed before the user can swipe.
 */
package com.velritia.microstore.shizhefei.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SViewPager extends ViewPager
{
    private boolean canScroll;

    public boolean isCanScroll()
    {
        return canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0)
    {
        if (canScroll)
        {
            try
            {
                // An IllegalArgumentException thrown by the superclass during interception is
                // printed, and the event is treated as not intercepted.
                return super.onInterceptTouchEvent(arg0);
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (canScroll)
        {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll)
    {
        this.canScroll = canScroll;
    }

    public SViewPager(Context context)
    {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected SViewPager()
    {
        // Passes a null Context to ViewPager.
        super(null);
    }
}

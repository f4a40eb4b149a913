/*
 * Thin subclass of TextTransition with a chained colour setter.
 */
package com.velritia.microstore.shizhefei.view.indicator.transition;

import android.content.Context;

/**
 * Tab text colour moving between the selected and the unselected colour.
 */
public class OnTransitionTextListener extends TextTransition {

    /** Colour resources: the selected tab's first, the others' second. */
    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        // Passes the unselected colour first and the selected one second to setColorRes, the
        // reverse of this method's parameter order.
        setColorRes(context, unSelectColorId, selectColorId);
        return this;
    }
}

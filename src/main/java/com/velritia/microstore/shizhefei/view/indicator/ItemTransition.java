/*
 * Called for each tab on every scroll step, so one implementation can restyle all tabs as the
 * selection moves.
 */
package com.velritia.microstore.shizhefei.view.indicator;

import android.view.View;

/**
 * Styles a tab view by its distance from the selection: positionOffset 0 is the selected tab, 1 a
 * tab that is not selected.
 */
public interface ItemTransition {
    void onTransition(View view, int position, float positionOffset);
}

/*
 * Click handler that flips the owning ToggleButton, animating the change only when that button's
 * animate field is set at click time.
 */
package com.velritia.microstore.views.zcw.togglebutton;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final ToggleButton toggleButton;

    ToggleClickListener(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        toggleButton.toggle(toggleButton.animate);
    }
}

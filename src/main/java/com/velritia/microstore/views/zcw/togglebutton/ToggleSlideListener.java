/*
 * Spring listener that forwards the spring's current value on each update to the owning
 * ToggleButton, so the button can move its slider to match.
 */
package com.velritia.microstore.views.zcw.togglebutton;

import com.velritia.microstore.views.animation.spring.Spring;
import com.velritia.microstore.views.animation.spring.SpringListenerAdapter;

class ToggleSlideListener extends SpringListenerAdapter {

    final ToggleButton toggleButton;

    ToggleSlideListener(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onSpringUpdate(Spring slideAnimation) {
        double value = slideAnimation.getValue();
        toggleButton.onSlideUpdate(value);
    }
}

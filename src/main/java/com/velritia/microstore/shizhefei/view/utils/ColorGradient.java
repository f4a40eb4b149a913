/*
 * Interpolates between two fixed ARGB colours over a set number of integer steps, blending each
 * channel separately.
 */
package com.velritia.microstore.shizhefei.view.utils;

import android.graphics.Color;

/**
 * Colours from startColor (step 0) to endColor (step steps), each ARGB channel in equal steps.
 */
public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        // Steps below 0 or above steps are clamped to the end colours.
        step = Math.max(0, Math.min(step, steps));
        return Color.argb(blend(Color.alpha(startColor), Color.alpha(endColor), step),
                blend(Color.red(startColor), Color.red(endColor), step),
                blend(Color.green(startColor), Color.green(endColor), step),
                blend(Color.blue(startColor), Color.blue(endColor), step));
    }

    private int blend(int start, int end, int step) {
        // Integer maths truncates toward zero: start 0, end 255, steps 4 and step 1 give 255 / 4 =
        // 63.
        return start + (end - start) * step / steps;
    }
}

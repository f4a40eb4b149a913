/*
 * Enumerates the placements that a ScrollBarProvider can return from getPosition.
 */
package com.velritia.microstore.shizhefei.view.indicator.scrollbar;

public enum ScrollBarPosition
{
    TOP, TOP_FLOAT,
    BOTTOM, BOTTOM_FLOAT,
    CENTENT, CENTENT_BACKGROUND
}

/*
 * Setters for the four texts that a pull header or footer shows, implemented both by one layout
 * and by a proxy that forwards to several layouts.
 */
package com.velritia.microstore.pulltorefresh.library;

/**
 * Labels of a header or footer.
 */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}

/*
 * Forwards each label setter to every layout it was built with, so one call changes the header,
 * the footer or both in the same way.
 */
package com.velritia.microstore.pulltorefresh.library;

/**
 * Passes label changes on to the chosen header and/or footer.
 */
public class LoadingLayoutProxy implements ILoadingLayout {
    /**
     * Can be empty when neither end was chosen; every setter then does nothing.
     */
    private final LoadingLayout[] layouts;

    /**
     * Package-private: only the pull view hands out proxies, built over its own header and footer.
     */
    LoadingLayoutProxy(LoadingLayout... layouts) {
        this.layouts = layouts;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }
}

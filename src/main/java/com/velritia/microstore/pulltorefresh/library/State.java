/*
 * A pull goes from RESET through PULL_TO_REFRESH and RELEASE_TO_REFRESH while dragging, then on to
 * REFRESHING or straight back to RESET.
 */
package com.velritia.microstore.pulltorefresh.library;

/**
 * States of a pull, passed to OnPullEventListener.
 */
public enum State {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}

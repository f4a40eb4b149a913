/*
 * Four modes; permitsStart and permitsEnd tell whether a pull may begin at the top or at the
 * bottom, with BOTH allowing either and DISABLED allowing neither.
 */
package com.velritia.microstore.pulltorefresh.library;

/**
 * Which ends of the view may be pulled; also the direction of the current pull.
 */
public enum Mode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean permitsStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}

/*
 * Exposes one static integer constant under a resource-style name.
 */
package com.velritia.microstore;

public final class R$integer {
    /**
     * As a compile-time constant, this value is inlined into referencing classes.
     */
    public static final int google_play_services_version = 2131492864;
}

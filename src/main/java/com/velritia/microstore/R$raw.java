/*
 * Holds one compile-time int constant, gtm_analytics, valued 0x7f060000.
 */
package com.velritia.microstore;

public final class R$raw {
    public static final int gtm_analytics = 0x7f060000;
}

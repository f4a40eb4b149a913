package com.velritia.microstore;

public final class R {
}

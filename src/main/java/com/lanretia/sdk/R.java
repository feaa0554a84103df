package com.lanretia.sdk;

public final class R {
    private R() {
    }
}

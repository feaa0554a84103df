package com.lanretia.sdk.build;

public final class R {
    private R() {
    }
}

package com.dl.jyoa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests share: the backend stand-in on BaseConfig.BASE_URL's port, and waiting for work
 * that background threads post to the main looper.
 */
public final class TestUtil {

    private TestUtil() {
    }

    /** Starts the backend stand-in on 127.0.0.1:18080 with the given data folder. */
    public static HttpServer startServer(File dataDir) throws IOException {
        return StubServer.start(18080, dataDir);
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

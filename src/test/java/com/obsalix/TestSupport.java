/*
 * Player tests call startAdServer in setUp. It binds a free port, points the adv.api.url system
 * property at that server and sets AdvertisementRepository.instance to null before any activity is
 * built. base gives the server's root URL, and await polls a condition while draining the main
 * looper.
 */
package com.obsalix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import app.adv.data.AdvertisementRepository;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the ad server stand-in for a test and waits for work done off the main thread. */
final class TestSupport {

    static HttpServer startAdServer() throws IOException {
        // Port 0 lets the system choose a free port, which base then reads back from the server's
        // address.
        HttpServer server = AdServer.start(0, Paths.get("stubs", "adserver"));
        System.setProperty("adv.api.url", base(server));
        AdvertisementRepository.instance = null;
        return server;
    }

    static String base(HttpServer server) {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling first runs the messages that background threads posted, so the condition sees
            // their effects; the 5-second limit fails the test instead of hanging.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}

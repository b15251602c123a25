package com.telratro.gsandregbilimou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telratro.gsandregbilimou.auther.AppConfig;

import java.net.URL;
import java.util.function.BooleanSupplier;

import stubs.ServeurStub;

/**
 * Test helpers: the server stand-in on the port of AppConfig.ROOT_LINK, and waiting for answers that
 * Volley hands to the main looper.
 */
final class Serveur {

    private Serveur() {
    }

    static void demarrer() throws Exception {
        ServeurStub.demarrer(new URL(AppConfig.ROOT_LINK).getPort());
    }

    static void attendre(BooleanSupplier condition) throws InterruptedException {
        long fin = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("waited 20 s for the server's answer", condition.getAsBoolean());
    }
}

package com.garvino.chodolyrics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the lyrics API stand-in of stubs/api once, and runs the main looper while waiting. */
final class TestApi {
    private static boolean started;

    static void start() {
        if (!started) {
            started = true;
            try {
                api.LyricsApi.start(8080);
            } catch (IOException alreadyListening) {
                // a stand-in started by hand answers instead
            }
        }
    }

    /** Runs the main looper until done holds (AQuery's and Picasso's answers come through it). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

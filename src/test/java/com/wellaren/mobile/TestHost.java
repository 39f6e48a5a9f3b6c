/*
 * Static helpers for Robolectric runs: one process-wide stub feed server, a platform flag
 * override, and a polling wait that drives the main looper. The server field is shared by every
 * caller in this class loader.
 */
package com.wellaren.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import feedserver.FeedServer;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start: the stub feed server, embedded activities under
 * Robolectric, and waiting for background work.
 */
public final class TestHost {
    private static FeedServer server;

    /**
     * Serves stubs/feeds where the configured feed list points. A server already there (started
     * in another sandbox of this run) serves the same files.
     */
    public static synchronized void serveFeeds() {
        // Synchronized together with this check, so concurrent callers start at most one server.
        if (server == null) {
            try {
                // A BindException leaves server null, so a later call tries to bind again.
                server = new FeedServer(FeedServer.PORT, new File("stubs/feeds"));
            } catch (BindException alreadyServed) {
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Robolectric on SDK 35 cannot start embedded activities (LocalActivityManager) while this
     * platform flag is on; the host turns it off before the tab host is built.
     */
    public static void allowEmbeddedActivities() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Replaces the static flags object, which affects everything that reads it afterwards in
        // this class loader.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so the loop ends as soon as it holds.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for background work");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs anything posted between the last idle and the condition turning true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.belmetia.spiagge;

import android.os.Looper;

import java.util.concurrent.Callable;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the host does for the start and the tests: runs the stand-in server and lets the main
 * looper and the job queue run until the app is idle or a condition holds.
 */
final class Host {
    private Host() {
    }

    static void startServer() {
        BackendServer.start();
    }

    /** Runs the main looper until the condition holds; fails after the time limit. */
    static void runUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the job queue is empty and nothing more arrives for a while. */
    static void runUntilIdle() throws Exception {
        final long[] quietSince = {System.currentTimeMillis()};
        runUntil("the app to be idle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (SpiaggeApplication.getInstance().getJobManager().count() > 0
                        || !shadowOf(Looper.getMainLooper()).isIdle()) {
                    quietSince[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - quietSince[0] > 1000;
            }
        });
    }
}

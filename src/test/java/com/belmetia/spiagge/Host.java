package com.belmetia.spiagge;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;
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

    /**
     * Gives the test a new process's event bus. A bus hands main-thread events to the main looper
     * one message at a time; a message still queued when a test ends is dropped with the looper's
     * queue, and that bus then never delivers on the main thread again. Subscribers and sticky
     * events of earlier tests stay behind with the old bus.
     */
    static void newBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts collecting what the app's event handlers throw: EventBus logs it and goes on. */
    static BusFailures watchBus() {
        BusFailures failures = new BusFailures();
        EventBus.getDefault().register(failures);
        return failures;
    }

    public static class BusFailures {
        private final List<Throwable> thrown = new CopyOnWriteArrayList<>();

        public void onEvent(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }

        /** Stops collecting; fails if a handler threw meanwhile. */
        void assertNone() {
            EventBus.getDefault().unregister(this);
            if (!thrown.isEmpty()) {
                throw new AssertionError("an event handler threw", thrown.get(0));
            }
        }
    }

    /** A server on this machine that gives every request this answer, for the rules a job reads it by. */
    static HttpServer serverAnswering(final String answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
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

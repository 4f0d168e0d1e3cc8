/*
 * Stand-in for the Firebase Realtime Database client: a watched location. Each value listener has
 * its own daemon thread that polls the node on the stand-in server and delivers every change
 * (and the first value) on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Query {

    private static final long POLL_MILLIS = 300;

    final FirebaseDatabase database;
    final String path;

    /** One poller per listener; adding the same listener again restarts its poller. */
    private final Map<ValueEventListener, Poller> pollers = new HashMap<>();

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Poller poller = new Poller(listener);
        synchronized (pollers) {
            Poller old = pollers.put(listener, poller);
            if (old != null) {
                old.active = false;
            }
        }
        Thread thread = new Thread(poller, "FirebaseWatch " + path);
        thread.setDaemon(true);
        thread.start();
        return listener;
    }

    /** Stops the listener's polling; nothing more is delivered to it, even if already queued. */
    public void removeEventListener(ValueEventListener listener) {
        Poller poller;
        synchronized (pollers) {
            poller = pollers.remove(listener);
        }
        if (poller != null) {
            poller.active = false;
        }
    }

    private final class Poller implements Runnable {
        final ValueEventListener listener;
        volatile boolean active = true;

        Poller(ValueEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            String lastDelivered = null;
            boolean failing = false;
            while (active) {
                try {
                    final String json = database.read(path);
                    failing = false;
                    if (!json.equals(lastDelivered)) {
                        lastDelivered = json;
                        database.log(Logger.Level.DEBUG, "value at " + path + ": " + json);
                        postToMain(() -> listener.onDataChange(new DataSnapshot(json)));
                    }
                } catch (IOException e) {
                    // One report per failure streak; polling goes on.
                    if (!failing) {
                        failing = true;
                        final String message = "Reading " + path + " failed: " + e.getMessage();
                        database.log(Logger.Level.WARN, message);
                        postToMain(() -> listener.onCancelled(new DatabaseError(message)));
                    }
                }
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private void postToMain(final Runnable delivery) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    delivery.run();
                }
            });
        }
    }
}

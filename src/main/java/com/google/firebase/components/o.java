/*
 * Routes events to handlers registered per event type, each handler running on its own executor.
 * Until a() is called, published events are buffered in order in pendingEvents. a() takes that
 * queue, switches the bus to direct mode by setting the field to null, and publishes each buffered
 * event. In direct mode, a(event) looks up handlers by the type that event.a() returns and hands
 * each one a task on its executor. The monitor on this guards both pendingEvents and the
 * subscribers map.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements com.google.firebase.a.c, com.google.firebase.a.d {
    private final Executor executor;
    /**
     * Non-null means buffering and null means direct delivery. Only a() sets it to null and
     * nothing sets it back, so buffering ends for good.
     */
    private Queue<com.google.firebase.a.a<?>> pendingEvents = new ArrayDeque<>();
    /**
     * Maps each event type to its handlers and their executors. Registering the same handler again
     * for a type replaces its executor rather than adding a second entry.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b<Object>, Executor>> subscribers = new HashMap<>();

    o(Executor executor) {
        this.executor = executor;
    }

    // Delivers the event to the handler stored as the entry's key.
    static void deliver(Map.Entry entry, com.google.firebase.a.a event) {
        ((com.google.firebase.a.b) entry.getKey()).a(event);
    }

    /**
     * Returns the live entry set, not a copy. It is iterated after the lock is released, and
     * ConcurrentHashMap's weakly consistent iterator lets registrations happen meanwhile without a
     * ConcurrentModificationException.
     */
    private synchronized Set<Map.Entry<com.google.firebase.a.b<Object>, Executor>> getSubscribers(com.google.firebase.a.a<?> event) {
        Map<com.google.firebase.a.b<Object>, Executor> map = this.subscribers.get(event.a());
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    final void a() {
        Queue<com.google.firebase.a.a<?>> queue;
        // Taking the queue out under the lock means a second call sees null and does nothing, so
        // each buffered event is published only once.
        synchronized (this) {
            if (this.pendingEvents != null) {
                queue = this.pendingEvents;
                this.pendingEvents = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            // Runs without the lock. Since pendingEvents is already null, each a(event) dispatches
            // directly, and an event published by another thread during this loop may be delivered
            // before older buffered ones.
            for (com.google.firebase.a.a<?> event : queue) {
                a(event);
            }
        }
    }

    public void a(com.google.firebase.a.a<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // Checked under the lock so that no event is added to a queue a() has already taken.
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        for (Map.Entry<com.google.firebase.a.b<Object>, Executor> entry : getSubscribers(event)) {
            // Each handler gets a separate task on its own executor, so the delivery order across
            // handlers depends on those executors.
            entry.getValue().execute(p.a(entry, event));
        }
    }

    @Override
    public <T> void a(Class<T> cls, com.google.firebase.a.b<? super T> handler) {
        // Uses the executor given at construction as the default.
        a(cls, this.executor, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> cls, Executor executor, com.google.firebase.a.b<? super T> handler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.subscribers.containsKey(cls)) {
            this.subscribers.put(cls, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) this.subscribers.get(cls)).put(handler, executor);
    }
}

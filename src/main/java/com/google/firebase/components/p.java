/*
 * Binds one subscriber entry and one event into a Runnable, so that the delivery can be handed to
 * the executor that the subscriber chose; run passes both to o.deliver. The entry is a raw
 * Map.Entry, so its key and value types are not fixed here.
 */
package com.google.firebase.components;

import java.util.Map;

/**
 * Delivers one event to one subscriber, on the executor that the subscriber chose.
 */
final class p implements Runnable {
    private final Map.Entry entry;
    private final com.google.firebase.a.a event;

    private p(Map.Entry entry, com.google.firebase.a.a event) {
        this.entry = entry;
        this.event = event;
    }

    static Runnable a(Map.Entry entry, com.google.firebase.a.a event) {
        return new p(entry, event);
    }

    @Override
    public void run() {
        o.deliver(this.entry, this.event);
    }
}

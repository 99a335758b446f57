/*
 * Takes any event; the type from its a() picks which subscribers get it.
 */
package com.google.firebase.a;

/**
 * Publishes an event to the subscribers of its type.
 */
public interface c {
    void a(a<?> event);
}

/*
 * Subscribed as b<? super T>, so one handler type can serve several event classes.
 */
package com.google.firebase.a;

/**
 * Handles the events of one type that it was subscribed to.
 */
public interface b<T> {
    void a(a<T> event);
}

package com.google.firebase.a;

import java.util.concurrent.Executor;

/**
 * Subscribes a handler to the events of one type, run on the default executor or on the given one.
 */
public interface d {
    <T> void a(Class<T> cls, b<? super T> handler);

    <T> void a(Class<T> cls, Executor executor, b<? super T> handler);
}

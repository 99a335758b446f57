/*
 * Immutable once built; Class<T> ties the payload to its type at compile time, so new
 * a<>(String.class, 5) does not compile.
 */
package com.google.firebase.a;

/**
 * An event: a payload published under a type. Subscribers are matched by the exact type from a().
 */
public class a<T> {
    private final Class<T> type;
    private final T payload;

    public a(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> a() {
        return this.type;
    }

    public T b() {
        return this.payload;
    }
}

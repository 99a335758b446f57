/*
 * Memoises a factory's result. get is synchronized, so concurrent first calls run the factory only
 * once. A factory that returns null is run again on every call, since null marks an instance not
 * yet made.
 */
package com.google.firebase.components;

/**
 * Provides a component's instance, created by its factory on the first call and kept.
 */
final class q<T> implements com.google.firebase.b.a<T> {
    private final c<T> factory;
    private final b container;
    private T instance;

    q(c<T> factory, b container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public synchronized T get() {
        if (this.instance == null) {
            this.instance = this.factory.a(this.container);
        }
        return this.instance;
    }
}

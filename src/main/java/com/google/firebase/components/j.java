/*
 * Wraps one fixed object as a c whose a(b) ignores the container and always returns that object.
 */
package com.google.firebase.components;

final class j implements c {
    private final Object value;

    public static c a(Object value) {
        return new j(value);
    }

    private j(Object value) {
        this.value = value;
    }

    @Override
    public final Object a(b container) {
        return this.value;
    }
}

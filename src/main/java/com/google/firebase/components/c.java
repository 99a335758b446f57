/*
 * q calls it once, on the first get, and keeps its result.
 */
package com.google.firebase.components;

/**
 * Creates a component's instance.
 */
public interface c<T> {
    T a(b container);
}

/*
 * q implements it by creating the instance on first get and keeping it.
 */
package com.google.firebase.b;

/**
 * Provides an instance of T.
 */
public interface a<T> {
    T get();
}

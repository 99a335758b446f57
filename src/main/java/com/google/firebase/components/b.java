package com.google.firebase.components;

/**
 * What a factory receives to look up the instances of its dependencies.
 */
public interface b {
    <T> T a(Class<T> cls);

    <T> com.google.firebase.b.a<T> b(Class<T> cls);
}

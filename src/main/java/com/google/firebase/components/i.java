/*
 * Subclasses supply only b(Class); a(Class) follows from it and gives null instead of throwing
 * when no provider exists.
 */
package com.google.firebase.components;

/**
 * A container: a(Class) gives the instance of the provider that b(Class) finds, or null.
 */
public abstract class i implements b {
    @Override
    public <T> T a(Class<T> cls) {
        com.google.firebase.b.a<T> provider = b(cls);
        return provider == null ? null : provider.get();
    }
}

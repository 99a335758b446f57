/*
 * Holds what the container needs to register one component: the types it is provided under, its
 * declared dependencies, its factory and two start flags. Every field is final and set once in the
 * constructor. The sets are stored as given, not copied, so a caller that changes a set afterwards
 * also changes the component.
 */
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A component: the interfaces it provides, the dependencies it declares, the factory that creates
 * its instance, and whether m.a(boolean) creates it eagerly.
 */
public final class a<T> {
    /**
     * A lookup by any of these types reaches this component, as ContainerTest shows for String and
     * Integer.
     */
    private final Set<Class<? super T>> types;
    /**
     * Read twice: the constructor of m refuses required ones that nothing provides, and s lets a
     * factory ask only for these types.
     */
    private final Set<e> dependencies;
    private final c<T> factory;
    /**
     * With both flags false the component is lazy: its instance is made at its first lookup.
     */
    private final boolean eager;
    private final boolean eagerWhenFlagged;

    public a(Set<Class<? super T>> types, Set<e> dependencies, c<T> factory, boolean eager,
             boolean eagerWhenFlagged) {
        this.types = types;
        this.dependencies = dependencies;
        this.factory = factory;
        this.eager = eager;
        this.eagerWhenFlagged = eagerWhenFlagged;
    }

    /**
     * A lazy component with no dependencies whose instance is the given value, provided under each
     * of the given types in their order.
     */
    @SafeVarargs
    public static <T> a<T> a(T value, Class<? super T>... types) {
        // LinkedHashSet keeps the given order and drops repeated types, so a(v, X.class, X.class)
        // is provided under X once.
        return new a<T>(new LinkedHashSet<Class<? super T>>(Arrays.asList(types)),
                Collections.<e>emptySet(), j.a(value), false, false);
    }

    public Set<Class<? super T>> a() {
        return this.types;
    }

    public Set<e> b() {
        return this.dependencies;
    }

    public c<T> c() {
        return this.factory;
    }

    /** Created by every m.a(boolean). */
    public boolean e() {
        return this.eager;
    }

    /** Created by m.a(true) only. */
    public boolean f() {
        return this.eagerWhenFlagged;
    }

    @Override
    public String toString() {
        // Used in s's error message; for a component provided under Long this gives
        // "Component[class java.lang.Long]".
        return "Component" + this.types;
    }
}

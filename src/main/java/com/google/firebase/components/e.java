/*
 * Immutable. s compares a() with equals against the asked type, so a factory must ask for exactly
 * this class; a subclass or supertype does not match.
 */
package com.google.firebase.components;

/**
 * A component's dependency on an interface. The container refuses a required one that no
 * component provides.
 */
public final class e {
    private final Class<?> type;
    private final boolean required;

    public e(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public Class<?> a() {
        return this.type;
    }

    /**
     * When false the dependency may stay unprovided; a lookup for it then gives null.
     */
    public boolean b() {
        return this.required;
    }
}

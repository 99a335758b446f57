/*
 * Wraps the real container for one component, so that its factory sees only the component's
 * declared dependencies. b(Class) forwards to the real container when the asked type equals a
 * dependency's type, required or not. Any other type throws IllegalArgumentException, which is the
 * failure ContainerTest expects.
 */
package com.google.firebase.components;

/**
 * The container as one component's factory sees it: only the declared dependencies can be asked
 * for.
 */
final class s extends i {
    private final a<?> component;
    private final b container;

    s(a<?> component, b container) {
        this.component = component;
        this.container = container;
    }

    @Override
    public <T> com.google.firebase.b.a<T> b(Class<T> cls) {
        for (e dependency : this.component.b()) {
            if (dependency.a().equals(cls)) {
                return this.container.b(cls);
            }
        }
        // Thrown when the factory runs, so an undeclared lookup fails at the instance's first
        // creation, not when the container is built.
        throw new IllegalArgumentException(
                String.format("%s asked for %s, which it does not declare as a dependency", this.component, cls));
    }
}

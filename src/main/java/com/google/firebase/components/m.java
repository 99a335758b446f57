/*
 * Builds a registry that maps types to providers. The components come from an event bus entry,
 * then each registrar, then any extra components. The constructor registers everything first and
 * validates dependencies second, so a dependency may appear after the component that needs it.
 * a(boolean) then walks the components in order, passes qualifying ones to the inherited a, and
 * finally releases the events the bus has held back. b looks up a provider by type.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class m extends i {
    private final List<a<?>> components;
    private final o eventBus;
    private final Map<Class<?>, q<?>> componentMap = new HashMap<>();

    /**
     * Component order is fixed here: the bus entry first, then registrars in iteration order, then
     * additionalComponents. When two components list the same type, the later one wins.
     */
    public m(Executor executor, Iterable<d> registrars, a<?>... additionalComponents) {
        this.eventBus = new o(executor);
        List<a<?>> allComponents = new ArrayList<>();
        // Entry built from the bus instance together with o.class and the two interfaces that o
        // implements.
        allComponents.add(a.a(this.eventBus, o.class, com.google.firebase.a.d.class, com.google.firebase.a.c.class));
        for (d registrar : registrars) {
            allComponents.addAll(registrar.getComponents());
        }
        Collections.addAll(allComponents, additionalComponents);
        this.components = Collections.unmodifiableList(allComponents);
        for (a<?> component : this.components) {
            registerComponent(component);
        }
        validateDependencies();
    }

    private void validateDependencies() {
        for (a<?> component : this.components) {
            for (e dependency : component.b()) {
                // Only dependencies whose b() is true must have a provider; the rest are skipped
                // even when nothing is registered for their type.
                if (dependency.b() && !this.componentMap.containsKey(dependency.a())) {
                    throw new h(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
                }
            }
        }
    }

    /**
     * One q is shared by every type the component lists, so all of them resolve to the same
     * provider. HashMap.put replaces any earlier provider for the same type.
     */
    private <T> void registerComponent(a<T> component) {
        q<T> provider = new q<>(component.c(), new s(component, this));
        for (Class<? super T> type : component.a()) {
            this.componentMap.put(type, provider);
        }
    }

    public final void a(boolean includeFlagged) {
        for (a<?> component : this.components) {
            // Picks components whose e() is true, plus those whose f() is true when includeFlagged
            // is set. Only the first type from a() is passed to the inherited a.
            if (component.e() || (component.f() && includeFlagged)) {
                a(component.a().iterator().next());
            }
        }
        // Runs after the loop, so events queued while components were handled are flushed only
        // once this pass is done. After that, the bus dispatches immediately.
        this.eventBus.a();
    }

    @Override
    public final <T> com.google.firebase.b.a<T> b(Class<T> cls) {
        Preconditions.checkNotNull(cls, "Null interface requested.");
        // Returns null when no component registered cls. The cast is unchecked and relies on
        // registerComponent having stored a provider under each of its component's types.
        return (com.google.firebase.b.a<T>) this.componentMap.get(cls);
    }
}

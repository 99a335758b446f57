/*
 * Exercises the container m through its public calls: building from registrars plus components
 * passed directly, the dependency checks in the constructor and in factories, kept instances,
 * which of two providers wins, eager start, and how events are held and delivered. A shared log
 * records which factories ran and which handlers fired, so a test can check both that an instance
 * was made and that it was made only once. Every container gets the direct executor; the event
 * test passes its own executor to one subscriber so that it can see when deliveries are scheduled.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class ContainerTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty log; factories
     * and handlers append to it.
     */
    private final List<String> log = new ArrayList<>();
    private final Executor direct = Runnable::run;

    /** A component provided under String whose factory logs its name and returns it. */
    private a<String> named(String name, boolean eager, boolean eagerWhenFlagged, e... dependencies) {
        // A HashSet, so a repeated dependency counts once; the factory ignores its container, so
        // it never triggers s's declared-dependency check.
        return new a<String>(Collections.<Class<? super String>>singleton(String.class),
                new HashSet<>(Arrays.asList(dependencies)),
                container -> { log.add(name); return name; }, eager, eagerWhenFlagged);
    }

    /**
     * Builds from the given components alone, with no registrars.
     */
    private m container(a<?>... components) {
        return new m(direct, Collections.<d>emptyList(), components);
    }

    @Test
    public void buildsFromRegistrarsAndRefusesMissingOrUndeclaredDependencies() {
        // The factory reads the String instance through its container; with "four" provided, 366
        // expects length 4.
        a<Integer> number = new a<Integer>(Collections.<Class<? super Integer>>singleton(Integer.class),
                Collections.singleton(new e(String.class, true)), container -> container.a(String.class).length(), false, false);
        d registrar = () -> Arrays.<a<?>>asList(number);
        // The dependency is met across the two sources: Integer comes from the registrar and
        // String from the component passed directly.
        m built = new m(direct, Collections.singletonList(registrar), named("four", false, false));
        assertEquals(Integer.valueOf(4), built.a(Integer.class));
        // Asks for String without declaring it; construction succeeds, and s throws only when
        // a(Long.class) runs the factory.
        a<Long> undeclared = new a<Long>(Collections.<Class<? super Long>>singleton(Long.class),
                Collections.<e>emptySet(), container -> (long) container.a(String.class).length(), false, false);
        try {
            container(named("x", false, false), undeclared).a(Long.class);
            fail("a factory may ask only for its declared dependencies");
        } catch (IllegalArgumentException expected) {
        }

        // An optional dependency that nothing provides is accepted.
        container(named("x", false, false, new e(Long.class, false)));
        try {
            // The same dependency marked required is refused with h, whose message must name the
            // missing type.
            container(named("x", false, false, new e(Long.class, true)));
            fail("a required dependency that nothing provides must be refused");
        } catch (h expected) {
            assertTrue(expected.getMessage().contains("Long"));
        }
    }

    @Test
    public void givesOneKeptInstanceByInterfaceAndTheLaterOfTwoProviders() {
        // Both components provide String; the later one wins.
        m built = container(named("first", false, false), named("second", false, false));
        assertEquals("second", built.a(String.class));
        assertSame(built.a(String.class), built.a(String.class));
        // Only "second" was ever made, and only once: the earlier provider's factory never ran,
        // and later lookups reuse the kept instance.
        assertEquals(Collections.singletonList("second"), log);
        // A type with no provider gives null, not an exception.
        assertNull(built.a(Long.class));
    }

    @Test
    public void startsEagerComponentsAndFlaggedOnesOnlyWhenAsked() {
        // a(false) makes only the components whose eager flag is set.
        container(named("lazy", false, false), named("eager", true, false)).a(false);
        assertEquals(Collections.singletonList("eager"), log);
        log.clear();
        // This component has only the flag that waits for a(true), so a(false) makes nothing.
        m built = container(named("flagged", false, true));
        built.a(false);
        assertTrue(log.isEmpty());
        built.a(true);
        assertEquals(Collections.singletonList("flagged"), log);
    }

    @Test
    public void holdsEventsUntilStartThenDeliversEachOnceToExactTypeSubscribersOnTheirExecutor() {
        // Empty container; the subscriber and publisher are still found by interface.
        m built = container();
        List<Runnable> queued = new ArrayList<>();
        com.google.firebase.a.d subscriber = built.a(com.google.firebase.a.d.class);
        // This handler's executor only collects the delivery Runnables, so the test decides when
        // they run.
        subscriber.a(String.class, queued::add, event -> log.add("string " + event.b()));
        // Never fires: events match subscribers by exact type, and a String event does not reach
        // an Object subscriber.
        subscriber.a(Object.class, event -> log.add("object " + event.b()));
        com.google.firebase.a.c publisher = built.a(com.google.firebase.a.c.class);

        publisher.a(new com.google.firebase.a.a<>(String.class, "early"));
        // Before a(true) the event is held; nothing is scheduled.
        assertTrue(queued.isEmpty());
        built.a(true);
        // Calling a(true) twice still schedules the held event once: the size of 2 is early plus
        // late.
        built.a(true);
        publisher.a(new com.google.firebase.a.a<>(String.class, "late"));
        assertEquals(2, queued.size());
        // Scheduled but not yet run, so nothing has been logged.
        assertTrue(log.isEmpty());
        for (Runnable delivery : queued) {
            delivery.run();
        }
        assertEquals(Arrays.asList("string early", "string late"), log);
    }
}

// A caller of the component container (com.google.firebase.components): a registrar with two
// components, one depending on the other, an instance got by interface, and a subscriber that
// receives an event published before m.a(true) and one published after it. The README runs it.
import com.google.firebase.components.a;
import com.google.firebase.components.d;
import com.google.firebase.components.e;
import com.google.firebase.components.m;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;

public class ContainerExample {
    interface Clock {
        long now();
    }

    interface Greeter {
        String greet(String name);
    }

    public static void main(String[] args) {
        // A Clock with no dependencies, made lazily; it always reads 1200.
        a<Clock> clock = new a<Clock>(Collections.<Class<? super Clock>>singleton(Clock.class),
                Collections.<e>emptySet(), container -> () -> 1200L, false, false);
        // Greeter requires Clock and is made by m.a(true); it looks Clock up at each greet call,
        // not once at creation.
        a<Greeter> greeter = new a<Greeter>(Collections.<Class<? super Greeter>>singleton(Greeter.class),
                Collections.singleton(new e(Clock.class, true)),
                container -> name -> "Hello, " + name + ", at " + container.a(Clock.class).now(), true, false);
        d registrar = () -> Arrays.<a<?>>asList(clock, greeter);
        // Runs each task on the caller's thread.
        Executor direct = Runnable::run;
        // The constructor refuses a required dependency that no component provides, by throwing h.
        m components = new m(direct, Collections.singletonList(registrar));

        // Only events published under exactly String reach this handler.
        components.a(com.google.firebase.a.d.class).a(String.class,
                event -> System.out.println("received: " + event.b()));
        com.google.firebase.a.c publisher = components.a(com.google.firebase.a.c.class);
        // Held until m.a(true), as ContainerTest shows.
        publisher.a(new com.google.firebase.a.a<>(String.class, "published before start"));
        System.out.println("m.a(true) not called yet: nothing received");
        // Makes Greeter and releases the held event, once.
        components.a(true);
        publisher.a(new com.google.firebase.a.a<>(String.class, "published after start"));
        // Prints "Hello, caller, at 1200".
        System.out.println(components.a(Greeter.class).greet("caller"));
    }
}

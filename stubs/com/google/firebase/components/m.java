package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Firebase runtime's component (the runtime is not part of this app): the
 * interface it provides, the dependencies it declares and the factory that creates it.
 */
public class m<T> {
    private final Class<T> a;
    private final Set<t> b;
    private final q<T> c;

    private m(Class<T> anInterface, Set<t> dependencies, q<T> factory) {
        this.a = anInterface;
        this.b = dependencies;
        this.c = factory;
    }

    public static <T> b_2<T> a(Class<T> anInterface) {
        return new b_2<>(anInterface);
    }

    /** The factory, which the runtime calls with a container that answers the dependencies. */
    public q<T> b() {
        return c;
    }

    public static class b_2<T> {
        private final Class<T> a;
        private final Set<t> b = new HashSet<>();
        private q<T> c;

        private b_2(Class<T> anInterface) {
            this.a = anInterface;
        }

        /** Adds a dependency. */
        public b_2<T> a(t dependency) {
            b.add(dependency);
            return this;
        }

        /** Sets the factory. */
        public b_2<T> a(q<T> factory) {
            this.c = factory;
            return this;
        }

        /** Builds the component. */
        public m<T> a() {
            return new m<>(a, b, c);
        }
    }
}

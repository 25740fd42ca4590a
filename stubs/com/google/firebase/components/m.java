package com.google.firebase.components;

/**
 * Stand-in for the Firebase runtime's component (the runtime is not part of this app). Only its
 * factory is kept: the interface and the dependencies it declares are read by the runtime alone,
 * and here the container handed to the factory answers the dependencies.
 */
public class m<T> {
    private final q<T> a;

    private m(q<T> factory) {
        this.a = factory;
    }

    public static <T> b_2<T> a(Class<T> anInterface) {
        return new b_2<>();
    }

    /** The factory, which the runtime calls with a container that answers the dependencies. */
    public q<T> b() {
        return a;
    }

    public static class b_2<T> {
        private q<T> a;

        private b_2() {
        }

        /** Declares a dependency. */
        public b_2<T> a(t dependency) {
            return this;
        }

        /** Sets the factory. */
        public b_2<T> a(q<T> factory) {
            this.a = factory;
            return this;
        }

        /** Builds the component. */
        public m<T> a() {
            return new m<>(a);
        }
    }
}

package com.google.firebase.components;

/**
 * Stand-in for a component's dependency in the Firebase runtime: one instance, or the set of all.
 * Only the runtime resolves it; here the container handed to the factory answers it.
 */
public final class t {

    private t() {
    }

    /** One required instance. */
    public static t b(Class<?> anInterface) {
        return new t();
    }

    /** The set of all instances. */
    public static t c(Class<?> anInterface) {
        return new t();
    }
}

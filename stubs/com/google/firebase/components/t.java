package com.google.firebase.components;

/**
 * Stand-in for a component's dependency in the Firebase runtime: the class asked for, and whether
 * one instance or the set of all is wanted.
 */
public final class t {
    private final Class<?> a;
    private final boolean b;

    private t(Class<?> anInterface, boolean set) {
        this.a = anInterface;
        this.b = set;
    }

    /** One required instance. */
    public static t b(Class<?> anInterface) {
        return new t(anInterface, false);
    }

    /** The set of all instances. */
    public static t c(Class<?> anInterface) {
        return new t(anInterface, true);
    }
}

/*
 * Process-wide singleton holding a set of library versions; b() creates it lazily and a() hands
 * out a read-only view.
 */
package com.google.firebase.o;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registry of libraries and their versions.
 */
public class e {

    private static volatile e b;

    private final Set<g> a = new HashSet();

    e() {}

    /**
     * Returns a singleton instance of the registry.
     */
    public static e b() {
        // Double-checked locking: the volatile field lets the unlocked first read skip the lock
        // once an instance exists, and the second read inside the lock stops two threads from both
        // creating one.
        e localInstance = b;
        if (localInstance == null) {
            synchronized (e.class) {
                localInstance = b;
                if (localInstance == null) {
                    b = localInstance = new e();
                }
            }
        }

        return localInstance;
    }

    Set<g> a() {
        synchronized (a) {
            // Callers cannot modify the set through this view.
            return Collections.unmodifiableSet(a);
        }
    }
}
